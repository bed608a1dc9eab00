/*
 * An AppCompatEditText that shows a clear icon at its right edge while it has focus and holds
 * text, and empties itself when that icon is tapped. All input passes an emoji filter, and when
 * android:maxLength is set it also passes a length filter; either filter shows a toast when it
 * drops input. Text watchers added by callers are wrapped so that the clear-icon update runs
 * before each one. The wrappers map lets removeTextChangedListener find the wrapper that was
 * actually added. The focused flag, set by this view's own focus listener, gates the icon updates
 * in those wrappers.
 */
package com.obrario.bl.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.res.ResourcesCompat;

import com.obrario.bl.R;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import unnamed.ToastUtils;

/**
 * feature: 带有清空文本功能的 EditText.
 */
public class ClearEditText extends AppCompatEditText implements View.OnFocusChangeListener {

    /**
     * Icon drawn at the right while shown; it is taken from the layout's right drawable or a
     * default, and its bounds are set in init.
     */
    public Drawable clearIcon;
    /**
     * 标志 View 是否获得了焦点
     * 该属性仅用于 TextWatch 判断
     */
    public boolean focused;
    /**
     * The wrapper added for each caller's watcher, so that removing the watcher removes it. Made
     * on first use: the super constructor adds a watcher before this class's fields are set.
     */
    public Map<TextWatcher, TextWatcher> wrappers;

    public ClearEditText(Context context) {
        this(context, null);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.maxLength});
        // 读出限制的长度，默认无限制。
        int maxLength = a.getInt(0, -1);
        a.recycle();

        init(context, maxLength);
    }

    /**
     * Setup for EditText.
     */
    private void init(Context context, int maxLength) {
        // 限制最大长度
        if (maxLength == -1) {
            // setFilters replaces any filters already on the view, and the emoji filter always
            // comes first.
            setFilters(new InputFilter[]{new EmojiInputFilter(context)});
        } else {
            setFilters(new InputFilter[]{new EmojiInputFilter(context), new InputFilter.LengthFilter(maxLength) {
                @Override
                public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                    // LengthFilter returns null when the whole insertion fits. For example, with
                    // maxLength 5, text "abcd" and "xy" typed, it returns "x", which is non-null,
                    // so the toast shows.
                    CharSequence kept = super.filter(source, start, end, dest, dstart, dend);
                    // a cut insertion tells the user the field is full
                    if (kept != null) {
                        ToastUtils.show(context, R.string.input_error);
                    }
                    return kept;
                }
            }});
        }

        //获取EditText的DrawableRight,假如没有设置我们就使用默认的图片
        clearIcon = getCompoundDrawables()[2];
        if (clearIcon == null) {
            clearIcon = ResourcesCompat.getDrawable(getResources(), R.drawable.ic_close, null);
        }

        if (clearIcon != null) {
            // setCompoundDrawables draws with the drawable's own bounds, so without these the icon
            // would have zero size.
            clearIcon.setBounds(0, 0, clearIcon.getIntrinsicWidth(), clearIcon.getIntrinsicHeight());
        }

        // The view listens to its own focus; a subclass overriding onFocusChange must call through
        // to keep focused current.
        setOnFocusChangeListener(this);
        // Installs the clear-icon watcher with no caller watcher; in a subclass this call reaches
        // the subclass override first.
        addTextChangedListener(null);
    }

    /**
     * 根据输入框输入值的长度来决定是否显示 TextWatch 叉叉.
     */
    public static void updateClearIcon(final ClearEditText editText, boolean show) {
        editText.setDrawableRightVisible(show);
    }

    private void setDrawableRightVisible(boolean visible) {
        Drawable drawableRight = visible ? clearIcon : null;
        // The other three compound drawables are read back and kept; only the right one changes.
        setCompoundDrawables(getCompoundDrawables()[0],
                getCompoundDrawables()[1],
                drawableRight,
                getCompoundDrawables()[3]);
    }

    @Override
    public void addTextChangedListener(TextWatcher watcher) {
        super.addTextChangedListener(wrap(watcher, new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                if (watcher != null) {
                    watcher.beforeTextChanged(s, start, count, after);
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Gated on focus, so text set on an unfocused field leaves the icon hidden.
                if (focused) {
                    updateClearIcon(ClearEditText.this, s.length() > 0);
                }

                if (watcher != null) {
                    watcher.onTextChanged(s, start, before, count);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (watcher != null) {
                    watcher.afterTextChanged(s);
                }
            }
        }));
    }

    /** Notes wrapper as the watcher added for watcher, and returns it. */
    TextWatcher wrap(TextWatcher watcher, TextWatcher wrapper) {
        if (wrappers == null) {
            wrappers = new HashMap<>();
        }
        // A later add of the same watcher replaces its entry, and internal watchers all share the
        // null key.
        wrappers.put(watcher, wrapper);
        return wrapper;
    }

    @Override
    public void removeTextChangedListener(TextWatcher watcher) {
        // A subclass's wrapper is wrapped again here, so the chain leads to the one added.
        while (wrappers != null && wrappers.containsKey(watcher)) {
            // Example: a subclass notes w to A, then this class notes A to B, the watcher given to
            // TextView; the loop walks w, A, B, deleting each entry, and ends on B.
            watcher = wrappers.remove(watcher);
        }
        // TextView gets the end of the chain, or the watcher itself if it was never wrapped.
        super.removeTextChangedListener(watcher);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Stored before the null check below, so the watchers always see the current focus.
        this.focused = hasFocus;

        if (hasFocus) {
            if (getText() == null) {
                return;
            }
            boolean show = getText().length() > 0;
            setDrawableRightVisible(show);
        } else {
            setDrawableRightVisible(false);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Checked on release only; the event still goes on to super for cursor and focus handling.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            //getTotalPaddingRight ： 右内边距 + DrawableRight 的宽度 + DrawablePadding
            // getPaddingRight：右内边距
            boolean isClearAction = (getCompoundDrawables()[2] != null)
                    && event.getX() > (getWidth() - getTotalPaddingRight())
                    && (event.getX() < ((getWidth() - getPaddingRight())));

            // The hit area runs from the icon's left edge, including drawable padding, to the
            // inner edge of the right padding: width 500, padding 20, icon 40 and drawablePadding
            // 10 give 430 < x < 480.
            if (isClearAction) {
                // Clearing fires the watchers, which hide the icon while focused.
                this.setText("");
            }
        }

        return super.onTouchEvent(event);
    }

    // 保证光标一直在文本最后面
    @Override
    public void setText(CharSequence text, BufferType type) {
        super.setText(text, type);

        if (TextUtils.isEmpty(text)) {
            return;
        }

        // The cursor is moved to the end of the text the filters kept. Empty or null text returns early, so setSelection is
        // never called with a null text.
        setSelection(getText().length());
    }

    /**
     * Define a emoji input filter.
     */
    public static class EmojiInputFilter implements InputFilter {

        /**
         * Matches any character in the listed ranges; one match anywhere rejects the whole
         * insertion.
         */
        public Pattern emojiPattern = Pattern.compile("[\uD83C\uDC00-\uD83C\uDFFF]|[\uD83D\uDC00-\uD83D\uDFFF]|[\u2600-\u27ff]",
                Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);

        public Context context;

        public EmojiInputFilter(Context context) {
            this.context = context;
        }

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            Matcher m = emojiPattern.matcher(source);
            if (m.find()) {
                ToastUtils.show(context, R.string.input_error);
                // The empty result drops the inserted text, and the toast tells the user why.
                return "";
            }

            // Returning source keeps the insertion as typed.
            return source;
        }
    }
}
