package unnamed;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.obrario.bl.ui.live.MeetingEditActivity;

/**
 * Meeting edit page (meeting screens' area); here only what its screen, which the live room closes
 * when the meeting ends, needs to build.
 */
public class MeetingEditFragment extends Fragment {

    public static MeetingEditFragment newInstance(MeetingEditActivity.DummyData data) {
        MeetingEditFragment fragment = new MeetingEditFragment();
        Bundle args = new Bundle();
        args.putParcelable(MeetingEditActivity.DUMMY_DATA_KEY, data);
        fragment.setArguments(args);
        return fragment;
    }
}
