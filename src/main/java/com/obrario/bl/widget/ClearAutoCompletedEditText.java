/*
 * Extends the clear-button field with a drop-down of earlier entries. saveToCache stores the
 * current text as a key in a SharedPreferences file. While the field has focus, each text change
 * looks up every stored key that contains the typed text. Hits are shown in a RecyclerView inside
 * a PopupWindow built on first use and placed below the field. Tapping a hit writes it back into
 * the field, closes the popup and tells the optional listener. The popup also closes when the text
 * empties, nothing matches, focus is lost or the view leaves its window, and nothing is suggested
 * until a cache name is set.
 */
package com.obrario.bl.widget;

import androidx.annotation.NonNull;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obrario.bl.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * feature: 带有清空文本功能的 EditText.
 */
public class ClearAutoCompletedEditText extends ClearEditText {
    /**
     * Preferences file whose keys are the cached entries; it stays null until a non-empty cache
     * name is given, and while it is null nothing is saved or suggested.
     */
    public SharedPreferences cachePrefs;

    /**
     * Built once in the constructor and handed to the PopupWindow as its content when the popup is
     * first made.
     */
    public RecyclerView recyclerView;
    public SuggestionAdapter suggestionAdapter;
    /**
     * Made on the first lookup that has hits and reused after that; dismissPopup allows for it
     * still being null.
     */
    public PopupWindow popupWindow;

    /**
     * The view hold and display one suggestion entry.
     */
    public static final class SuggestionViewHolder extends RecyclerView.ViewHolder {

        public SuggestionViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    /**
     * 刷新建议的内容.
     *
     * @param text 输入的文本内容
     */
    public static void refreshSuggestions(final ClearAutoCompletedEditText editText, String text) {
        editText.showSuggestions(text);
    }

    /**
     * 隐藏建议的内容.
     */
    public static void hideSuggestions(final ClearAutoCompletedEditText editText) {
        editText.dismissPopup();
    }

    /**
     * 为 EditText 输入的内容提供一系列相关的建议。
     * <p>
     * 该类使用 {@link ClearAutoCompletedEditText} 作为宿主。
     */
    public static final class SuggestionAdapter extends RecyclerView.Adapter<SuggestionViewHolder> {

        /**
         * Host field: its text size and padding style the rows, and a tapped row is written into
         * it.
         */
        public ClearAutoCompletedEditText editText;
        /**
         * Rows shown, kept as the list given; null counts as zero rows.
         */
        public List<String> items;
        public OnSuggestionSelectedListener listener;

        public interface OnSuggestionSelectedListener {

            void onSuggestionSelected(String item);
        }

        public SuggestionAdapter(ClearAutoCompletedEditText editText) {
            this.editText = editText;
        }

        public void setItems(List<String> items) {
            this.items = items;
            // Redraws every row; the popup height is set separately in showSuggestions.
            notifyDataSetChanged();
        }

        public void setOnSuggestionSelectedListener(OnSuggestionSelectedListener listener) {
            this.listener = listener;
        }

        @Override
        public int getItemCount() {
            return items == null ? 0 : items.size();
        }

