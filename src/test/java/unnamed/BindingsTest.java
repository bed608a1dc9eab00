/*
 * Robolectric tests of generated data-binding classes for several layouts. Each test inflates a
 * layout with the app theme, wraps the root in its binding, sets a view model and calls
 * executePendingBindings before reading views. They check that the mapper picks the binding class
 * by layout tag and that view ids map to binding fields. They also check that one-way fields flow
 * from model to views, while typed text and clicks flow back to the model.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.obrario.bl.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BindingsTest {

    /**
     * Inflates a layout under the app theme with no parent, so the returned view is the layout
     * root itself.
     */
    private View inflate(int layout) {
        return LayoutInflater.from(new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme))
                .inflate(layout, null);
    }

    @Test
    public void mapperPicksTheBindingByLayoutTagAndRefusesAnotherTag() {
        assertTrue(DataBindingUtil.bind(inflate(R.layout.fragment_home)) instanceof FragmentHomeBinding);
        View dialog = inflate(R.layout.dialog_common);
        // The base bind method is expected to reject the dialog layout's root with
        // IllegalArgumentException, because its tag belongs to another layout.
        assertThrows(IllegalArgumentException.class, () -> FragmentForgetPasswordBindingBase.bind(dialog));
    }

    @Test
    public void homeBindingMapsViewsAndFollowsTheModel() {
        View root = inflate(R.layout.fragment_home);
        FragmentHomeBinding binding = new FragmentHomeBinding(null, root);
        // Both fields are expected to be the very views found by these ids in the inflated tree.
        assertSame(root.findViewById(R.id.reserved_list), binding.recyclerView);
        assertSame(root.findViewById(R.id.tv_join_meeting), binding.joinButton);

        HomeMeetingViewModel model = new HomeMeetingViewModel();
        model.title.set("Weekly");
        model.visibility.set(View.GONE);
        binding.setViewModel(model);
        // Model values reach the views only when pending bindings run, so each check follows this
        // call.
        binding.executePendingBindings();
        assertEquals("Weekly", binding.tvJoinMeeting.getText().toString());
        assertEquals(View.GONE, binding.tvJoinMeeting.getVisibility());

        // a change of the observed field alone is rebound
        model.title.set("Daily");
        // Only the title changed, and the binding is expected to pick that up through the
        // observable field without setViewModel being called again.
        binding.executePendingBindings();
        assertEquals("Daily", binding.tvJoinMeeting.getText().toString());
    }

    @Test
    public void meetingEditBindingPassesTypedTextToTheModel() {
        FragmentMeetingEditBinding binding = new FragmentMeetingEditBinding(null, inflate(R.layout.fragment_meeting_edit));
        MeetingEditViewModel model = new MeetingEditViewModel();
        binding.setViewModel(model);
        binding.setLabel("Subject");
        binding.executePendingBindings();
        assertEquals("Subject", binding.tvLabel.getText().toString());

        // The click on the action view is what is expected to hand the edit text's current content
        // to the model's submitted value.
        binding.editText.setText("Budget review");
        binding.tvAction.performClick();
        assertEquals("Budget review", model.submitted.getValue());
    }

    @Test
    public void forgetPasswordBindingDrivesTheSendCodeButton() {
        FragmentForgetPasswordBinding binding =
                new FragmentForgetPasswordBinding(null, inflate(R.layout.fragment_forget_password));
        ForgetPasswordViewModel model = new ForgetPasswordViewModel();
        binding.setViewModel(model);
        model.sendCodeEnabled.set(false);
        model.countDownText.set("59 s");
        // Both fields were set after setViewModel, so this call applies them to the button's
        // enabled state and text.
        binding.executePendingBindings();
        assertFalse(binding.sendCodeButton.isEnabled());
        assertEquals("59 s", binding.sendCodeButton.getText().toString());

        // Two-way binding: typing into the inputs updates the model fields with no
        // executePendingBindings call in between.
        binding.accountInput.setText("13800000000");
        binding.passwordInput.setText("secret");
        assertEquals("13800000000", model.account.toString());
        assertEquals("secret", model.password.toString());
    }
}
