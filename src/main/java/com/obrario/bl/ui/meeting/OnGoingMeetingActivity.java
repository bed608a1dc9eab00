/*
 * Lists the user's ongoing meetings as rows inflated into a LinearLayout and turns a tap into an
 * enter request on HomeMeetingViewModel. initView registers two LiveData observers before
 * loadOngoingMeetings runs, so the answer is drawn whenever it arrives. roomToEnter then carries
 * the room config that launches LiveRoomActivity.
 */
package com.obrario.bl.ui.meeting;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obrario.bl.R;
import com.obrario.bl.base.NormalTitleBar;
import com.obrario.bl.bean.AppointmentBean;
import com.obrario.bl.ui.live.room.LiveRoomActivity;

import java.util.List;

import unnamed.AppointmentAdapter;
import unnamed.BaseActivity;
import unnamed.HomeMeetingViewModel;

/**
 * Every meeting the user is in that is going on, opened from the home banner when there are
 * several. A tap enters that meeting's room once the server lets the user in.
 */
public class OnGoingMeetingActivity extends BaseActivity {
    public HomeMeetingViewModel viewModel;
    public LinearLayout listView;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_ongoing_meeting;
    }

    @Override
    public void initView() {
        NormalTitleBar titleBar = findViewById(R.id.title_bar);
        titleBar.setTitleRes(R.string.ongoing_more).setBackClickListener(v -> finish());
        listView = findViewById(R.id.ll_ongoing);
        viewModel = obtainViewModel(HomeMeetingViewModel.class);
        viewModel.ongoingMeetings.observe(this, data -> showMeetings(data.getAttendMeetingWithOn()));
        // roomToEnter is reset to null before launching, so when LiveData redelivers its last
        // value on return to this screen, the null is skipped and the room does not open twice.
        viewModel.roomToEnter.observe(this, roomConfig -> {
            if (roomConfig != null) {
                viewModel.roomToEnter.setValue(null);
                LiveRoomActivity.launch(this, roomConfig);
            }
        });
        // This runs only after both observers are registered.
        viewModel.loadOngoingMeetings();
    }

    public void showMeetings(List<AppointmentBean> meetings) {
        // Rows from an earlier answer are cleared first, so each update rebuilds the whole list; a
        // null list leaves it empty.
        listView.removeAllViews();
        if (meetings == null) {
            return;
        }
        for (AppointmentBean meeting : meetings) {
            // Inflating against the parent with attachToRoot false gives the row the
            // LinearLayout's layout params; addView attaches it below.
            View row = LayoutInflater.from(this).inflate(R.layout.item_appointment, listView, false);
            ((TextView) row.findViewById(R.id.tv_time)).setText(AppointmentAdapter.timeOf(meeting.getStart_time()));
            ((TextView) row.findViewById(R.id.tv_name)).setText(meeting.getName());
            ((TextView) row.findViewById(R.id.tv_number)).setText(meeting.getMeeting_number());
            // Each row's lambda captures its own meeting, so a tap enters that row's meeting
            // number, with the null, 0 and "join" arguments passed as they stand.
            row.setOnClickListener(v -> viewModel.enterMeeting(v, null, meeting.getMeeting_number(),
                    meeting.getMeeting_nick_name(), meeting.getName(), meeting.getUser_type(), 0, "join"));
            listView.addView(row);
        }
    }
}
