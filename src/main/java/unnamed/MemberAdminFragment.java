/*
 * Shows a meeting's members in a list. newInstance stores the meeting number, the anchor flag and
 * the users under fixed Bundle keys, and onViewCreated reads them back. The key strings in both
 * methods must stay identical. The adapter built here gets this fragment and, later, each activity
 * result.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obrario.bl.R;
import com.obrario.bl.bean.MeetingUser;

import java.util.ArrayList;

/**
 * The meeting's members; the anchor gets actions on each member, everyone may rename themselves
 * (MeetingEditActivity, whose result comes back through onActivityResult).
 */
public class MemberAdminFragment extends BaseFragment {
    public MemberAdapter adapter;

    public static MemberAdminFragment newInstance(String meetingNumber, boolean anchor, ArrayList<MeetingUser> users) {
        MemberAdminFragment fragment = new MemberAdminFragment();
        Bundle args = new Bundle();
        args.putString("MeetingNumber", meetingNumber);
        args.putBoolean("Anchor", anchor);
        args.putParcelableArrayList("meetingUsers", users);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_member_admin;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        Bundle args = requireArguments();
        // The fragment is passed in as well as the meeting number and anchor flag taken from the
        // arguments.
        adapter = new MemberAdapter(this, args.getString("MeetingNumber"), args.getBoolean("Anchor"));
        // The list comes back as the same MeetingUser type that newInstance put in.
        ArrayList<MeetingUser> users = args.getParcelableArrayList("meetingUsers");
        adapter.setData(users);
        RecyclerView list = view.findViewById(R.id.rv_member);
        list.setLayoutManager(new LinearLayoutManager(context));
        list.setAdapter(adapter);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is forwarded unfiltered, and the adapter checks requestCode itself. The
        // adapter has to exist, so this needs onViewCreated to have run.
        adapter.onEditResult(requestCode, resultCode, data);
    }
}
