/*
 * Builds the booking sheet from its layout and keeps one Calendar for the chosen start, which the
 * date and time pickers change; each change redraws the two labels. Confirming sends the name, the
 * start and the start plus one hour to AppointmentRepository.bookMeeting. On success the sheet
 * posts the booked meeting and closes; on failure it shows the server's message and stays open for
 * another try.
 */
package unnamed;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.widget.EditText;
import android.widget.TextView;

import com.obrario.bl.R;
import com.obrario.bl.bean.MeetingInfo;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Books a meeting after the enterprise check allowed it: a name and a start (tomorrow at 10:00
 * until changed), an hour long. The booked meeting goes out as event 10, which puts it into the
 * home list under its date.
 */
public class ConfirmDialog extends BaseDialog {
    /**
     * One instance is shared by every dialog; SimpleDateFormat is not thread-safe, so it must be
     * used only from the main thread, as it is here.
     */
    public static final SimpleDateFormat FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);

    public final Calendar start = Calendar.getInstance();
    public final EditText nameInput;
    public final TextView dateText;
    public final TextView timeText;
    public final AppointmentRepository repository = new AppointmentRepository();

    public ConfirmDialog(Context context) {
        super(context);
        setContentView(R.layout.dialog_book_meeting);
        // Starts from now, moves one day ahead, then sets 10:00:00. For example, at 17:42 the
        // start becomes the next day at 10:00:00. Milliseconds stay, but FORMAT drops them.
        start.add(Calendar.DAY_OF_MONTH, 1);
        start.set(Calendar.HOUR_OF_DAY, 10);
        start.set(Calendar.MINUTE, 0);
        start.set(Calendar.SECOND, 0);
        nameInput = findViewById(R.id.et_search);
        dateText = findViewById(R.id.tv_date);
        timeText = findViewById(R.id.tv_time);
        showStart();
        // The picker opens on the current start. Months are zero-based in both DatePickerDialog
        // and Calendar, so the value passes straight through.
        dateText.setOnClickListener(v -> new DatePickerDialog(context, (picker, year, month, day) -> {
            // This set changes only the date and keeps the chosen hour and minute.
            start.set(year, month, day);
            showStart();
        }, start.get(Calendar.YEAR), start.get(Calendar.MONTH), start.get(Calendar.DAY_OF_MONTH)).show());
        timeText.setOnClickListener(v -> new TimePickerDialog(context, (picker, hour, minute) -> {
            start.set(Calendar.HOUR_OF_DAY, hour);
            start.set(Calendar.MINUTE, minute);
            showStart();
        }, start.get(Calendar.HOUR_OF_DAY), start.get(Calendar.MINUTE), true).show());
        findViewById(R.id.iv_close).setOnClickListener(v -> dismiss());
        findViewById(R.id.tv_cancel).setOnClickListener(v -> dismiss());
        findViewById(R.id.tv_confirm).setOnClickListener(v -> book());
    }

    public void showStart() {
        String text = FORMAT.format(start.getTime());
        // FORMAT gives yyyy-MM-dd HH:mm:ss, so characters 0 to 10 are the date and 11 to 16 are
        // HH:mm; for example, 10:00:00 shows as 10:00.
        dateText.setText(text.substring(0, 10));
        timeText.setText(text.substring(11, 16));
    }

    public void book() {
        // The start is cloned so that adding the hour leaves it as chosen; a 23:30 start gives an
        // end of 00:30 on the next day.
        Calendar end = (Calendar) start.clone();
        end.add(Calendar.HOUR_OF_DAY, 1);
        repository.bookMeeting(UserManager.getInstance().getUuid(), nameInput.getText().toString(),
                FORMAT.format(start.getTime()), FORMAT.format(end.getTime()), new RequestCallback<MeetingInfo>(null) {
                    @Override
                    public void onSuccess(MeetingInfo data) {
                        EventBusUtils.post(new EventMessage<>(10, data));
                        dismiss();
                    }

                    @Override
                    public void onError(ErrorInfo error) {
                        ToastUtils.show(getContext(), error.getMessage());
                    }
                });
    }
}
