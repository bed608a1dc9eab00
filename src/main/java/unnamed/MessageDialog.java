/*
 * Lays out a one-button message dialog in code rather than from a layout resource: a vertical
 * LinearLayout with the text above the button.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A message with one button (written for AppSettings' add-business prompt; a null button text
 * keeps the system "OK").
 */
public class MessageDialog extends android.app.Dialog {
    public final TextView messageView;
    public final Button positiveButton;

    public MessageDialog(Context context) {
        super(context);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        messageView = new TextView(context);
        positiveButton = new Button(context);
        // The label starts as the platform's OK string, so setPositiveButton(null, listener) keeps
        // it and sets only the listener.
        positiveButton.setText(android.R.string.ok);
        layout.addView(messageView);
        layout.addView(positiveButton);
        setContentView(layout);
    }

    public void setMessage(CharSequence message) {
        messageView.setText(message);
    }

    public void setPositiveButton(CharSequence text, View.OnClickListener listener) {
        if (text != null) {
            positiveButton.setText(text);
        }
        // Nothing here closes the dialog on a click. The listener has to dismiss it if that is
        // wanted.
        positiveButton.setOnClickListener(listener);
    }
}
