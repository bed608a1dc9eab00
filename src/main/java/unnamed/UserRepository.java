package unnamed;

import com.obrario.bl.bean.UserData;
import com.obrario.bl.bean.VersionBean;

import java.util.HashMap;
import java.util.Map;

/**
 * Phone login and registration, the user's record and the enterprise (business) the user joins.
 */
public class UserRepository {
    public final AccountRepository accounts = new AccountRepository();

    public void sendCode(String phone, RequestCallback<String> callback) {
        accounts.sendPhoneCode(phone, callback);
    }

    /** account is the caller's own phone field, sent as given (it may be null). */
    public void login(String account, String phone, String code, RequestCallback<UserData> callback) {
        Map<String, Object> fields = new HashMap<>();
        fields.put("account", account);
        fields.put("phone", phone);
        fields.put("code", code);
        ApiClient.post("api/user/loginByPhone", fields, UserData.class, callback);
    }

    public void register(String code, String phone, String password, RequestCallback<UserData> callback) {
        Map<String, Object> fields = new HashMap<>();
        fields.put("code", code);
        fields.put("phone", phone);
        // The password goes into the request fields as given.
        fields.put("password", password);
        ApiClient.post("api/user/register", fields, UserData.class, callback);
    }

    /**
     * Sends only userUuid, the same fields as exitEnterprise.
     */
    public void getUserInfo(String userUuid, RequestCallback<UserData> callback) {
        ApiClient.post("api/user/info", user(userUuid), UserData.class, callback);
    }

    /** Answers the enterprise's name and invite code; the name is null when no enterprise has the code. */
    public void queryEnterprise(String code, RequestCallback<UserData> callback) {
        Map<String, Object> fields = new HashMap<>();
        fields.put("code", code);
        ApiClient.post("api/enterprise/query", fields, UserData.class, callback);
    }

    public void joinEnterprise(String userUuid, String code, RequestCallback<String> callback) {
        // Starts from user(), so the map already holds userUuid; the code is added to it.
        Map<String, Object> fields = user(userUuid);
        fields.put("code", code);
        ApiClient.post("api/enterprise/join", fields, String.class, callback);
    }

    public void exitEnterprise(String userUuid, RequestCallback<String> callback) {
        ApiClient.post("api/enterprise/exit", user(userUuid), String.class, callback);
    }

    /** The newest published version of the app. */
    public void loadLatestVersion(RequestCallback<VersionBean> callback) {
        // Passes an empty map, not null, when the request has no fields.
        ApiClient.post("api/app/version", new HashMap<String, Object>(), VersionBean.class, callback);
    }

    /**
     * Returns a new map on each call, so callers may add fields to it.
     */
    private static Map<String, Object> user(String userUuid) {
        Map<String, Object> fields = new HashMap<>();
        fields.put("userUuid", userUuid);
        return fields;
    }
}
