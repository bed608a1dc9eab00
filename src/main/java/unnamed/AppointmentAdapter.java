/*
 * Binds a list of Appoint date groups; each item is a date TextView plus a LinearLayout that is
 * refilled with one inflated row per AppointmentBean on every bind. The appoints list is the only
 * source of item count and positions. Each mutator updates it and then sends the matching
 * RecyclerView notification, so callers change data only through them. Row clicks go to whichever
 * listener is set when the click happens.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.obrario.bl.R;
import com.obrario.bl.bean.Appoint;
import com.obrario.bl.bean.AppointmentBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The home list: one item per date group (Appoint), showing its date and its appointments. A
 * click on an appointment goes to the listener.
 */
public class AppointmentAdapter extends RecyclerView.Adapter<AppointmentAdapter.GroupHolder> {

    public interface OnAppointmentClickListener {
        void onAppointmentClick(AppointmentBean appointment);
    }

    public final RecyclerView recyclerView;
    public final Fragment screen;
    public final List<Appoint> appoints = new ArrayList<>();
    public OnAppointmentClickListener listener;

    public AppointmentAdapter(RecyclerView recyclerView, Fragment screen) {
        this.recyclerView = recyclerView;
        this.screen = screen;
    }

    public void setOnAppointmentClickListener(OnAppointmentClickListener listener) {
        this.listener = listener;
    }

    /**
     * setData replaces the groups and addData appends them; both end in notifyDataSetChanged.
     */
    public void setData(List<Appoint> data) {
        appoints.clear();
        addData(data);
    }

    public void addData(List<Appoint> data) {
        // A null list adds nothing but still notifies, so setData(null) leaves the list empty.
        if (data != null) {
            appoints.addAll(data);
        }
        notifyDataSetChanged();
    }

    public int getAppointCount() {
        return appoints.size();
    }

    public Appoint getAppoint(int position) {
        return appoints.get(position);
    }

    /**
     * position must be in 0..size; otherwise ArrayList throws IndexOutOfBoundsException before any
     * notification is sent.
     */
    public void addAppoint(int position, Appoint appoint) {
        appoints.add(position, appoint);
        notifyItemInserted(position);
    }

    /**
     * This removes by index and needs position < size; later groups shift down by one.
     */
    public void removeAppoint(int position) {
        appoints.remove(position);
        notifyItemRemoved(position);
    }

    /** A group's list changed in place. */
    public void notifyAppointChanged() {
        // Every group is rebound because the rows inside a group are built only in
        // onBindViewHolder.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return appoints.size();
    }

    @NonNull
    @Override
    public GroupHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new GroupHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_appoint, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull GroupHolder holder, int position) {
        Appoint appoint = appoints.get(position);
        holder.dateView.setText(appoint.getDate());
        // Holders are recycled, so rows left from the group last shown in this holder are removed
        // before this group's rows are added.
        holder.meetingsView.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(holder.itemView.getContext());
        // The group's meeting list is read directly and must not be null here.
        for (AppointmentBean appointment : appoint.getAppointmentMeetingList()) {
            View row = inflater.inflate(R.layout.item_appointment, holder.meetingsView, false);
            ((TextView) row.findViewById(R.id.tv_name)).setText(appointment.getName());
            ((TextView) row.findViewById(R.id.tv_time)).setText(timeOf(appointment.getAppointment_start_time()));
            ((TextView) row.findViewById(R.id.tv_number)).setText(appointment.getMeeting_number());
            // listener is read at click time, so one set after binding still gets clicks; with
            // none, a click does nothing.
            row.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onAppointmentClick(appointment);
                }
            });
            holder.meetingsView.addView(row);
        }
    }

    /** "HH:mm" of a "yyyy-MM-dd HH:mm:ss" time; the date is the group's. */
    public static String timeOf(String dateTime) {
        // Characters 11 to 15 of a "yyyy-MM-dd HH:mm:ss" value are its HH:mm; null or anything
        // shorter than 16 characters comes back unchanged.
        return dateTime != null && dateTime.length() >= 16 ? dateTime.substring(11, 16) : dateTime;
    }

    /**
     * Looks up the date view and the row container once per holder, so rebinding reuses them.
     */
    public static class GroupHolder extends RecyclerView.ViewHolder {
        public final TextView dateView;
        public final LinearLayout meetingsView;

        public GroupHolder(View itemView) {
            super(itemView);
            dateView = itemView.findViewById(R.id.tv_date);
            meetingsView = itemView.findViewById(R.id.ll_meetings);
        }
    }
}
