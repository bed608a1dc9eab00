/*
 * Robolectric test of the web page activity. It starts the activity through its static start
 * helper, then rebuilds it from the captured intent with its statics cleared. It then checks the
 * title bar text, the loaded URL and how the two back paths walk web history before closing.
 */
package com.obrario.bl.ui.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.webkit.WebView;

import com.obrario.bl.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BingoWebActivityTest {

    @Test
    public void showsPageWithTitleAndBackWalksHistoryBeforeClosing() {
        Application app = RuntimeEnvironment.getApplication();
        BingoWebActivity.start(app, "http://policy.example", R.string.protocol_title_2);
        // made anew after the process was killed in the background: the statics start over
        BingoWebActivity.titleRes = 0;
        // Building from the intent the helper sent means the title expected below cannot rest on
        // the cleared static alone.
        BingoWebActivity activity = Robolectric.buildActivity(BingoWebActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();

        assertEquals("Privacy Policy", activity.titleBar.titleView.getText().toString());
        WebView web = activity.webFragment.getBinding().webView;
        assertEquals("http://policy.example", shadowOf(web).getLastLoadedUrl());

        // the page, then a link followed inside it
        shadowOf(web).pushEntryToHistory("http://policy.example");
        shadowOf(web).pushEntryToHistory("http://policy.example/part-2");
        // With two history entries, the title bar back button goes back once in the WebView
        // instead of closing the activity.
        activity.titleBar.backButton.performClick();
        assertEquals(1, shadowOf(web).getGoBackInvocations());
        assertFalse(activity.isFinishing());

        // After that single step only the first entry is left, so the system back press is
        // expected to finish the activity.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
