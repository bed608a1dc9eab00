/*
 * Checks that a LoadingDialog bound to a ViewModelBase shows and hides with its showLoading flag,
 * displays its string message, restarts its ball animation cleanly after a stop, and hides the
 * message view when given an empty text.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.obrario.bl.R;
import com.obrario.bl.widget.FourBallLoadingView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LoadingDialogTest {

    @Test
    public void followsShowLoadingRestartsBallsAndHidesEmptyMessage() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        LoadingDialog dialog = new LoadingDialog(activity, R.string.register_dialog_message);
        ViewModelBase viewModel = new ViewModelBase();
        // bindProgress ties the dialog to showLoading, so setting the flag is all it takes to show
        // or dismiss it.
        viewModel.bindProgress(dialog);

        viewModel.showLoading.set(true);
        assertTrue(dialog.isShowing());
        TextView message = dialog.findViewById(R.id.loading_message);
        assertEquals("Registering…", message.getText().toString());
        FourBallLoadingView balls = dialog.findViewById(R.id.loading_view);
        balls.startAnimation();
        assertTrue(balls.animator.isRunning());
        // a stopped view starts a fresh loop, not one that ends after a pass
        balls.stopAnimation();
        // Stopping discards the animator entirely, so the next start builds a new one whose
        // cancelled flag is clear.
        assertNull(balls.animator);
        balls.startAnimation();
        assertFalse(balls.cancelled);
        balls.stopAnimation();

        viewModel.showLoading.set(false);
        assertFalse(dialog.isShowing());

        dialog.setMessage("");
        // An empty message sets the text view to GONE rather than leaving a blank line.
        assertEquals(View.GONE, message.getVisibility());
    }
}
