package unnamed;

import android.view.View;

import androidx.databinding.ObservableField;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.MutableLiveData;

import com.obrario.bl.bean.Appoint;
import com.obrario.bl.bean.AppointmentMeeting;
import com.obrario.bl.bean.AttendMeetingWithOn;
import com.obrario.bl.bean.PageBean;
import com.obrario.bl.ui.live.room.RoomConfig;

/**
 * State of the home tab that its layout binds: the join text and its visibility, and the clicks of
 * the banner and the three action frames. The clicks go through the server's enterprise check
 * (AppSettings.sendBusinessCommand with "jiarugoing", "chuangjian", "jiaru", "yuyue", answered as
 * events 24, 19, 20, 21). The ongoing meetings and the pages of appointments come from the server;
 * a meeting that may be entered is handed to the screen as roomToEnter.
 */
public class HomeMeetingViewModel extends ViewModelBase {
    /**
     * Starts out null, so the bound join text is empty until something sets it.
     */
    public final ObservableField<String> title = new ObservableField<>();
    /**
     * Starts visible.
     */
    public final ObservableField<Integer> visibility = new ObservableField<>(View.VISIBLE);

    public final MutableLiveData<AttendMeetingWithOn> ongoingMeetings = new MutableLiveData<>();
    public final MutableLiveData<PageBean<Appoint>> appointments = new MutableLiveData<>();
    public final MutableLiveData<RoomConfig> roomToEnter = new MutableLiveData<>();

    public final AppointmentRepository repository = new AppointmentRepository();
    public final MeetingApi meetingApi = new MeetingApi();

    public void onOngoingMeetingClick(View view) {
        AppSettings.getInstance().sendBusinessCommand("jiarugoing", view.getContext());
    }

    public void onCreateMeetingClick(View view) {
        AppSettings.getInstance().sendBusinessCommand("chuangjian", view.getContext());
    }

    public void onJoinMeetingClick(View view) {
        AppSettings.getInstance().sendBusinessCommand("jiaru", view.getContext());
    }

    public void onBookMeetingClick(View view) {
        AppSettings.getInstance().sendBusinessCommand("yuyue", view.getContext());
    }

    public void loadOngoingMeetings() {
        repository.loadOngoingMeetings(UserManager.getInstance().getUuid(), new RequestCallback<AttendMeetingWithOn>(this) {
            @Override
            public void onSuccess(AttendMeetingWithOn data) {
                ongoingMeetings.setValue(data);
            }
        });
    }

    /** One page (from 1) of the appointments grouped by date. */
    public void loadAppointmentPage(int page) {
        repository.loadAppointmentPage(UserManager.getInstance().getUuid(), page, new RequestCallback<AppointmentMeeting>(this) {
            @Override
            public void onSuccess(AppointmentMeeting data) {
                // Each page replaces the previous value, so an observer that shows a longer list
                // must keep earlier pages itself.
                appointments.setValue(data.getPageBean());
            }
        });
    }

    /** The appointments from their first page. */
    public void loadAppointments() {
        loadAppointmentPage(1);
    }

    /**
     * Asks the server whether the user may enter the meeting. An appointment ("yuyue") is then
     * started over the link, and its answer (event 27) opens the room; a join the link already
     * accepted (event 25) opens the room now. Nothing happens once the screen is gone.
     */
    public void enterMeeting(View view, Fragment screen, String meetingNumber, String nickName, String roomName,
                             int userType, int accountDisable, String from) {
        // The answer is handled on the main thread, as LiveData.setValue below requires.
        meetingApi.checkPermission(meetingNumber, UserManager.getInstance().getUuid(), (success, error) -> ApiClient.MAIN.post(() -> {
            // A null screen does not stop the handling. Only a screen that is no longer added
            // does.
            if (screen != null && !screen.isAdded()) {
                return;
            }
            if (!success) {
                onLoadError(error);
            } else if ("yuyue".equals(from)) {
                AppSettings.getInstance().sendMeetingStartWithBusiness(view, meetingNumber, "yuyuejiarugogo");
            } else {
                RoomConfig config = new RoomConfig();
                config.meetingNumber = meetingNumber;
                config.nickName = nickName;
                config.roomName = roomName;
                // the room reads userType as "account disabled", as the create and join screens pass it
                config.userType = accountDisable;
                // as for an appointment's room: user type 1 is the anchor, camera and mic start off
                config.isAnchor = userType == 1;
                config.openCamera = false;
                config.openMic = false;
                config.showParticipants = true;
                roomToEnter.setValue(config);
            }
        }));
    }
}
