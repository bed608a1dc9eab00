package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obrario.bl.R;

/**
 * The server's notices to the signed-in user, a web page the server renders. Back walks the page's
 * history before it closes the screen.
 */
public class NoticeMessageFragment extends WebFragment {

    @Override
    public int getLayoutId() {
        return R.layout.fragment_server_message_notice;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        View root = super.onCreateView(inflater, container);
        // The page is loaded each time the view is created and is chosen by the signed-in user's
        // uuid in the query.
        binding.webView.loadUrl(ServiceConfig.getHttpBase() + "notice?userUuid=" + UserManager.getInstance().getUuid());
        return root;
    }

    /** True when the page went back, false when the screen should close. */
    public boolean handleBackPressed() {
        // The host must call this on back; the fragment registers no back handling itself.
        if (binding.webView.canGoBack()) {
            binding.webView.goBack();
            return true;
        }
        return false;
    }
}
