package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.obrario.bl.R;

/**
 * A progress dialog: the four running balls (FourBallLoadingView) over an optional message.
 * Back cancels it, which its owners use to cancel the request.
 */
public class LoadingDialog extends android.app.Dialog {
    public TextView messageView;

    public LoadingDialog(Context context, int messageId) {
        // getText keeps any styling of the string resource.
        this(context, context.getText(messageId));
    }

    public LoadingDialog(Context context, CharSequence message) {
        super(context);
        // This must come before setContentView, or the window throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_loading);
        messageView = findViewById(R.id.loading_message);
        // Only a touch outside is blocked, while back still cancels.
        setCanceledOnTouchOutside(false);
        setMessage(message);
    }

    /** An empty message hides the text line. */
    public void setMessage(CharSequence message) {
        messageView.setText(message);
        messageView.setVisibility(TextUtils.isEmpty(message) ? View.GONE : View.VISIBLE);
    }
}
