package unnamed;

import com.obrario.bl.bean.AppointmentMeeting;
import com.obrario.bl.bean.AttendMeetingWithOn;
import com.obrario.bl.bean.CreateMeeting;
import com.obrario.bl.bean.EndMeetings;
import com.obrario.bl.bean.MeetingInfo;

import java.util.HashMap;
import java.util.Map;

/**
 * The user's meetings: a new one, ongoing ones, appointments grouped by date, and ended ones a page at a
 * time (pages count from 1).
 */
public class AppointmentRepository {

    /**
     * Ended meetings, one page at a time from page 1, narrowed by keyword and category; both are
     * put in the request exactly as given.
     */
    public void loadAppointments(String userUuid, String keyword, String category, int page, RequestCallback<EndMeetings> callback) {
        Map<String, Object> fields = user(userUuid);
        fields.put("keyword", keyword);
        fields.put("category", category);
        fields.put("page", page);
        ApiClient.post("api/meeting/ended", fields, EndMeetings.class, callback);
    }

    public void loadOngoingMeetings(String userUuid, RequestCallback<AttendMeetingWithOn> callback) {
        ApiClient.post("api/meeting/ongoing", user(userUuid), AttendMeetingWithOn.class, callback);
    }

    /**
     * Appointments a page at a time, answered grouped by date.
     */
    public void loadAppointmentPage(String userUuid, int page, RequestCallback<AppointmentMeeting> callback) {
        Map<String, Object> fields = user(userUuid);
        fields.put("page", page);
        ApiClient.post("api/meeting/appointments", fields, AppointmentMeeting.class, callback);
    }

    /** Books a meeting (an appointment) the user hosts; start and end are "yyyy-MM-dd HH:mm:ss". */
    public void bookMeeting(String userUuid, String name, String start, String end, RequestCallback<MeetingInfo> callback) {
        Map<String, Object> fields = user(userUuid);
        fields.put("name", name);
        fields.put("appointmentStartTime", start);
        fields.put("appointmentEndTime", end);
        ApiClient.post("api/meeting/book", fields, MeetingInfo.class, callback);
    }

    /** A meeting hosted by userUuid, answered with its number and members. */
    public void createMeeting(String userUuid, String name, RequestCallback<CreateMeeting> callback) {
        Map<String, Object> fields = user(userUuid);
        fields.put("name", name);
        ApiClient.post("api/meeting/create", fields, CreateMeeting.class, callback);
    }

    /**
     * Each request starts from a new map holding only the user's uuid, so one request's extra
     * fields never reach another.
     */
    private static Map<String, Object> user(String userUuid) {
        Map<String, Object> fields = new HashMap<>();
        fields.put("userUuid", userUuid);
        return fields;
    }
}
