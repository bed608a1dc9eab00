/*
 * Splash screen that, on a first launch, first shows the protocol dialog. After agreement, or at
 * once on later launches, it waits for the SplashPresenter ad to load and then jumps after 2000
 * ms. The firstStart preference decides whether the dialog shows. Through the firstStart field, it
 * also decides whether the jump targets GuideActivity or MainActivity. onPause and onResume cancel
 * and restart the timer, so only the unfinished part of the 2000 ms is waited.
 */
package com.obrario.bl;

import androidx.annotation.NonNull;

import android.content.Context;
import android.content.Intent;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;

import com.obrario.bl.ui.web.BingoWebActivity;

import java.util.Timer;
import java.util.TimerTask;

import unnamed.BaseActivity;
import unnamed.IntentLauncher;
import unnamed.PreferenceUtils;
import unnamed.ProtocolDialog;
import unnamed.SplashPresenter;

public class SplashActivity extends BaseActivity {

    /**
     * Milliseconds still to wait; 0 until the ad callback sets it to 2000.
     */
    public long remainingTime;
    /**
     * Epoch milliseconds when the countdown began; 0 before the ad has loaded.
     */
    public long startTime;
    public Timer timer;
    /** The first start's jump leads to the guide; later starts go straight to main. */
    public boolean firstStart;

    @Override
    public int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    public void initView() {
        // The default of true means a missing preference counts as a first start.
        if (PreferenceUtils.getBoolean("firstStart", true)) {
            // 如果是第一次启动，需要显示协议
            showProtocolDialog(this);
        } else {
            // 如果不是第一次启动，直接显示启动页面
            enterApp();
        }
    }

    private void enterApp() {
        // Read before it is overwritten with false on the next line, so this launch still knows it
        // was the first.
        firstStart = PreferenceUtils.getBoolean("firstStart", true);
        PreferenceUtils.putBoolean("firstStart", false);
        PreferenceUtils.remove("VERSION_CODE");
        obtainViewModel(SplashPresenter.class).attachView(this);
        // 加载完成后显示 2000 毫秒再跳转
        obtainViewModel(SplashPresenter.class).adManager.load(this, drawable -> {
            startTime = System.currentTimeMillis();
            remainingTime = 2000;
            scheduleJump(remainingTime);
        });
    }

    /**
     * 如果是第一次启动，则弹出协议窗口
     *
     * @param context context
     */
    private void showProtocolDialog(Context context) {
        ProtocolDialog dialog = new ProtocolDialog(context);
        dialog.setTitle(R.string.user_protocol_conceal);
        String text = context.getString(R.string.protocol_2);
        SpannableString protocol = new SpannableString(text);
        protocol.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                BingoWebActivity.start(widget.getContext(), "http://agreement.example", R.string.protocol_title_1);
            }
        }, 0, protocol.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        text = context.getString(R.string.protocol_4);
        SpannableString privacyPolicy = new SpannableString(text);
        privacyPolicy.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                BingoWebActivity.start(widget.getContext(), "http://policy.example", R.string.protocol_title_2);
            }
        }, 0, privacyPolicy.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // The message is built in order: text one, protocol link, text two, privacy link, text
        // three. Each link span covers its whole string.
        dialog.appendText(context.getString(R.string.user_protocol_dialog_text_1));
        dialog.appendText(protocol);
        dialog.appendText(context.getString(R.string.user_protocol_dialog_text_2));
        dialog.appendText(privacyPolicy);
        dialog.appendText(context.getString(R.string.user_protocol_dialog_text_3));

        dialog.build();
        dialog.setPositiveButton(R.string.agree, v -> {
            dialog.dismiss();
            enterApp();
        });
        dialog.setNegativeButton(R.string.do_not_agree, v -> {
            dialog.dismiss();
            finish();
        });
        // With cancelling turned off, only the two buttons close the dialog: agreeing enters the
        // app, declining finishes the activity.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    @Override
    public void onBackPressed() {
        // 禁用返回键
    }

    private void scheduleJump(long delay) {
        timer = new Timer();
        // The task runs on the Timer's own background thread, not the main thread.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // 倒计时结束后跳转：首次启动进入引导页，之后进入主页面
                finish();
                Intent intent = new Intent(SplashActivity.this, firstStart ? GuideActivity.class : MainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                IntentLauncher.startActivity(SplashActivity.this, intent);
            }
        }, delay);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling here stops a pending jump when the activity is destroyed before the countdown
        // ends.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        long pauseTime = System.currentTimeMillis();
        // 保存剩余时间，并取消定时器
        if (pauseTime - startTime < 2000) {
            // Example: startTime 10,000 and a pause at 11,500 give 1,500 elapsed and 500
            // remaining. Before the ad loads, startTime is 0, so the difference far exceeds 2000
            // and nothing changes.
            this.remainingTime = 2000 - (pauseTime - startTime);
            if (timer != null) {
                timer.cancel();
                timer = null;
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // 重新启动定时器
        if (remainingTime > 0 && remainingTime < 2000) {
            // the time spent paused does not count: a later pause measures from here
            startTime = System.currentTimeMillis() - (2000 - remainingTime);
            // Only a countdown paused partway is restarted: remainingTime 0 (ad not loaded) or
            // exactly 2000 (never paused, timer already running) schedules nothing here.
            scheduleJump(remainingTime);
        }
    }
}
