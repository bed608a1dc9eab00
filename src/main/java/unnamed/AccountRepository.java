/*
 * Each method puts its arguments into a HashMap and posts it as JSON through ApiClient.post to one
 * fixed path. The callback receives the answer's data on the main thread, typed as UserData for
 * login and as String for the other three.
 */
package unnamed;

import com.obrario.bl.bean.UserData;

import java.util.HashMap;
import java.util.Map;

/**
 * E-mail login, password reset and the verification codes sent to an e-mail address or a phone.
 */
public class AccountRepository {

    /**
     * The map's keys are the JSON field names sent to the server; a null argument is still put in
     * the map.
     */
    public void login(String email, String code, String password, RequestCallback<UserData> callback) {
        Map<String, Object> fields = new HashMap<>();
        fields.put("email", email);
        fields.put("code", code);
        fields.put("password", password);
        ApiClient.post("api/user/loginByEmail", fields, UserData.class, callback);
    }

    /**
     * Sends only the address; the code itself is not returned here, only the String data of the
     * answer.
     */
    public void sendEmailCode(String email, RequestCallback<String> callback) {
        Map<String, Object> fields = new HashMap<>();
        fields.put("email", email);
        ApiClient.post("api/code/email", fields, String.class, callback);
    }

    public void sendPhoneCode(String phone, RequestCallback<String> callback) {
        Map<String, Object> fields = new HashMap<>();
        fields.put("phone", phone);
        ApiClient.post("api/code/phone", fields, String.class, callback);
    }

    /** account is the phone or e-mail the code was sent to. */
    public void resetPassword(String account, String code, String password, RequestCallback<String> callback) {
        Map<String, Object> fields = new HashMap<>();
        fields.put("account", account);
        fields.put("code", code);
        fields.put("password", password);
        ApiClient.post("api/user/resetPassword", fields, String.class, callback);
    }
}
