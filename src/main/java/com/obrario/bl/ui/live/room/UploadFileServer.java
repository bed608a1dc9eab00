/*
 * Started service that works like an IntentService. onCreate starts a HandlerThread, and each
 * start command queues its intent and start ID to ServiceHandler, which runs handleIntent on that
 * thread one intent at a time. For each intent it uploads two transcript files through MeetingApi,
 * waits on a latch until both callbacks have counted down, then calls stopSelf with that start ID.
 */
package com.obrario.bl.ui.live.room;

import androidx.annotation.Nullable;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;

import java.io.File;
import java.util.HashMap;
import java.util.concurrent.CountDownLatch;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import unnamed.DateUtils;
import unnamed.ErrorInfo;
import unnamed.FileUtils;
import unnamed.MeetingApi;
import unnamed.MeetingCallback;
import unnamed.UserManager;
import androidx.annotation.WorkerThread;

public class UploadFileServer extends Service {

    /**
     * One client shared by every intent this instance handles.
     */
    public final MeetingApi uploader = new MeetingApi();
    public static final String EXTRA_MEETING_NUMBER = "meetingNumber";
    public static final String EXTRA_START_TIME = "startTime";
    /**
     * The count is 2, one for each uploadFile call in handleIntent. Each intent gets a new latch,
     * since one service instance may handle several.
     */
    public CountDownLatch uploadLatch = new CountDownLatch(2);
    public volatile Looper looper;
    public volatile ServiceHandler handler;

    /**
     * The file is read from the "File" directory and deleted once uploaded, so both uploads
     * leave the directory empty.
     */
    private void uploadFile(String meetingNumber, long startTime, String translationLanguage, String fileName) {
        // Builds a multipart request: the file under the part name "file", plus text parts for
        // meetingNumber, translationLanguage, userUuid and createTime. A missing meetingNumber
        // extra is sent as the text "null" by String.valueOf.
        File file = new File(FileUtils.getDir("File"), fileName);
        RequestBody body = RequestBody.create(file,
                MediaType.parse("application/octet-stream"));
        MultipartBody.Part filePart = MultipartBody.Part.createFormData(
                "file", file.getName(), body);
        HashMap<String, RequestBody> params = new HashMap<>();
        // A null media type sends the text part without a content type.
        params.put("meetingNumber", RequestBody.create(String.valueOf(meetingNumber), null));
        params.put("translationLanguage", RequestBody.create(translationLanguage, null));
        params.put("userUuid", RequestBody.create(UserManager.getInstance().getUuid(), null));
        params.put("createTime", RequestBody.create(DateUtils.formatTime(startTime, DateUtils.SERVER_TIME), null));
        uploader.upload(filePart, params,
                new MeetingCallback() {
                    @Override
                    public void onResult(boolean success, ErrorInfo data) {
                        // A failed upload leaves its file on disk but still counts down, so the
                        // wait in handleIntent ends either way.
                        if (success) {
                            // 上传成功后删除该文件 (only this one: the other transcript may still be uploading)
                            file.delete();
                        }
                        // 计数减一
                        uploadLatch.countDown();
                    }
                });
    }

    @WorkerThread
    public void handleIntent(@Nullable Intent intent, int startId) {
        if (intent == null) {
            return;
        }
        uploadLatch = new CountDownLatch(2);
        String meetingNumber = intent.getStringExtra(EXTRA_MEETING_NUMBER);
        long startTime = intent.getLongExtra(EXTRA_START_TIME, 0);
        // The language codes are sent as the strings "1" and "2", paired with CNTranslate.txt and
        // ENTranslate.txt.
        int CN = 1;
        uploadFile(meetingNumber, startTime, String.valueOf(CN), "CNTranslate.txt");
        int EN = 2;
        uploadFile(meetingNumber, startTime, String.valueOf(EN), "ENTranslate.txt");
        // The await has no timeout, so the worker thread waits until both callbacks run; an
        // interrupt ends the wait early and stopSelf still follows.
        try {
            // 等待上传完成
            uploadLatch.await();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        // stopSelf with this start ID stops the service only if no later start has arrived, so
        // intents still queued get handled.
        stopSelf(startId);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        HandlerThread thread = new HandlerThread("IntentService[UploadFileServer]");
        thread.start();
        looper = thread.getLooper();
        handler = new ServiceHandler(looper);
    }

    @Override
    public void onDestroy() {
        // Quitting the looper drops any intents still queued and ends the worker thread.
        looper.quit();
    }

    @Override
    public void onStart(@Nullable Intent intent, int startId) {
        // The start ID goes in arg1 and the intent in obj, and ServiceHandler unpacks both.
        Message msg = handler.obtainMessage();
        msg.arg1 = startId;
        msg.obj = intent;
        handler.sendMessage(msg);
    }

    @Override
    public int onStartCommand(@Nullable Intent intent, @SuppressWarnings("unused") int flags, int startId) {
        onStart(intent, startId);
        // Not sticky: once the process is killed, the service is not restarted and the intent is
        // not redelivered.
        return START_NOT_STICKY;
    }

    @Override
    @Nullable
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * Runs on the HandlerThread's looper, and because handleIntent blocks until both uploads
     * finish, intents are handled strictly one after another.
     */
    public final class ServiceHandler extends Handler {
        public ServiceHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            Intent intent = (Intent) msg.obj;
            handleIntent(intent, msg.arg1);
        }
    }
}
