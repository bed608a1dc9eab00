package unnamed;

import com.obrario.bl.bean.User;
import com.obrario.bl.bean.UserData;

/**
 * The logged-in account, kept as the login answer (UserData) in the preferences so that it
 * survives a restart. Logged in means a saved user with a uuid.
 */
public class UserManager {
    public static final String KEY = "user_data";
    /**
     * A single instance serves the non-static methods; the stored state lives in the preferences,
     * not in this object.
     */
    public static final UserManager instance = new UserManager();

    public static UserManager getInstance() {
        return instance;
    }

    public static UserData getUserData() {
        // Reads and parses the preferences on every call.
        return JsonUtils.fromJson(PreferenceUtils.getString(KEY, null), UserData.class);
    }

    public static User getUser() {
        UserData data = getUserData();
        return data == null ? null : data.getUser();
    }

    public static boolean isLogin() {
        User user = getUser();
        // A user saved without a uuid counts as logged out.
        return user != null && user.getUuid() != null;
    }

    public static String getToken() {
        UserData data = getUserData();
        return data == null ? null : data.getToken();
    }

    /** The WebSocket account is the user's uuid; null when nobody is logged in. */
    public static String getUserAccount() {
        return isLogin() ? getUser().getUuid() : null;
    }

    public void saveUser(UserData data) {
        // Overwrites the whole saved answer, token included.
        PreferenceUtils.putString(KEY, JsonUtils.toJson(data));
    }

    public void logout() {
        // Removes the whole saved answer, token included.
        PreferenceUtils.remove(KEY);
    }

    public String getUuid() {
        return isLogin() ? getUser().getUuid() : null;
    }

    public String getNickName() {
        return isLogin() ? getUser().getNickName() : null;
    }

    public String getHeadImg() {
        return isLogin() ? getUser().getHeadImg() : null;
    }

    public void setEnterpriseCode(String code) {
        // Needs a saved user: the whole UserData is read, changed and written back.
        // setEnterpriseUuid works the same way.
        UserData data = getUserData();
        data.getUser().setEnterpriseCode(code);
        saveUser(data);
    }

    public void setEnterpriseUuid(String uuid) {
        UserData data = getUserData();
        data.getUser().setEnterpriseUuid(uuid);
        saveUser(data);
    }
}
