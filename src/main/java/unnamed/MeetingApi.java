package unnamed;

import com.obrario.bl.bean.MeetingNum;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Meeting calls whose answer is only success or failure: transcript upload, meeting status,
 * join permission, handing the anchor role over and a member's nickname in the meeting.
 */
public class MeetingApi {

    public void upload(MultipartBody.Part file, Map<String, RequestBody> params, MeetingCallback callback) {
        MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (Map.Entry<String, RequestBody> param : params.entrySet()) {
            // Each param becomes a form field with no filename.
            body.addFormDataPart(param.getKey(), null, param.getValue());
        }
        // The file part always comes after all the fields.
        body.addPart(file);
        call("api/file/upload", body.build(), callback);
    }

    /** Succeeds while the meeting is going on. */
    public void queryStatus(String meetingNumber, MeetingCallback callback) {
        Map<String, Object> fields = new HashMap<>();
        fields.put("meetingNumber", meetingNumber);
        // The number is sent as it is, while switchAnchor and updateNickname strip it with
        // removeSegmentationNumber first.
        call("api/meeting/status", ApiClient.json(fields), callback);
    }

    public void checkPermission(String meetingNumber, String userUuid, MeetingCallback callback) {
        Map<String, Object> fields = new HashMap<>();
        fields.put("meetingNumber", meetingNumber);
        fields.put("userUuid", userUuid);
        // The number is sent as it is, unlike in switchAnchor.
        call("api/meeting/permission", ApiClient.json(fields), callback);
    }

    /** The anchor userUuid hands the meeting to newAnchor. */
    public void switchAnchor(String meetingNumber, String userUuid, String newAnchor, MeetingCallback callback) {
        Map<String, Object> fields = new HashMap<>();
        fields.put("meetingNumber", MeetingNum.removeSegmentationNumber(meetingNumber));
        fields.put("userUuid", userUuid);
        fields.put("newAnchor", newAnchor);
        call("api/meeting/switchAnchor", ApiClient.json(fields), callback);
    }

    /** userUuid is called nickName in the meeting from now on. */
    public void updateNickname(String meetingNumber, String userUuid, String nickName, MeetingCallback callback) {
        Map<String, Object> fields = new HashMap<>();
        fields.put("meetingNumber", MeetingNum.removeSegmentationNumber(meetingNumber));
        fields.put("userUuid", userUuid);
        fields.put("nickName", nickName);
        call("api/meeting/nickname", ApiClient.json(fields), callback);
    }

    private void call(String path, RequestBody body, MeetingCallback callback) {
        // Success means the server's code equals ApiClient.OK. error is read even on success, so
        // enqueue must always pass one. The callback runs on the network thread.
        ApiClient.enqueue(ApiClient.request(path).post(body).build(),
                (data, error) -> callback.onResult(error.code == ApiClient.OK, error));
    }
}
