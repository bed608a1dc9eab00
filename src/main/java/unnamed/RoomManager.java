package unnamed;

import android.content.Context;

/**
 * The app's one audio/video room session. init keeps the SDK settings from MyApp; login and
 * updateUser set the user the room is entered as.
 */
public class RoomManager {
    public static final RoomManager instance = new RoomManager();

    public String appId;
    public String appSign;
    public long logFileSize;
    public Context context;
    public String userId;
    public String userName;

    public static RoomManager getInstance() {
        return instance;
    }

    public void init(String appId, String appSign, long logFileSize, Context context) {
        this.appId = appId;
        this.appSign = appSign;
        this.logFileSize = logFileSize;
        this.context = context.getApplicationContext();
    }

    public void login(String userId, String userName) {
        this.userId = userId;
        this.userName = userName;
    }

    public void updateUser(String userId, String userName) {
        login(userId, userName);
    }
}
