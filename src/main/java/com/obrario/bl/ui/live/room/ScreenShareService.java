/*
 * Foreground service kept running during screen sharing. Each start command shows a draggable
 * overlay with an elapsed-time label and posts a foreground notification. When the intent carries
 * a "data" extra, it also gives RoomManager a MediaProjection built from that extra. A Timer
 * thread formats the elapsed time every second and hands it to ShareTimeHandler, which sets the
 * label on the thread that created the handler. Dragging moves the overlay through the shared
 * layoutParams and snaps it to the nearer side on release, and a tap brings the app's task to the
 * front.
 */
package com.obrario.bl.ui.live.room;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PixelFormat;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.SystemClock;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.widget.AppCompatTextView;

import com.obrario.bl.R;

import java.lang.ref.WeakReference;
import java.text.DecimalFormat;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import unnamed.RoomManager;

public class ScreenShareService extends Service {

    /**
     * Null until showFloatView adds the overlay, and null again after cleanUp, which checks it
     * before removing the view.
     */
    public View floatView;
    /**
     * Built in startTimer on the calling thread's looper, which is the main thread for a start
     * command, so label updates run there.
     */
    public ShareTimeHandler timeHandler;
    public WindowManager windowManager;
    public Timer timer;
    /**
     * Uses an elapsed-realtime base, so changes to the wall clock do not affect the shown
     * duration.
     */
    public long startElapsed;
    /**
     * Read once in onCreate; the drag listener uses it to decide which side to snap to.
     */
    public int screenWidth;
    /**
     * A single instance, set up in onCreate, used to add the overlay and changed in place by the
     * drag listener before each updateViewLayout.
     */
    public WindowManager.LayoutParams layoutParams;
    public AppCompatTextView timeText;

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * The overlay and its timer appear only on Android 6.0 and later with overlay permission
     * granted; otherwise start commands still post the notification and hand over the projection.
     */
    public void showFloatView() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (Settings.canDrawOverlays(this)) {
                floatView = View.inflate(this, R.layout.float_view, null);
                timeText = floatView.findViewById(R.id.tv_share_time);
                windowManager.addView(floatView, layoutParams);
                // Taps arrive through performClick from the touch listener below, which consumes
                // every event.
                floatView.setOnClickListener(v -> bringAppToFront());

                floatView.setOnTouchListener(new FloatDragListener());
                startTimer();
            }
        }
    }

    /**
     * Walks the running tasks in the order returned and moves the first one whose base activity
     * belongs to this package to the front; with no match, nothing happens.
     */
    private void bringAppToFront() {
        ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null) {
            return;
        }
        List<ActivityManager.RunningTaskInfo> runningTaskInfos = am.getRunningTasks(Integer.MAX_VALUE);
        for (int i = 0; i < runningTaskInfos.size(); i++) {
            ActivityManager.RunningTaskInfo task = runningTaskInfos.get(i);
            if (task.baseActivity != null) {//找到本应用的 task，并将它切换到前台
                if (task.baseActivity.getPackageName().equals(getPackageName())) {
                    am.moveTaskToFront(task.id, ActivityManager.MOVE_TASK_WITH_HOME);
                    break;
                }
            }
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        windowManager = (WindowManager) getSystemService(Service.WINDOW_SERVICE);
        layoutParams = new WindowManager.LayoutParams();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // TYPE_APPLICATION_OVERLAY：悬浮窗类型，需要用户授权
            layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;

        } else {
            // TYPE_SYSTEM_ALERT：系统提示类型
            layoutParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
        }
        layoutParams.format = PixelFormat.RGBA_8888;
        // With START and TOP gravity, x and y are offsets from the screen's top-left corner, which
        // the drag code changes directly.
        layoutParams.gravity = Gravity.START | Gravity.TOP;
        // FLAG_NOT_TOUCH_MODAL lets touches outside the overlay reach the windows below.
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE // 不能抢占聚焦点
                | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        DisplayMetrics displayMetrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(displayMetrics);
        screenWidth = displayMetrics.widthPixels;
        // 默认显示在左侧中间
        layoutParams.x = 0;
        // For example, on a 2400-pixel-high display the overlay starts at y 1200.
        layoutParams.y = displayMetrics.heightPixels / 2;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The overlay and notification come first and run on every start command, whether or not a
        // projection arrives.
        showFloatView();
        showForegroundNotification();
        // 用于屏幕共享
        // A sticky restart after the process was killed passes no intent, and so no projection.
        Intent data = intent == null ? null : intent.getParcelableExtra("data");
        MediaProjectionManager mediaProjectionManager = (MediaProjectionManager) getSystemService(Context.MEDIA_PROJECTION_SERVICE);
        if (mediaProjectionManager != null && data != null) {
            // The result code is always RESULT_OK here, and the extra is used as the granted
            // capture result.
            MediaProjection mediaProjection = mediaProjectionManager.getMediaProjection(Activity.RESULT_OK, data);
            /* 设置 mediaProjection 给 RoomManager 用于屏幕采集 */
            RoomManager.getInstance().setMediaProjection(mediaProjection);
        }

        // The base Service result is START_STICKY for modern targets, which is what allows the
        // intent-less restart handled above.
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        cleanUp();
    }

    /**
     * 拖动窗口，实时改变 x y
     */
    public class FloatDragListener implements View.OnTouchListener {

        /**
         * lastRaw fields hold the previous event for per-move deltas; down fields keep the press
         * point for the tap test on release.
         */
        public int lastRawX;
        public int lastRawY;
        public int downX;
        public int downY;
        public boolean isDrag;

        /**
         * Every event is consumed here: a tap clicks through performClick alone, so the view's own
         * touch handling does not click a second time.
         */
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    downX = (int) event.getRawX();
                    downY = (int) event.getRawY();
                    isDrag = false;
                    lastRawX = (int) event.getRawX();
                    lastRawY = (int) event.getRawY();
                    break;
                case MotionEvent.ACTION_MOVE:
                    int rawX = (int) event.getRawX();
                    int rawY = (int) event.getRawY();
                    // The window moves by the change since the last event: if x was 100 and is now
                    // 130, layoutParams.x grows by 30.
                    int disX = rawX - lastRawX;
                    int disY = rawY - lastRawY;
                    lastRawX = rawX;
                    lastRawY = rawY;
                    layoutParams.x += disX;
                    layoutParams.y += disY;
                    windowManager.updateViewLayout(v, layoutParams);
                    break;
                case MotionEvent.ACTION_UP:
                    // Screen coordinates, as the window follows the finger. A movement under 6
                    // pixels on both axes counts as a tap. For example, a 3 pixel drift is still a tap.
                    int upX = (int) event.getRawX();
                    int upY = (int) event.getRawY();
                    if (Math.abs(downX - upX) < 6 && Math.abs(downY - upY) < 6) {
                        v.performClick();
                    } else {
                        isDrag = true;
                    }
                    // Snap on release: with screenWidth 1080, an x of 600 is past 540 and goes to
                    // 1080 with the right-side background, while an x of 500 goes to 0 with the
                    // left-side one.
                    if (layoutParams.x > screenWidth / 2) {
                        layoutParams.x = screenWidth;
                        floatView.setBackgroundResource(R.drawable.shape_share_time_right);
                    } else {
                        layoutParams.x = 0;
                        floatView.setBackgroundResource(R.drawable.shape_share_time_left);
                    }
                    windowManager.updateViewLayout(v, layoutParams);
                    break;
            }
            return true;
        }
    }

    /**
     * Resets the start time and replaces any earlier timer and handler, so only one ticker updates
     * the label and the count restarts from zero.
     */
    private void startTimer() {
        startElapsed = SystemClock.elapsedRealtime();
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (timeHandler != null) {
            timeHandler.removeCallbacksAndMessages(null);
            timeHandler = null;
        }
        timeHandler = new ShareTimeHandler(this);
        timer = new Timer();
        // The first tick runs at once, then one every 1000 ms on the Timer's own thread.
        timer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                // Converts elapsed seconds to hh:mm:ss: 3725 seconds gives 01:02:05, and hours
                // past 99 print with more digits.
                int allSeconds = (int) ((SystemClock.elapsedRealtime() - startElapsed) / 1000);
                String result = new DecimalFormat("00").format((allSeconds / 3600)) + ":" + new DecimalFormat("00").format((allSeconds % 3600) / 60) + ":" + new DecimalFormat("00").format(allSeconds % 60);
                Message message = new Message();
                message.obj = result;
                // cleanUp may drop the handler on the main thread while this tick runs
                ShareTimeHandler handler = timeHandler;
                if (handler != null) {
                    handler.sendMessage(message);
                }
            }
        }, 0, 1000);
    }

    /**
     * On Android 8.0 and later the notification is bound to a low-importance channel, created
     * again on each call; if NotificationManager is unavailable, no channel ID is set.
     */
    private void showForegroundNotification() {
        // 兼容 Android 8.0 的前台服务
        Notification.Builder builder = new Notification.Builder(this.getApplicationContext());
        Bitmap bm = BitmapFactory.decodeResource(getResources(), R.drawable.ic_launcher_round);
        builder.setLargeIcon(bm)
                .setSmallIcon(R.drawable.ic_launcher_round)
                .setColor(getResources().getColor(R.color.colorPrimary))
                .setContentTitle(getString(R.string.app_name))
                .setContentText(getString(R.string.service_screen_content))
                .setWhen(System.currentTimeMillis());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // 开启通道
            String CHANNEL_ONE_ID = "screen_cp";
            String CHANNEL_ONE_NAME = "screen-share";
            NotificationManager notificationManager = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);
            NotificationChannel notificationChannel = new NotificationChannel(CHANNEL_ONE_ID, CHANNEL_ONE_NAME, NotificationManager.IMPORTANCE_LOW);
            if (notificationManager != null) {
                // 创建通知通道
                notificationManager.createNotificationChannel(notificationChannel);
                builder.setChannelId(CHANNEL_ONE_ID);
            }
        }
        // startForeground with this notification keeps the service in the foreground until cleanUp
        // calls stopForeground.
        startForeground(110, builder.build());
    }

    /**
     * 定时更新共享时长文本
     */
    public static class ShareTimeHandler extends Handler {
        /**
         * A weak reference, so pending messages do not keep a destroyed service reachable; a
         * cleared reference or a missing label makes the tick do nothing.
         */
        public final WeakReference<ScreenShareService> serviceRef;

        public ShareTimeHandler(ScreenShareService service) {
            this.serviceRef = new WeakReference<>(service);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            ScreenShareService service = serviceRef.get();
            if (service != null && service.timeText != null) {
                // The elapsed text fills the argument of the title string resource.
                service.timeText.setText(service.getString(R.string.service_screen_window_title, msg.obj));
            }
        }
    }

    /**
     * Swiping the task away removes the overlay and notification at once, without waiting for
     * onDestroy.
     */
    @Override
    public void onTaskRemoved(Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
        cleanUp();
    }

    /**
     * Runs from both onDestroy and onTaskRemoved, so it can execute twice: the second run finds
     * nothing left to release.
     */
    private void cleanUp() {
        // Passing true also removes the notification.
        stopForeground(true);
        if (floatView != null) {
            windowManager.removeView(floatView);
            floatView = null;
        }
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (timeHandler != null) {
            timeHandler.removeCallbacksAndMessages(null);
            timeHandler = null;
        }
    }
}
