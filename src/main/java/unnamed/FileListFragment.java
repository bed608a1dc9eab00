/*
 * Loads a meeting's file list for the current user into a RecyclerView and shows an empty view
 * when there are no files. onCreateView reads the newInstance arguments, sets the host's title bar
 * and starts the load, so each new view reloads. The files list is shared: the load replaces it,
 * the adapter draws it, a tap opens one entry, and the share dialog gathers its uploaders. The
 * language from event 14 is held until the share entry is tapped.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obrario.bl.R;
import com.obrario.bl.bean.FileList;
import com.obrario.bl.bean.FileListDetail;
import com.obrario.bl.ui.filebrowser.ImageShowActivity;
import com.obrario.bl.ui.web.BingoWebActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * A meeting's files from the server. An image opens full screen, any other file in the web page
 * screen. The anchor (showAuth), or whoever the server gives rights over the files, also gets the
 * entry that shares the meeting's records (MeetingShareDialog); its language switch (event 14)
 * sets the language the next share uses.
 */
public class FileListFragment extends BaseFragment {
    public FragmentFileListBinding binding;
    public boolean showAuth;
    public String title, meetingNumber, meetingTitle;
    /**
     * Share language, 1 until event 14 changes it; passed to each new MeetingShareDialog.
     */
    public int translationLanguage = 1;
    /**
     * Replaced as a whole on each successful load; the adapter reads it by position.
     */
    public final List<FileList> files = new ArrayList<>();
    public final FileAdapter adapter = new FileAdapter();
    public MeetingShareDialog shareDialog;

    public static FileListFragment newInstance(boolean showAuth, String title, String meetingNumber, String meetingTitle) {
        Bundle args = new Bundle();
        args.putBoolean("showAuth", showAuth);
        args.putString("title", title);
        args.putString("meetingNumber", meetingNumber);
        args.putString("meetingTitle", meetingTitle);
        FileListFragment fragment = new FileListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_file_list;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        Bundle args = requireArguments();
        showAuth = args.getBoolean("showAuth");
        title = args.getString("title");
        meetingNumber = args.getString("meetingNumber");
        meetingTitle = args.getString("meetingTitle");
        binding = new FragmentFileListBinding(null, inflater.inflate(getLayoutId(), container, false));
        binding.rvFile.setLayoutManager(new LinearLayoutManager(context));
        binding.rvFile.setAdapter(adapter);
        binding.tvShare.setOnClickListener(v -> showShareDialog());
        ((BaseContainerActivity) activity).titleBar.setTitle(title);
        loadFiles();
        return binding.getRoot();
    }

    @Override
    public void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    /**
     * No thread mode is given, so greenrobot delivers on the posting thread.
     */
    @Subscribe
    public void onEvent(EventMessage<?> message) {
        if (message.getCode() == 14) {
            // The data must be an Integer: other data throws ClassCastException, and null throws
            // on unboxing.
            translationLanguage = (Integer) message.getData();
        }
    }

    public void loadFiles() {
        // No view model is passed to the callback; onError below shows failures as a toast.
        new MeetingFileRepository().loadFiles(meetingNumber, UserManager.getInstance().getUuid(), 1, new RequestCallback<FileListDetail>(null) {
            @Override
            public void onSuccess(FileListDetail data) {
                files.clear();
                files.addAll(data.getFileList().getRows());
                adapter.notifyDataSetChanged();
                binding.empty.setVisibility(files.isEmpty() ? View.VISIBLE : View.GONE);
                // The share entry shows for the anchor, or when the server's fileAuthority is 1;
                // otherwise it is hidden.
                binding.tvShare.setVisibility(showAuth || data.getFileAuthority() == 1 ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onError(ErrorInfo error) {
                ToastUtils.show(context, error.getMessage());
            }
        });
    }

    /** The records of everyone who left a file here, oldest first. */
    public void showShareDialog() {
        // A LinkedHashSet drops repeated uploaders and keeps first-seen order: files by A, B, A
        // give "A,B", and an empty list gives an empty string.
        Set<String> userUuids = new LinkedHashSet<>();
        for (FileList file : files) {
            userUuids.add(file.getUser_uuid());
        }
        shareDialog = new MeetingShareDialog(activity, "asc", meetingNumber, String.join(",", userUuids), meetingTitle, translationLanguage);
        shareDialog.show();
    }

    public void open(FileList file) {
        // String.valueOf turns a missing suffix into "null", which matches no image type and opens
        // in the web screen; lowercasing lets "JPG" match.
        String suffix = String.valueOf(file.getFile_suffix_name()).toLowerCase();
        // matches needs the whole string, so "jpg" and "jpeg" match but a suffix with a leading
        // dot does not.
        if (suffix.matches("jpe?g|png|gif|bmp|webp")) {
            IntentLauncher.startActivity(context, new Intent(context, ImageShowActivity.class).putExtra("URL", file.getFile_url()));
        } else {
            BingoWebActivity.start(context, file.getFile_url(), 0);
        }
    }

    public class FileAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View item = LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_2, parent, false);
            // ViewHolder is abstract, so an empty anonymous subclass is enough here.
            return new RecyclerView.ViewHolder(item) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            FileList file = files.get(position);
            ((TextView) holder.itemView.findViewById(android.R.id.text1)).setText(file.getFile_name());
            ((TextView) holder.itemView.findViewById(android.R.id.text2)).setText(file.getUserName() + "  " + file.getCreate_time());
            // The listener is replaced on every bind, so a recycled row always opens the file it
            // now shows.
            holder.itemView.setOnClickListener(v -> open(file));
        }

        @Override
        public int getItemCount() {
            return files.size();
        }
    }
}
