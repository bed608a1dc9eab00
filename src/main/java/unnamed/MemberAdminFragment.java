package unnamed;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.obrario.bl.bean.MeetingUser;

import java.util.ArrayList;

/**
 * Member admin page (meeting screens' area); here only what the live room's member entry needs:
 * the page gets the meeting, whether this user is the anchor, and the room's members.
 */
public class MemberAdminFragment extends Fragment {

    public static MemberAdminFragment newInstance(String meetingNumber, boolean anchor, ArrayList<MeetingUser> users) {
        MemberAdminFragment fragment = new MemberAdminFragment();
        Bundle args = new Bundle();
        args.putString("MeetingNumber", meetingNumber);
        args.putBoolean("Anchor", anchor);
        args.putParcelableArrayList("meetingUsers", users);
        fragment.setArguments(args);
        return fragment;
    }
}
