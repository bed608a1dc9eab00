package unnamed;

import android.view.View;

import androidx.databinding.ObservableBoolean;

/**
 * The join screen's state: whether it was opened from outside the app (back then leads to main or
 * login), and the number being joined. Joining asks the server first whether this user may enter
 * (a refusal shows the server's message), then sends the join command (4001, "jiaru").
 */
public class JoinMeetingViewModel extends ViewModelBase {
    public final Flag openedExternally = new Flag();
    public MeetingApi meetingApi = new MeetingApi();
    /** Set while the server's answer to the join command is awaited. */
    public String joining;

    public void join(View view, String meetingNumber) {
        // MeetingCallback runs on the network thread, so the answer is handled on the main thread.
        meetingApi.checkPermission(meetingNumber, UserManager.getInstance().getUuid(), (success, error) -> ApiClient.MAIN.post(() -> {
            if (success) {
                // Set before the join command goes out, so the server's answer finds it set.
                joining = meetingNumber;
                AppSettings.getInstance().sendMeetingStartWithBusiness(view, meetingNumber, "jiaru");
            } else {
                onLoadError(error);
            }
        }));
    }

    /**
     * isSet reads the same value as get().
     */
    public static class Flag extends ObservableBoolean {
        public boolean isSet() {
            return get();
        }
    }
}
