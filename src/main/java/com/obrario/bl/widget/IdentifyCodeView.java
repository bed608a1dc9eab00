/*
 * A LinearLayout holding one full-width EditText whose length is capped by a LengthFilter. After
 * every edit, a TextWatcher hands the whole text to the listener. It calls onComplete when the
 * text has exactly codeLength characters and onInput otherwise.
 */
package com.obrario.bl.widget;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.LinearLayout;

/**
 * A code input (the enterprise code on the business screen). Once codeLength characters are
 * typed, the listener gets the whole code.
 */
public class IdentifyCodeView extends LinearLayout {

    public interface OnVCodeCompleteListener {
        void onComplete(String code);

        /** Each change before the code is complete. */
        void onInput(String code);
    }

    /**
     * The LengthFilter is built from this value in the constructor, so a later change moves the
     * onComplete threshold while the cap keeps the earlier value.
     */
    public int codeLength = 6;
    public final EditText editText;
    public OnVCodeCompleteListener listener;

    public IdentifyCodeView(Context context) {
        this(context, null);
    }

    public IdentifyCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        editText = new EditText(context);
        // Field initializers run before this constructor body, so the filter sees codeLength 6.
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(codeLength)});
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // With no listener set, edits only stay in the EditText.
                if (listener == null) {
                    return;
                }
                // Example with codeLength 6: typing "12345" calls onInput("12345"), the sixth
                // digit calls onComplete("123456"), and deleting one character calls
                // onInput("12345") again.
                if (s.length() == codeLength) {
                    listener.onComplete(s.toString());
                } else {
                    listener.onInput(s.toString());
                }
            }
        });
        // The EditText fills the width and wraps its height.
        addView(editText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setOnVCodeCompleteListener(OnVCodeCompleteListener listener) {
        this.listener = listener;
    }
}