        @NonNull
        @Override
        public SuggestionViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            TextView tv = new TextView(parent.getContext());
            tv.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
                    AbsListView.LayoutParams.WRAP_CONTENT));
            tv.setBackgroundResource(R.drawable.shape_popup_item_bg);
            // The size is copied in pixels, so rows match the field whatever unit the field's size
            // was set in.
            tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, editText.getTextSize());
            // Rows reuse the field's side padding and trim 10 px from its top and bottom padding.
            tv.setPadding(editText.getPaddingStart(), editText.getPaddingTop() - 10,
                    editText.getPaddingEnd(), editText.getPaddingBottom() - 10);
            tv.setTextColor(parent.getResources().getColor(R.color.color_text_main));

            return new SuggestionViewHolder(tv);
        }

        @Override
        public void onBindViewHolder(@NonNull SuggestionViewHolder holder, int position) {
            final String item = items.get(position);
            ((TextView) holder.itemView).setText(item);
            holder.itemView.setOnClickListener((v) -> {
                // setText fires the watchers, which may refresh the popup for the new text while
                // focused, so hiding comes after it and leaves the popup closed.
                editText.setText(item);
                hideSuggestions(editText);
                if (listener != null) {
                    // The listener runs after the field already holds the chosen text.
                    listener.onSuggestionSelected(item);
                }
            });
        }
    }

    /**
     * 查询缓存.
     *
     * @param hint
     * @return 返回和 hint 相符的键集合.
     */
    private List<String> findCachedKeys(String hint) {
        if (cachePrefs == null) {
            return null;
        }

        // Only the keys are read, matched by case-sensitive substring: hint "an" hits "banana" and
        // "and" but not "AN".
        Map<String, ?> keySets = cachePrefs.getAll();
        List<String> hits = new ArrayList<>();

        for (Map.Entry entry : keySets.entrySet()) {
            if (((String) entry.getKey()).contains(hint)) {
                hits.add((String) entry.getKey());
            }
        }

        // An empty result becomes null, which showSuggestions takes as the cue to close the popup.
        return !hits.isEmpty() ? hits : null;
    }

    private void initRecyclerView(Context context) {
        recyclerView = new RecyclerView(context);
        recyclerView.setPadding(10, 10, 10, 10);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));

        suggestionAdapter = new SuggestionAdapter(this);
        recyclerView.setAdapter(suggestionAdapter);

        // Registers this class's popup watcher with no caller watcher behind it.
        addTextChangedListener(null);
    }

    public ClearAutoCompletedEditText(Context context) {
        this(context, null);
    }

    public ClearAutoCompletedEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public ClearAutoCompletedEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.ClearAutoCompletedEditText);
        // A missing or empty value leaves cachePrefs null.
        setCacheDBName(ta.getString(R.styleable.ClearAutoCompletedEditText_cacheDBName));

        // The adapter built here must exist before setOnTextSelectedListener is called.
        initRecyclerView(context);

        ta.recycle();
    }

    @Override
    public void addTextChangedListener(TextWatcher watcher) {
        // Each call adds a fresh wrapper and never replaces an earlier one. Both this override and
        // ClearEditText's run for every caller, so the popup logic and the clear-icon logic both
        // fire for each watcher added; removing the watcher removes both wrappers.
        super.addTextChangedListener(wrap(watcher, new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                if (watcher != null) {
                    watcher.beforeTextChanged(s, start, count, after);
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Gated on focus, so text set in code on an unfocused field opens no popup.
                if (focused) {
                    if (s.length() > 0) {
                        refreshSuggestions(ClearAutoCompletedEditText.this, s.toString());
                    } else {
                        hideSuggestions(ClearAutoCompletedEditText.this);
                    }
                }

                // The caller's own watcher runs after the popup work for the same change.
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

    /**
     * 将输入内容存入缓存.
     */
    public void saveToCache() {
        if (cachePrefs == null) {
            return;
        }

        Editable editable = getText();
        if (TextUtils.isEmpty(editable)) {
            return;
        }
        // Single characters are never stored: "a" is skipped while "ab" is saved. Because the text
        // is both key and value, saving the same text again keeps one entry, and apply writes in
        // the background.
        if (editable.length() > 1) {
            cachePrefs.edit().putString(editable.toString(), editable.toString()).apply();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        // Closes the popup so it does not stay open after the field has left its window.
        dismissPopup();
    }

    private void dismissPopup() {
        // 关闭弹窗
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    private void showSuggestions(String text) {
        // 获取缓存的 KEY
        List<String> keys = findCachedKeys(text);
        if (keys != null) {
            if (popupWindow == null) {
                // Width is 4/5 of the field's width; the height given here is replaced just below
                // on every lookup.
                popupWindow = new PopupWindow(recyclerView, getWidth() * 4 / 5, getHeight());

                popupWindow.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.shape_bg_popupwindow, null));
            }

            int targetHeight = getHeight();
            // One field height per row, capped at three rows: a 120 px field with 5 hits gives 360
            // px, and with 2 hits gives 240 px; further rows scroll inside the list.
            targetHeight *= Math.min(keys.size(), 3);
            popupWindow.setHeight(targetHeight);

            suggestionAdapter.setItems(keys);

            // 防止重复弹窗
            if (!popupWindow.isShowing()) {
                // Drops 10 px below the field's bottom edge.
                popupWindow.showAsDropDown(this, 0, 10);
            }
        } else {
            dismissPopup();
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // super records the focus and updates the clear icon; losing focus here also closes the
        // popup.
        super.onFocusChange(v, hasFocus);
        if (!hasFocus) {
            dismissPopup();
        }
    }

    /**
     * Set the DB name of cache.
     * <p>
     * Nullable.
     * <p>
     * if dbName is null or empty, the cache is left unchanged.
     *
     * @param dbName The DB name.
     */
    public void setCacheDBName(String dbName) {
        // Null or empty leaves any earlier cache in place; MODE_PRIVATE keeps the file to this
        // app.
        if (!TextUtils.isEmpty(dbName)) {
            cachePrefs = getContext().getSharedPreferences(dbName, Context.MODE_PRIVATE);
        }
    }

    /**
     * Set the listener for EditText selected.
     *
     * @param listener The listener.
     */
    public void setOnTextSelectedListener(SuggestionAdapter.OnSuggestionSelectedListener listener) {
        // Forwards to the adapter built in the constructor.
        suggestionAdapter.setOnSuggestionSelectedListener(listener);
    }
}
