package unnamed;

import android.view.View;

import androidx.fragment.app.Fragment;

/**
 * The home banner's join button: asks the server's enterprise check to join the ongoing meeting;
 * its answer (event 24) lets the home screen start the join.
 */
public class OngoingMeetingClickListener implements View.OnClickListener {
    public final Fragment screen;

    public OngoingMeetingClickListener(Fragment screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(View v) {
        // requireContext throws if the fragment is no longer attached when the click arrives.
        AppSettings.getInstance().sendBusinessCommand("jiarugoing", screen.requireContext());
    }
}
