/*
 * Holds one process-wide binding to WSClientService and turns app actions into JSON commands sent
 * over the service's two clients. connect binds the service with BIND_AUTO_CREATE, and the
 * anonymous ServiceConnection stores the bound instance through setService; setService(null) also
 * clears the connection and the context reference. Every send path reaches an isServiceUnbound
 * check and silently drops its message while no service is held. Most meeting and business senders
 * also need the current user's enterprise uuid and code, and show a dialog leading to
 * BusinessInfoActivity when either is empty. Commands built from MeetingStartReqData or
 * BaseReqData are serialized with JsonUtils and mostly go to the private client, while raw text
 * and audio can also go to the package client.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.text.TextUtils;
import android.view.View;

import com.obrario.bl.R;
import com.obrario.bl.bean.MeetingNum;
import com.obrario.bl.bean.User;
import com.obrario.bl.ui.user.BusinessInfoActivity;
import com.obrario.bl.voice.WSClientService;
import com.obrario.bl.voice.bean.BaseReqData;
import com.obrario.bl.voice.bean.Command;
import com.obrario.bl.voice.bean.Constants;
import com.obrario.bl.voice.bean.MeetingStartReqData;

import java.lang.ref.WeakReference;
import java.nio.ByteBuffer;

public class AppSettings {
    /**
     * The bound service instance; null means unbound, which is exactly what isServiceUnbound tests
     * and what every sender checks before touching it.
     */
    public WSClientService service;
    public ServiceConnection serviceConnection;
    /**
     * Weak reference to the context that was passed to bindService, so the singleton does not keep
     * an Activity alive; disconnect unbinds only when it is called with this same context.
     */
    public WeakReference<Context> contextRef;

    /**
     * Callers normally use getInstance, which returns the single INSTANCE created when the holder
     * class is first initialized.
     */
    public AppSettings() {
    }

    public static AppSettings getInstance() {
        return AppSettings.InstanceHolder.getInstance();
    }

    /**
     * There are three outcomes. With a service already bound, it only asks that service to
     * connect. With a bind pending (context reference still live but no service yet), it does
     * nothing. Otherwise it binds afresh. Binding is asynchronous, so service stays null until
     * onServiceConnected runs, and senders drop messages until then.
     */
    public void connect(Context context) {
        if (context == null) return;
        if (!isServiceUnbound()) {
            connectService();
            return;
        }

        if (contextRef != null && contextRef.get() != null) {
            return;
        }
        // disconnect acts only when the stored reference still resolves to this same context and a
        // connection object exists.
        disconnect(context);

        serviceConnection = new ServiceConnection() {
            public void onServiceConnected(ComponentName className, IBinder service) {
                LogUtils.info("Service started successfully!");
                // The binder is cast to WSClientService.LocalBinder, so this connection expects an
                // in-process binding of that service.
                AppSettings.this.setService(((WSClientService.LocalBinder) service).getService());
            }

            public void onServiceDisconnected(ComponentName name) {
                LogUtils.info("Service has disconnected!");
                // Passing null also clears serviceConnection and contextRef, so a later connect
                // call binds again instead of treating the bind as pending.
                AppSettings.this.setService(null);
            }
        };
        context.bindService(new Intent(context, WSClientService.class),
                serviceConnection, Context.BIND_AUTO_CREATE);
        // Recorded after bindService so that the pending-bind check at the top of connect sees it
        // on the next call.
        contextRef = new WeakReference<>(context);
        LogUtils.info("starting service ...");
    }


    /**
     * Unbinds first, then shuts the service down through releaseService, and only then lets
     * setService(null) clear the connection and context. releaseService must run before that
     * clearing, because it needs the service reference still set.
     */
    public void disconnect(Context context) {
        if (context != null && this.contextRef != null && this.serviceConnection != null && context == this.contextRef.get()) {
            LogUtils.debug("##unbindService");
            context.unbindService(this.serviceConnection);
            this.releaseService();
            this.setService(null);
        }

    }

    /**
     * A non-null value leaves serviceConnection and contextRef untouched; null resets the whole
     * binding state.
     */
    public void setService(WSClientService service) {
        this.service = service;

        if (service == null) {
            this.serviceConnection = null;
            this.contextRef = null;
        }
    }

    /**
     * Calls shutdown on the held service and drops the reference, but unlike setService(null) it
     * leaves serviceConnection and contextRef set; with no service it only logs a warning.
     */
    public void releaseService() {
        if (this.isServiceUnbound()) {
            LogUtils.warn("service has closed");
        } else {
            this.service.shutdown();
            this.service = null;
        }
    }

    /**
     * Asks the bound service to open its connection; while unbound this is a no-op.
     */
    public void connectService() {
        if (this.isServiceUnbound()) {
            return;
        }
        this.service.connect();
    }

    /**
     * Sends a MeetingStartReqData carrying the given status and no type field, unlike
     * sendMeetingStart. The meeting number goes through removeSegmentationNumber here even when
     * the caller already applied it.
     */
    public void sendMeetingCommand(Context context, int command, String meetingNumber, int status) {
        if (this.isServiceUnbound()) {
            return;
        }
        User user = UserManager.getUser();
        String enterpriseUuid = user.getEnterpriseUuid();
        String enterpriseCode = user.getEnterpriseCode();
        // Both enterprise fields must be non-empty; otherwise nothing is sent and the user is
        // prompted to add a business instead.
        if (TextUtils.isEmpty(enterpriseUuid) || TextUtils.isEmpty(enterpriseCode)) {
            showAddBusinessDialog(context);
            return;
        }
        Command<MeetingStartReqData> createCommand = new Command<>(command);
        createCommand.data = new MeetingStartReqData();
        createCommand.data.enterpriseCode = enterpriseCode;
        createCommand.data.enterpriseUuid = enterpriseUuid;
        createCommand.data.meetingNumber = MeetingNum.removeSegmentationNumber(meetingNumber);
        createCommand.data.status = status;
        createCommand.data.userUuid = UserManager.getUser().getUuid();
        service.getPrivateClient().sendText(JsonUtils.toJson(createCommand));
    }

    /**
     * Builds the same payload as sendMeetingStart with Constants.client_meeting_start, plus
     * businessCode; the dialog context is taken from the view.
     */
    public void sendMeetingStartWithBusiness(View view, String meetingNumber, String businessCode) {
        if (this.isServiceUnbound()) {
            return;
        }
        User user = UserManager.getUser();
        String enterpriseUuid = user.getEnterpriseUuid();
        String enterpriseCode = user.getEnterpriseCode();
        if (TextUtils.isEmpty(enterpriseUuid) || TextUtils.isEmpty(enterpriseCode)) {
            showAddBusinessDialog(view.getContext());
            return;
        }
        Command<MeetingStartReqData> createCommand = new Command<>(Constants.client_meeting_start);
        createCommand.data = new MeetingStartReqData();
        createCommand.data.enterpriseCode = enterpriseCode;
        createCommand.data.enterpriseUuid = enterpriseUuid;
        createCommand.data.meetingNumber = MeetingNum.removeSegmentationNumber(meetingNumber);
        createCommand.data.type = "android";
        createCommand.data.userUuid = UserManager.getUser().getUuid();
        createCommand.data.businessCode = businessCode;
        service.getPrivateClient().sendText(JsonUtils.toJson(createCommand));
    }

    /**
     * Uses the plain BaseReqData payload, so unlike the meeting senders it carries no meeting
     * number, type or user uuid.
     */
    public void sendBusinessCommand(String businessCode, Context context) {
        if (this.isServiceUnbound()) {
            return;
        }
        User user = UserManager.getUser();
        String enterpriseUuid = user.getEnterpriseUuid();
        String enterpriseCode = user.getEnterpriseCode();
        if (TextUtils.isEmpty(enterpriseUuid) || TextUtils.isEmpty(enterpriseCode)) {
            showAddBusinessDialog(context);
            return;
        }
        Command<BaseReqData> createCommand = new Command<>(Constants.client_enterprise_message);
        createCommand.data = new BaseReqData();
        createCommand.data.enterpriseCode = enterpriseCode;
        createCommand.data.enterpriseUuid = enterpriseUuid;
        createCommand.data.businessCode = businessCode;
        service.getPrivateClient().sendText(JsonUtils.toJson(createCommand));
    }

    /**
     * The positive button opens BusinessInfoActivity for the current user's uuid with blank values
     * for the other extras, then dismisses the dialog.
     */
    private void showAddBusinessDialog(Context context) {
        final MessageDialog dialog = new MessageDialog(context);
        dialog.setTitle(context.getResources().getString(R.string.add_business));
        dialog.setMessage(context.getResources().getString(R.string.no_business));
        dialog.setPositiveButton(null, v -> {

            //跳转到添加认证界面
            Intent intent = new Intent(context, BusinessInfoActivity.class);
            intent.putExtra("userId", UserManager.getUser().getUuid());
            intent.putExtra("registerType", "");
            intent.putExtra("deptName", "");
            intent.putExtra("applyStatus", "");
            intent.putExtra("enterpriseInviteCode", "");
            context.startActivity(intent);
            dialog.dismiss();
        });
        dialog.show();
    }

    /**
     * The anchor ends the meeting (4002); a member leaving sends leaveMeeting (4003).
     */
    public void stopMeeting(Context context, String meetingNumber) {
        sendMeetingStart(context, meetingNumber, Constants.client_meeting_stop);
    }

    public void leaveMeeting(Context context, String meetingNumber) {
        sendMeetingStart(context, meetingNumber, Constants.client_meeting_close);
    }

    /**
     * The status value is passed through unchanged as the payload's status field; sendCameraState
     * below differs only in the command constant.
     */
    public void sendMicState(Context context, String meetingNumber, int status) {
        sendMeetingCommand(context, Constants.client_meeting_audio, MeetingNum.removeSegmentationNumber(meetingNumber), status);
    }

    public void sendCameraState(Context context, String meetingNumber, int status) {
        sendMeetingCommand(context, Constants.client_meeting_video, MeetingNum.removeSegmentationNumber(meetingNumber), status);
    }

    /**
     * This is the shared sender for start, stop and close. The command argument picks the action,
     * and the type field is set to "android" on every call.
     */
    public void sendMeetingStart(Context context, String meetingNumber, int command) {
        if (this.isServiceUnbound()) {
            return;
        }
        User user = UserManager.getUser();
        String enterpriseUuid = user.getEnterpriseUuid();
        String enterpriseCode = user.getEnterpriseCode();
        if (TextUtils.isEmpty(enterpriseUuid) || TextUtils.isEmpty(enterpriseCode)) {
            showAddBusinessDialog(context);
            return;
        }
        Command<MeetingStartReqData> createCommand = new Command<>(command);
        createCommand.data = new MeetingStartReqData();
        createCommand.data.enterpriseCode = enterpriseCode;
        createCommand.data.enterpriseUuid = enterpriseUuid;
        createCommand.data.meetingNumber = MeetingNum.removeSegmentationNumber(meetingNumber);
        createCommand.data.type = "android";
        createCommand.data.userUuid = UserManager.getUser().getUuid();
        service.getPrivateClient().sendText(JsonUtils.toJson(createCommand));
    }

    /**
     * Triggers a heartbeat through the private client instead of building a command.
     */
    public void requestMeetingInfo(){
        if (this.isServiceUnbound()) {
            return;
        }
        this.service.getPrivateClient().sendHeartbeat(1000);
    }

    /**
     * Unlike the other enterprise senders, it returns silently when the enterprise fields are
     * empty and shows no dialog. It leaves the service check to sendText.
     */
    public void requestEnterpriseInfo() {

        User user = UserManager.getUser();
        String enterpriseUuid = user.getEnterpriseUuid();
        String enterpriseCode = user.getEnterpriseCode();
        if (TextUtils.isEmpty(enterpriseUuid) || TextUtils.isEmpty(enterpriseCode)) {
            return;
        }
        Command<BaseReqData> createCommand = new Command<>(Constants.client_account);
        createCommand.data = new BaseReqData();
        createCommand.data.enterpriseCode = enterpriseCode;
        createCommand.data.enterpriseUuid = enterpriseUuid;

        sendText(JsonUtils.toJson(createCommand));
    }


    public boolean isServiceUnbound() {
        return this.service == null;
    }

    /**
     * Audio buffers here go to the package client, whereas sendBinaryData sends through the
     * private client.
     */
    public void sendAudioData(ByteBuffer buffer) {
        if (this.isServiceUnbound()) {
            return;
        }
        if (buffer == null) {
            return;
        }
        this.service.getPackageClient().sendAudio(buffer);
    }

    /**
     * Starts recording with the given format when the package client is idle. When it is already
     * recording, stopping goes through stopRecording, which sends a stop command over the private
     * client.
     */
    public void toggleRecording(int audioFormat) {
        if (this.isServiceUnbound()) {
            return;
        }
        if (service.getPackageClient().isRecording()) {
            stopRecording();
        } else {
            this.service.getPackageClient().startRecording(audioFormat);
        }
    }

    /** Sends the stop (2005) while the package client records; unlike toggleRecording it never starts. */
    public void stopRecording() {
        if (!this.isServiceUnbound() && service.getPackageClient().isRecording()) {
            //手动发送停止录音指令
            this.service.getPrivateClient().sendText("{\"stop\":true,\"command\":2005}");
        }
    }

    /**
     * Returns a new empty Bundle while unbound, so this branch never yields null.
     */
    public Bundle getServiceBundle() {
        if (this.isServiceUnbound()) {
            return new Bundle();
        }
        return this.service.getSessionBundle();
    }

    /**
     * Text here goes to the package client, whereas sendText uses the private client.
     */
    public void sendRawMessage(String message) {
        if (this.isServiceUnbound()) {
            return;
        }
        if (message == null) {
            return;
        }
        this.service.getPackageClient().sendText(message);
    }

    public void sendBinaryData(ByteBuffer buffer) {
        if (this.isServiceUnbound()) {
            return;
        }
        if (buffer == null) {
            return;
        }
        this.service.getPrivateClient().sendAudio(buffer);
    }

    public void sendText(String message) {
        if (this.isServiceUnbound()) {
            return;
        }
        if (message == null) {
            return;
        }
        this.service.getPrivateClient().sendText(message);
    }

    /**
     * Holder idiom: INSTANCE is created when InstanceHolder is first initialized, which the JVM
     * does exactly once.
     */
    public static final class InstanceHolder {
        public static final AppSettings INSTANCE = new AppSettings();

        public static AppSettings getInstance() {
            return INSTANCE;
        }
    }
}
