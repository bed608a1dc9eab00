package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obrario.bl.R;
import com.obrario.bl.ui.live.MeetingEditActivity;

/**
 * Edits one name in a meeting. The DummyData carries the label (hint), the current name
 * (currentName), the user (userUuid) and the meeting (meetingNumber); the saved name goes back to the
 * opener as the result's "data".
 */
public class MeetingEditFragment extends BaseFragment {
    public MeetingEditActivity.DummyData data;
    public FragmentMeetingEditBinding binding;
    public MeetingEditViewModel viewModel;

    public static MeetingEditFragment newInstance(MeetingEditActivity.DummyData data) {
        MeetingEditFragment fragment = new MeetingEditFragment();
        Bundle args = new Bundle();
        args.putParcelable(MeetingEditActivity.DUMMY_DATA_KEY, data);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_meeting_edit;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        binding = new FragmentMeetingEditBinding(null, super.onCreateView(inflater, container));
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Read here, before the observers below use its fields.
        data = requireArguments().getParcelable(MeetingEditActivity.DUMMY_DATA_KEY);
        viewModel = getViewModel(MeetingEditViewModel.class);
        binding.setViewModel(viewModel);
        binding.setLabel(data.hint);
        // the text watcher is set by the first binding pass, so the current name reaches the model
        binding.executePendingBindings();
        // Set after the first pass, so onTextChanged records the current name even if the user
        // submits without editing.
        binding.editText.setText(data.currentName);
        viewModel.submitted.observe(getViewLifecycleOwner(), text -> {
            // Null or whitespace-only text shows the label as a message, and nothing is sent.
            if (TextUtils.isEmpty(text == null ? null : text.trim())) {
                ToastUtils.show(context, data.hint);
            } else {
                // The trimmed name is the one saved and returned.
                viewModel.saveNickname(data.meetingNumber, data.userUuid, text.trim());
            }
        });
        viewModel.saved.observe(getViewLifecycleOwner(), name -> {
            // The opener reads the saved name under "data".
            activity.setResult(Activity.RESULT_OK, new Intent().putExtra("data", name));
            finish();
        });
    }
}
