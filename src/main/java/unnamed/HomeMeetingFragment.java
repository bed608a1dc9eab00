/*
 * Shows the meeting home screen: a banner for the first ongoing meeting and a paged, date-grouped
 * list of appointments, both fed by LiveData from the view model. The paging state (currentPage,
 * totalPages, refreshing) decides whether each loaded page replaces or extends the adapter's data.
 * Server answers arrive as EventBus messages keyed by an integer type. For types 10 and 11 the
 * handler patches the list in place. For joins, an enterprise-check reply either goes ahead or
 * shows a tip dialog whose button goes ahead, and a later message opens the room.
 * ongoingAppointment and selectedAppointment carry the meeting between those steps.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obrario.bl.R;
import com.obrario.bl.bean.Appoint;
import com.obrario.bl.bean.AppointmentBean;
import com.obrario.bl.bean.MeetingInfo;
import com.obrario.bl.ui.live.CreateMeetingActivity;
import com.obrario.bl.ui.live.JoinMeetingActivity;
import com.obrario.bl.ui.live.room.LiveRoomActivity;
import com.obrario.bl.ui.live.room.RoomConfig;
import com.obrario.bl.ui.meeting.OnGoingMeetingActivity;
import com.obrario.bl.ui.user.BusinessInfoActivity;
import com.obrario.bl.voice.bean.ServerEnterpriseMsgData;
import com.obrario.bl.widget.xrecycler.XRecyclerView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class HomeMeetingFragment extends BaseFragment implements XRecyclerView.LoadingListener {

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home;
    }

    public FragmentHomeBinding binding;

    public HomeMeetingViewModel viewModel;

    public AppointmentAdapter adapter;

    /**
     * Page last loaded, starting at 1. onRefresh resets it, onLoadMore advances it, and each
     * result overwrites it with the page number the server returns.
     */
    public int currentPage = 1;
    /**
     * Total pages reported by the last result. It is 0 until a page arrives, so onLoadMore does
     * nothing before then.
     */
    public int totalPages;

    /**
     * Chooses how the next page result is applied: true replaces the adapter's rows (set by
     * onRefresh), false appends them (set by onLoadMore).
     */
    public boolean refreshing;

    /**
     * First entry of the last ongoing-meetings result. The type 24 and 25 handlers and the tip
     * dialog's type 3 button read its meeting number, so they need a result with at least one
     * entry to have arrived first.
     */
    public AppointmentBean ongoingAppointment;
    /**
     * Appointment last clicked in the list. The type 26 and 27 handlers and the tip dialog's type
     * 5 button read it after the server answers.
     */
    public AppointmentBean selectedAppointment;
    /** The account-disabled flag of the ongoing join's enterprise check (24). */
    public int accountDisable;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The event handler below hears the server link's answers, so the link is bound here.
        EventBus.getDefault().register(this);
        AppSettings.getInstance().connect(activity.getApplicationContext());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register in onCreate, so the bus stops delivering events to a destroyed
        // fragment.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        binding = DataBindingUtil.inflate(inflater,getLayoutId(),container,false);
        viewModel = getViewModel(HomeMeetingViewModel.class);
        binding.setViewModel(viewModel);
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Only the first ongoing meeting appears in the banner. The layout that opens the full
        // list shows only when there are at least two.
        viewModel.ongoingMeetings.observe(getViewLifecycleOwner(), attendMeetingWithOn -> {
            final List<AppointmentBean> appointmentData = attendMeetingWithOn.getAttendMeetingWithOn();
            if (appointmentData == null) {
                return;
            }

            if (appointmentData.size() > 0) {
                final AppointmentBean ongoing = appointmentData.get(0);

                ongoingAppointment = ongoing;

                binding.ongoingLayout.setOnClickListener(v -> {
                    IntentLauncher.startActivity(activity,OnGoingMeetingActivity.class);
                });

                binding.ongoingTitle.setText(activity.getString(R.string.meeting_going_on, ongoing.getName()));
                binding.joinButton.setOnClickListener(new OngoingMeetingClickListener(this));

                binding.ongoingContainer.setVisibility(View.VISIBLE);
            } else {
                binding.ongoingContainer.setVisibility(View.GONE);
            }

            // Example: one ongoing meeting shows the container but hides this layout; three show
            // both.
            binding.ongoingLayout.setVisibility(appointmentData.size() > 1 ? View.VISIBLE : View.GONE);
        });


        viewModel.appointments.observe(getViewLifecycleOwner(), data -> {

            // The server's page numbers replace the local counters, so the next onLoadMore
            // continues from the page actually shown.
            currentPage = data.getCurrentPage();
            totalPages = data.getTotalPage();

            if (refreshing) {
                adapter.setData(data.getRows());
            } else {
                adapter.addData(data.getRows());
            }

            // Load-more stays on while pages remain. At page 2 of 3 it is enabled; at page 3 of 3
            // both calls turn it off.
            binding.recyclerView.setHasMore(currentPage < totalPages);
            binding.recyclerView.setLoadingMoreEnabled(currentPage < totalPages);

        });

        // A meeting the view model let in opens once.
        viewModel.roomToEnter.observe(getViewLifecycleOwner(), roomConfig -> {
            if (roomConfig != null) {
                // Clearing the value before launching keeps an observer that attaches later, which
                // LiveData gives the last value, from opening the same room again.
                viewModel.roomToEnter.setValue(null);
                LiveRoomActivity.launch(activity, roomConfig);
            }
        });

        // Loads page 1 with refreshing still false, so the rows are appended. onResume then
        // reloads page 1 as a refresh.
        viewModel.loadAppointmentPage(currentPage);
        viewModel.loadAppointments();

    }

    @Override
    public void onResume() {
        super.onResume();
        viewModel.loadOngoingMeetings();
        viewModel.loadAppointments();

        // Each resume reloads from page 1 and replaces the list, dropping pages loaded by
        // scrolling.
        onRefresh();

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);


        binding.recyclerView.setEmptyView(binding.emptyView);
        // Pull-to-refresh and load-more start off. The appointments observer turns load-more on
        // once a result shows more pages remain.
        binding.recyclerView.setPullRefreshEnabled(false);
        binding.recyclerView.setLoadingMoreEnabled(false);
        binding.recyclerView.setXRecyclerListener(this);
        binding.recyclerView.setOrientation(LinearLayoutManager.VERTICAL);
        adapter = new AppointmentAdapter(binding.recyclerView, this);
        binding.recyclerView.setAdapter(adapter);
        adapter.setOnAppointmentClickListener(new AppointmentAdapter.OnAppointmentClickListener() {
            @Override
            public void onAppointmentClick(AppointmentBean appointment) {

                // The click only sends a command and remembers the appointment. Entering happens
                // later in the type 26 and 27 handlers, which read selectedAppointment.
                AppSettings.getInstance().sendBusinessCommand("yuyuejiarugoing", view.getContext());

                selectedAppointment = appointment;
            }
        });
    }

    @Override
    public void onLoadMore() {
        refreshing = false;
        // At the last page this neither advances currentPage nor requests a page past totalPages,
        // though refreshing is still cleared.
        if (currentPage < totalPages) {
            ++currentPage;
            viewModel.loadAppointmentPage(currentPage);
        }
    }

    @Override
    public void onRefresh() {
        refreshing = true;
        // Restarts at page 1 so the result replaces the whole list instead of being appended.
        currentPage = 1;
        viewModel.loadAppointmentPage(currentPage);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMeetingEvent(EventMessage<?> message) {
        // Each type is matched by its own if. Only the type 12 branch and some type 10/11 paths
        // return early.
        int type = message.getType();
        // ongoing meetings changed
        if (type == 12) {
            viewModel.loadOngoingMeetings();
            onRefresh();
            return;
        }

        // a meeting was created (10) or changed (11)
        if (type == 10 || type == 11) {
            // The data is cast to MeetingInfo, so types 10 and 11 must carry one.
            final MeetingInfo meetingInfo = (MeetingInfo) message.getData();

            final AppointmentBean appointment = new AppointmentBean();
            appointment.setMeeting_number(meetingInfo.getNumber());
            // Every row built from these messages gets user_status 2 and user_type 1.
            appointment.setUser_status(2);
            appointment.setUser_type(1);
            appointment.setMeeting_status(meetingInfo.getMeetingStatus());
            appointment.setName(meetingInfo.getName());
            appointment.setMeeting_type(meetingInfo.getMeetingType());
            appointment.setAppointment_start_time(meetingInfo.getAppointmentStartTime());
            appointment.setAppointment_end_time(meetingInfo.getAppointmentEndTime());

            // Groups are keyed by the first ten characters of the start time, which must equal
            // Appoint.getDate() exactly. A start time shorter than ten characters makes substring
            // throw.
            String targetDate = meetingInfo.getAppointmentStartTime().substring(0, 10);

            // a new meeting goes to the front of the group for its start date
            if (type == 10) {
                // If no group has that date, the loop ends without returning, and the code after
                // the branch adds a new group at the top.
                for (int i = 0; i < adapter.getAppointCount(); ++i) {
                    Appoint appoint = adapter.getAppoint(i);
                    if (targetDate.equals(appoint.getDate())) {
                        appoint.getAppointmentMeetingList().add(0, appointment);
                        adapter.notifyItemChanged(i);
                        return;
                    }
                }
            }

            // otherwise, remove it from current list and insert to the date list
            // specified in meeting info
            else {
                List<AppointmentBean> targetGroup = null;
                ArrayList<Integer> removeGroups = new ArrayList<> ();
                // A single pass removes the edited meeting from each group that holds it (only the
                // first match per group), records groups left empty, and finds the group for the
                // new date.
                for (int i = 0; i < adapter.getAppointCount(); ++i) {
                    Appoint appoint = adapter.getAppoint(i);
                    List<AppointmentBean> appointments = appoint.getAppointmentMeetingList();
                    for (int j = 0; j < appointments.size(); ++j) {
                        if (appointments.get(j).getMeeting_number().equals(appointment.getMeeting_number())) {
                            appointments.remove(j);
                            break;
                        }
                    }
                    if (appointments.isEmpty()) {
                        removeGroups.add(i);
                    }
                    if (appoint.getDate().equals(targetDate)) {
                        targetGroup = appoint.getAppointmentMeetingList();
                    }
                }
                // last first, so each removal leaves the earlier indices in place
                Collections.reverse(removeGroups);
                // Example: empty groups at 1 and 4 are removed as 4, then 1. Removing 1 first
                // would shift the old 4 down to 3.
                for (Integer group : removeGroups) {
                    adapter.removeAppoint(group);
                }
                // With no group for the new date, control falls to the code below, which creates
                // one.
                if (targetGroup != null) {
                    targetGroup.add(0, appointment);
                    // the target group was emptied and removed above, so reload
                    if (targetGroup.size() == 1) {
                        onRefresh();
                    } else {
                        adapter.notifyAppointChanged();
                    }
                    return;
                }
            }

            // Reached for a new meeting, or an edited one, whose date has no group. The new group
            // goes to position 0 rather than into date order.
            Appoint appoint = new Appoint();
            appoint.setDate(targetDate);
            ArrayList<AppointmentBean> appointmentBeans = new ArrayList<>();
            appointmentBeans.add(appointment);
            appoint.setAppointmentMeetingList(appointmentBeans);
            adapter.addAppoint(0, appoint);
        }

        // enterprise check before creating a meeting
        if (type == 19) {
            ServerEnterpriseMsgData serverEnterpriseMsgData = (ServerEnterpriseMsgData) message.getData();

            // An empty tip lets creation go ahead at once. Any other tip is shown as HTML in a
            // dialog whose button may go ahead. getTipMessage() must not return null here, or
            // equals throws.
            if (serverEnterpriseMsgData.getTipMessage().equals("")) {
                IntentLauncher.startActivity(activity,CreateMeetingActivity.class);
            } else {
                // The third argument selects the dialog button's action: 1 create, 2 join, 3 start
                // the ongoing meeting, 4 confirm dialog, 5 enter the selected appointment.
                showTipDialog(serverEnterpriseMsgData.getTipMessage(), serverEnterpriseMsgData.getAvDisable(), 1, serverEnterpriseMsgData.getAccountDisable());
            }
        }

        // enterprise check before joining a meeting
        if (type == 20) {
            ServerEnterpriseMsgData serverEnterpriseMsgData = (ServerEnterpriseMsgData) message.getData();

            if (serverEnterpriseMsgData.getTipMessage().equals("")) {
                IntentLauncher.startActivity(activity,JoinMeetingActivity.class);

            } else {
                showTipDialog(serverEnterpriseMsgData.getTipMessage(), serverEnterpriseMsgData.getAvDisable(), 2, serverEnterpriseMsgData.getAccountDisable());
            }
        }

        if (type == 21) {
            ServerEnterpriseMsgData serverEnterpriseMsgData = (ServerEnterpriseMsgData) message.getData();

            if ("".equals(serverEnterpriseMsgData.getTipMessage())) {
                new ConfirmDialog(activity).show();
            } else {
                showTipDialog(serverEnterpriseMsgData.getTipMessage(), serverEnterpriseMsgData.getAvDisable(), 4, serverEnterpriseMsgData.getAccountDisable());
            }

        }

        // enterprise check before joining the ongoing meeting
        if (type == 24) {
            ServerEnterpriseMsgData serverEnterpriseMsgData = (ServerEnterpriseMsgData) message.getData();
            // kept for the room the join's answer (25) opens
            accountDisable = serverEnterpriseMsgData.getAccountDisable();
            // With neither flag 1 the start is sent now, unless a tip shows: then only its dialog's
            // button sends it, so the room opens once.
            if (serverEnterpriseMsgData.getAvDisable() != 1 && serverEnterpriseMsgData.getAccountDisable() != 1 && serverEnterpriseMsgData.getTipMessage().equals("")) {

                LogUtils.debug("1------" + ongoingAppointment);
                AppSettings.getInstance().sendMeetingStartWithBusiness(binding.joinButton, ongoingAppointment.getMeeting_number(), "jiarugogo");
            }

            if (!serverEnterpriseMsgData.getTipMessage().equals("")) {

                showTipDialog(serverEnterpriseMsgData.getTipMessage(), serverEnterpriseMsgData.getAvDisable(), 3, serverEnterpriseMsgData.getAccountDisable());
            }

        }


        if (type == 25) {

            // Joins with the user's own nickname and the accountDisable saved from the type 24
            // message. It depends on ongoingAppointment having been set by the ongoing-meetings
            // observer.
            viewModel.enterMeeting(binding.joinButton, this, ongoingAppointment.getMeeting_number(), UserManager.getInstance().getNickName(), ongoingAppointment.getName(), ongoingAppointment.getUser_type(), accountDisable, "join");
        }

        // enterprise check before joining the selected appointment
        if (type == 26) {
            ServerEnterpriseMsgData serverEnterpriseMsgData = (ServerEnterpriseMsgData) message.getData();

            // Entering needs both flags other than 1 and a prior appointment click; a tip's dialog
            // enters instead, so the room opens once.
            if (serverEnterpriseMsgData.getAvDisable() != 1 && serverEnterpriseMsgData.getAccountDisable() != 1 && serverEnterpriseMsgData.getTipMessage().equals("")) {
                if (selectedAppointment != null) {

                    // Unlike type 25, this passes 0 for the account flag, which this branch has
                    // already checked is not 1, and it uses the appointment's own nickname.
                    viewModel.enterMeeting(binding.recyclerView, this, selectedAppointment.getMeeting_number(), selectedAppointment.getMeeting_nick_name(), selectedAppointment.getName(), selectedAppointment.getUser_type(), 0, "yuyue");
                }
            }

            if (!serverEnterpriseMsgData.getTipMessage().equals("")) {
                showTipDialog(serverEnterpriseMsgData.getTipMessage(), serverEnterpriseMsgData.getAvDisable(), 5, serverEnterpriseMsgData.getAccountDisable());
            }
        }


        // open the live room for the selected appointment
        if (type == 27) {

            RoomConfig roomConfig = new RoomConfig();
            // selectedAppointment is read without a null check, so type 27 needs an appointment
            // click to have happened first.
            roomConfig.meetingNumber = selectedAppointment.getMeeting_number();
            String nickName = selectedAppointment.getMeeting_nick_name();
            // Falls back to the account's nickname when the appointment has none.
            roomConfig.nickName = nickName == null ? UserManager.getInstance().getNickName() : nickName;
            roomConfig.openCamera = false;
            roomConfig.openMic = false;
            roomConfig.roomName = selectedAppointment.getName();
            // The user opens the room as host only when the appointment's user_type is 1.
            roomConfig.isAnchor = selectedAppointment.getUser_type() == 1;
            roomConfig.showParticipants = true;
            LiveRoomActivity.launch(activity, roomConfig);

            // Sends the mic state for this meeting, with the value 1, after the room launch
            // starts.
            AppSettings.getInstance().sendMicState(activity, selectedAppointment.getMeeting_number(),1);
        }


        // no business yet: offer to add one
        if (type == 31) {
            MessageDialog actionDialog = new MessageDialog(activity);
            actionDialog.setTitle(activity.getResources().getString(R.string.add_business));
            actionDialog.setMessage(activity.getResources().getString(R.string.no_business));
            actionDialog.setPositiveButton(null, view -> {

                Intent intent = new Intent(view.getContext(), BusinessInfoActivity.class);
                // Only the user id is given a value. The other extras are passed as empty strings.
                intent.putExtra("userId", UserManager.getInstance().getUuid());
                intent.putExtra("registerType", "");
                intent.putExtra("deptName", "");
                intent.putExtra("applyStatus", "");
                intent.putExtra("enterpriseInviteCode", "");
                activity.startActivity(intent);
            });
            actionDialog.show();
        }
    }

    /**
     * Builds a dialog from the server's HTML tip. Its button runs the action chosen by type unless
     * avDisable is 1, and it always closes the dialog. The parameters are fixed when the dialog is
     * built, but ongoingAppointment and selectedAppointment are read when the button is pressed.
     */
    public void showTipDialog(String message, int avDisable, int type, int accountDisable) {
        MessageDialog dialog = new MessageDialog(activity);
        dialog.setTitle(R.string.tips);
        dialog.setMessage(Html.fromHtml(message));
        dialog.setPositiveButton(null, view -> {
            if (avDisable != 1) {
                if (type == 1) {
                    if (accountDisable == 1) {
                        // For a create with a disabled account, toggleRecording(1006) runs first,
                        // and the screen receives the extra AccountDisable=1.
                        AppSettings.getInstance().toggleRecording(1006);
                        Intent intent = new Intent(activity, CreateMeetingActivity.class);
                        intent.putExtra("AccountDisable", 1);
                        startActivity(intent);
                    } else {
                        IntentLauncher.startActivity(activity,CreateMeetingActivity.class);
                    }
                } else if (type == 2) {
                    if (accountDisable == 1) {

                        Intent intent = new Intent(activity, JoinMeetingActivity.class);
                        intent.putExtra("AccountDisable", 1);
                        startActivity(intent);
                    } else {
                        IntentLauncher.startActivity(activity,JoinMeetingActivity.class);
                    }
                } else if (type == 3) {
                    LogUtils.debug("2------" + ongoingAppointment);
                    AppSettings.getInstance().sendMeetingStartWithBusiness(binding.joinButton, ongoingAppointment.getMeeting_number(), "jiarugogo");

                } else if (type == 4) {
                    new ConfirmDialog(view.getContext()).show();

                } else if (type == 5) {
                    if (selectedAppointment != null) {

                        // Unlike the direct type 26 path, this passes the tip's accountDisable
                        // instead of 0.
                        viewModel.enterMeeting(binding.recyclerView, this, selectedAppointment.getMeeting_number(), selectedAppointment.getMeeting_nick_name(), selectedAppointment.getName(), selectedAppointment.getUser_type(), accountDisable, "yuyue");

                    }
                }
            }
            dialog.dismiss();
        });
        dialog.show();
    }

}
