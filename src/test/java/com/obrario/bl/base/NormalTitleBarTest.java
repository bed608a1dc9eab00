/*
 * Checks how NormalTitleBar measures and lays out under AppTheme, whose theme gives the bar its
 * height. It then drives the chained setters for title, menu and visibility, each of which returns
 * the bar.
 */
package com.obrario.bl.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;
import android.view.View.MeasureSpec;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;

import com.obrario.bl.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NormalTitleBarTest {

    @Test
    public void keepsThemeHeightSkipsEmptyTitlesAndSetsMenuTextOnlyOnTextChild() {
        Context context = RuntimeEnvironment.getApplication();
        context.setTheme(R.style.AppTheme);
        NormalTitleBar bar = new NormalTitleBar(context);

        // The exact 10 px height is overridden: the bar reports barHeight, which the theme makes
        // larger. The exact 500 px width is kept.
        bar.measure(MeasureSpec.makeMeasureSpec(500, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(10, MeasureSpec.EXACTLY));
        assertTrue(bar.barHeight > 10);
        assertEquals(bar.barHeight, bar.getMeasuredHeight());
        assertEquals(500, bar.getMeasuredWidth());
        // a parent that gives it a large height: the children fill the bar, not the parent
        bar.measure(MeasureSpec.makeMeasureSpec(500, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(2000, MeasureSpec.EXACTLY));
        bar.layout(0, 0, 500, bar.getMeasuredHeight());
        assertEquals(bar.barHeight, bar.backButton.getMeasuredHeight());
        // The title is centred vertically: twice the space above it equals the bar height minus
        // the title height, within 1 px of rounding.
        assertEquals(bar.barHeight - bar.titleView.getMeasuredHeight(), 2 * bar.titleView.getTop(), 1);

        // A null title and resource id 0 are both skipped, so the first title stays.
        bar.setTitle("Notices").setTitle(null).setTitleRes(0);
        assertEquals("Notices", bar.titleView.getText().toString());

        // An ImageView menu cannot take text, and setMenuText must pass over it without failing.
        // The next setMenuView replaces it, so the container ends with one child.
        bar.setMenuView(new ImageView(context)).setMenuText(R.string.agree);
        AppCompatTextView menu = new AppCompatTextView(context);
        bar.setMenuView(menu).setMenuText(R.string.agree);
        assertEquals(1, bar.menuContainer.getChildCount());
        assertEquals("Agree", menu.getText().toString());

        bar.setBackVisible(false).setMenuVisible(false);
        assertEquals(View.GONE, bar.backButton.getVisibility());
        assertEquals(View.GONE, bar.menuContainer.getVisibility());
    }
}
