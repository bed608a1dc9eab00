/*
 * Wraps a plain Android dialog around R.layout.dialog_message and holds its four text views, so
 * callers set the title, message, alignment and buttons by text or by string id. Both button kinds
 * go through setButton, which sets the text when one is given, installs the listener and makes the
 * button visible.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.obrario.bl.R;

/**
 * The app's message dialog: a title, a message and up to two buttons, each shown once it is set.
 * A null button text keeps the layout's text.
 */
public class Dialog extends android.app.Dialog {
    public TextView titleView;
    public TextView messageView;
    public TextView positiveButton;
    public TextView negativeButton;

    public Dialog(Context context) {
        super(context);
        // Android requires window features before setContentView, so this line must stay first;
        // the layout draws its own title instead.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_message);
        titleView = findViewById(R.id.dialog_title);
        messageView = findViewById(R.id.dialog_message);
        positiveButton = findViewById(R.id.dialog_positive);
        negativeButton = findViewById(R.id.dialog_negative);
    }

    /**
     * Overridden so the title goes into the layout's view rather than the window title, which the
     * no-title feature hides.
     */
    @Override
    public void setTitle(int titleId) {
        titleView.setText(titleId);
    }

    @Override
    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }

    public void setMessage(int messageId) {
        messageView.setText(messageId);
    }

    public void setMessage(CharSequence message) {
        messageView.setText(message);
    }

    /** Aligns the message, e.g. Gravity.START for a longer text. */
    public void setGravity(int gravity) {
        messageView.setGravity(gravity);
    }

    public void setPositiveButton(int textId, View.OnClickListener listener) {
        setButton(positiveButton, getContext().getText(textId), listener);
    }

    public void setPositiveButton(CharSequence text, View.OnClickListener listener) {
        setButton(positiveButton, text, listener);
    }

    public void setNegativeButton(int textId, View.OnClickListener listener) {
        setButton(negativeButton, getContext().getText(textId), listener);
    }

    public void setNegativeButton(CharSequence text, View.OnClickListener listener) {
        setButton(negativeButton, text, listener);
    }

    private void setButton(TextView button, CharSequence text, View.OnClickListener listener) {
        if (text != null) {
            button.setText(text);
        }
        // The listener is attached as given and does not dismiss the dialog; a listener that
        // should close it must call dismiss itself.
        button.setOnClickListener(listener);
        button.setVisibility(View.VISIBLE);
    }
}
