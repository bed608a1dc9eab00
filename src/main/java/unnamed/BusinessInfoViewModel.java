package unnamed;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;

import com.obrario.bl.bean.UserData;

/**
 * The business (enterprise) screen: looks an enterprise up by its code, joins and leaves it, and
 * loads the user's record for its status. Each answer is posted to its LiveData; a failed request
 * is shown by the base.
 */
public class BusinessInfoViewModel extends ViewModelBase {
    public final UserRepository repository = new UserRepository();
    public final MutableLiveData<UserData> enterpriseInfo = new MutableLiveData<>();
    public final MutableLiveData<String> joinResult = new MutableLiveData<>();
    public final MutableLiveData<Boolean> exitResult = new MutableLiveData<>();
    public final MutableLiveData<UserData> userData = new MutableLiveData<>();

    /** The answer's enterprise name is null when no enterprise has the code. */
    public void queryEnterprise(String code) {
        repository.queryEnterprise(code, new RequestCallback<UserData>(this) {
            @Override
            public void onSuccess(UserData data) {
                enterpriseInfo.setValue(data);
            }
        });
    }

    public void joinEnterprise(String userId, String code, Context context) {
        repository.joinEnterprise(userId, code, new RequestCallback<String>(this) {
            @Override
            public void onSuccess(String name) {
                // joinResult is set only after the saved login is refreshed, so observers see the
                // new enterprise.
                followServer(userId, () -> joinResult.setValue(name));
            }
        });
    }

    public void exitEnterprise(String userId) {
        repository.exitEnterprise(userId, new RequestCallback<String>(this) {
            @Override
            public void onSuccess(String message) {
                // exitResult likewise waits for the refreshed login.
                followServer(userId, () -> exitResult.setValue(true));
            }
        });
    }

    /**
     * The saved login takes the enterprise the server now holds for the signed-in user, so Mine
     * shows it when it comes back; a new account joining before its first login has none saved.
     */
    public void followServer(String userId, Runnable then) {
        // userId must not be null. Another user's id skips the refresh and runs then at once.
        if (!userId.equals(UserManager.getInstance().getUuid())) {
            then.run();
            return;
        }
        repository.getUserInfo(userId, new RequestCallback<UserData>(this) {
            @Override
            public void onSuccess(UserData data) {
                // The current token is carried over before the server's record replaces the saved
                // login.
                data.setToken(UserManager.getToken());
                UserManager.getInstance().saveUser(data);
                // If getUserInfo fails, then never runs: the result LiveData stays unset and the
                // base shows the error.
                then.run();
            }
        });
    }

    public void loadUserData() {
        repository.getUserInfo(UserManager.getInstance().getUuid(), new RequestCallback<UserData>(this) {
            @Override
            public void onSuccess(UserData data) {
                userData.setValue(data);
            }
        });
    }

    public MutableLiveData<UserData> getEnterpriseInfo() {
        return enterpriseInfo;
    }

    public MutableLiveData<String> getJoinResult() {
        return joinResult;
    }

    public MutableLiveData<Boolean> getExitResult() {
        return exitResult;
    }

    public MutableLiveData<UserData> getUserData() {
        return userData;
    }
}
