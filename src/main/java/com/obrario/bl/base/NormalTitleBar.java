/*
 * Title bar view that inflates layout_toolbar into itself, with a back button, title, menu
 * container and divider. It always measures to the theme's action bar height. Setters return the
 * bar so calls can be chained. The menu text, color, size and background setters act only on the
 * single child that setMenuView puts in the container.
 */
package com.obrario.bl.base;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.obrario.bl.R;


public class NormalTitleBar extends FrameLayout {
    public AppCompatImageView backButton;
    public ViewGroup menuContainer;
    public AppCompatTextView titleView;
    public View divider;
    /**
     * Pixel height read from the theme's actionBarSize once in init; onMeasure uses it for every
     * measure pass.
     */
    public int barHeight;

    public NormalTitleBar(@NonNull Context context) {
        super(context);
        // All four constructors end in init, so the child views exist however the bar is created.
        init(context);
    }

    public NormalTitleBar(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public NormalTitleBar(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public NormalTitleBar(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    private void init(Context context) {
        // Inflating with this bar as root attaches the layout's views to it before findViewById
        // looks them up.
        inflate(context, R.layout.layout_toolbar, this);

        backButton = findViewById(R.id.iv_back);
        titleView = findViewById(R.id.tv_title);
        menuContainer = findViewById(R.id.iv_menu);
        divider = findViewById(R.id.v_divider);

        final TypedValue typedValue = new TypedValue();
        // The attribute is resolved to a resource id that is then read as a dimension, so the
        // theme's actionBarSize must point to a dimension resource.
        getContext().getTheme().resolveAttribute(android.R.attr.actionBarSize, typedValue, true);
        barHeight = getResources().getDimensionPixelSize(typedValue.resourceId);

        // The bar starts with colorPrimary as its background; setBarBackground can replace it
        // later.
        setBarBackground(R.color.colorPrimary);
    }

    /**
     * 设置 title
     */
    public NormalTitleBar setTitle(String title) {
        // A null title leaves the current text unchanged.
        if (title == null) {
            return this;
        }
        titleView.setText(title);
        return this;
    }

    /**
     * 设置 title
     */
    public NormalTitleBar setTitleRes(int titleId) {
        // 0 is never a valid resource id, so it is treated as no title and ignored.
        if (titleId == 0) {
            return this;
        }
        setTitle(getContext().getString(titleId));
        return this;
    }

    /**
     * 设置分割线颜色
     */
    public NormalTitleBar setDividerBackground(int colorRes) {
        divider.setBackgroundResource(colorRes);
        return this;
    }

    public NormalTitleBar setDividerVisible(boolean visible) {
        divider.setVisibility(visible ? VISIBLE : GONE);
        return this;
    }

    public NormalTitleBar setTitleColor(int colorRes) {
        // Takes a color resource id and resolves it, unlike setMenuTextColor, which takes the
        // color value itself.
        titleView.setTextColor(getContext().getResources().getColor(colorRes));
        return this;
    }

    public NormalTitleBar setBackIcon(int resId) {
        backButton.setImageResource(resId);
        return this;
    }


    public NormalTitleBar setBackVisible(boolean visible) {
        backButton.setVisibility(visible ? VISIBLE : GONE);
        return this;
    }

    public NormalTitleBar setBackClickListener(OnClickListener onBackClickListener) {
        backButton.setOnClickListener(onBackClickListener);
        return this;
    }

    public NormalTitleBar setMenuView(View view) {
        // Earlier menu views are removed first, so afterwards the container holds exactly this one
        // view.
        menuContainer.removeAllViews();
        menuContainer.addView(view);
        return this;
    }

    public NormalTitleBar setMenuClickListener(OnClickListener clickListener) {
        // The listener goes on the container, not on the view added by setMenuView.
        menuContainer.setOnClickListener(clickListener);
        return this;
    }

    public NormalTitleBar setMenuText(int textResId) {
        // Does nothing unless the container holds exactly one child that is an AppCompatTextView,
        // as after setMenuView with a text view. The color and size setters below follow the same
        // rule.
        if (menuContainer.getChildCount() == 1) {
            final View child = menuContainer.getChildAt(0);
            if (child instanceof AppCompatTextView) {
                ((AppCompatTextView) child).setText(textResId);
            }
        }
        return this;
    }

    public NormalTitleBar setMenuTextColor(int color) {
        if (menuContainer.getChildCount() == 1) {
            final View child = menuContainer.getChildAt(0);
            if (child instanceof AppCompatTextView) {
                ((AppCompatTextView) child).setTextColor(color);
            }
        }
        return this;
    }

    /**
     * The int is passed to TextView.setTextSize(float), which reads it as scaled pixels (sp).
     */
    public NormalTitleBar setMenuTextSize(int textSize) {
        if (menuContainer.getChildCount() == 1) {
            final View child = menuContainer.getChildAt(0);
            if (child instanceof AppCompatTextView) {
                ((AppCompatTextView) child).setTextSize(textSize);
            }
        }
        return this;
    }

    public NormalTitleBar setMenuBackground(int resId) {
        // Delegates to setMenuBackgroundRes, which sets the resource on the single menu child of
        // any view type, not on the container.
        return setMenuBackgroundRes(resId);
    }

    public NormalTitleBar setMenuBackgroundRes(int colorRes) {
        if (menuContainer.getChildCount() == 1) {
            final View child = menuContainer.getChildAt(0);
            child.setBackgroundResource(colorRes);
        }
        return this;
    }

    public NormalTitleBar setMenuVisible(boolean visible) {
        menuContainer.setVisibility(visible ? VISIBLE : GONE);
        return this;
    }

    public NormalTitleBar setBarBackground(int barBackground) {
        setBackgroundResource(barBackground);
        return this;
    }

    public NormalTitleBar setBarVisible(boolean visible) {
        // GONE makes the bar take no space in its parent's layout.
        setVisibility(visible ? VISIBLE : GONE);
        return this;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height passed in by the parent is ignored. The bar and its children always measure
        // to barHeight, while the width follows the parent's spec size.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(barHeight, MeasureSpec.EXACTLY));
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), barHeight);
    }
}
