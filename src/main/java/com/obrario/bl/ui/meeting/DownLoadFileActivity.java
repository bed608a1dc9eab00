/*
 * Builds a record URL from the intent extras and downloads it into a file under FileUtils'
 * "Download" directory, showing progress in tvStatus. The callback field outlives initView: it
 * writes either the saved path or the error text into the binding. It is disposed in onDestroy
 * once the screen goes away.
 */
package com.obrario.bl.ui.meeting;

import android.content.Intent;
import android.view.ViewGroup;

import com.obrario.bl.R;

import java.io.File;

import unnamed.BaseActivity;
import unnamed.ErrorInfo;
import unnamed.FileUtils;
import unnamed.FragmentDownloadFileBinding;
import unnamed.MeetingFileRepository;
import unnamed.RequestCallback;

/**
 * Downloads a meeting's records, as MeetingShareDialog asked, into the app's "Download" folder:
 * an image for fileType 1, a PDF for fileType 2, named after the meeting.
 */
public class DownLoadFileActivity extends BaseActivity {
    public FragmentDownloadFileBinding binding;
    public File file;
    public final RequestCallback<File> callback = new RequestCallback<File>(null) {
        @Override
        public void onSuccess(File data) {
            binding.tvStatus.setText(getString(R.string.file_saved, data.getPath()));
        }

        @Override
        public void onError(ErrorInfo error) {
            binding.tvStatus.setText(getString(R.string.download_fail) + error.getMessage());
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.fragment_download_file;
    }

    @Override
    public void initView() {
        // The binding wraps the first child of the content frame; every binding view used below
        // comes from that child.
        binding = new FragmentDownloadFileBinding(null, ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0));
        Intent intent = getIntent();
        // A missing fileType defaults to 2, so the file gets ".pdf"; only 1 gives ".png". Example:
        // meetingTheme "Weekly" with fileType 1 names the file "Weekly.png", while a missing
        // meetingTheme is concatenated as "null".
        int fileType = intent.getIntExtra("fileType", 2);
        file = new File(FileUtils.getDir("Download"), intent.getStringExtra("meetingTheme") + (fileType == 1 ? ".png" : ".pdf"));
        binding.tvFileName.setText(file.getName());
        binding.tvStatus.setText(R.string.downloading);
        // translationLanguage defaults to 1 when absent; the same fileType chooses both the
        // extension above and the format requested here.
        String url = MeetingFileRepository.recordUrl(intent.getStringExtra("meetingNumber"), intent.getStringExtra("userUuids"),
                intent.getStringExtra("sortKey"), intent.getStringExtra("sort"), intent.getIntExtra("translationLanguage", 1), fileType);
        new MeetingFileRepository().download(url, file, callback);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The callback is disposed after super.onDestroy, once the screen is being torn down.
        callback.dispose();
    }
}
