package unnamed;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;

/**
 * The first-start dialog with the user agreement and privacy policy: the text is appended in
 * pieces (links as clickable spans) and build() puts it in the message.
 */
public class ProtocolDialog extends Dialog {
    /**
     * The builder is kept across appendText calls, and the spans in each part carry over.
     */
    public final SpannableStringBuilder text = new SpannableStringBuilder();

    public ProtocolDialog(Context context) {
        super(context);
    }

    public void appendText(CharSequence part) {
        text.append(part);
    }

    /**
     * Meant to run after the last appendText call, when the text is complete.
     */
    public void build() {
        messageView.setText(text);
        // without it the clickable spans do not react to taps
        messageView.setMovementMethod(LinkMovementMethod.getInstance());
    }
}
