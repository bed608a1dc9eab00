package unnamed;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

/**
 * Meeting file list page (files area); here only what the live room's files entry needs: the page
 * gets the meeting it lists.
 */
public class FileListFragment extends Fragment {

    public static FileListFragment newInstance(boolean showAuth, String title, String meetingNumber, String meetingTitle) {
        FileListFragment fragment = new FileListFragment();
        Bundle args = new Bundle();
        args.putBoolean("showAuth", showAuth);
        args.putString("title", title);
        args.putString("meetingNumber", meetingNumber);
        args.putString("meetingTitle", meetingTitle);
        fragment.setArguments(args);
        return fragment;
    }
}
