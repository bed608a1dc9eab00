/*
 * Robolectric test of the clearable text field. The clear icon sits in the right-hand compound
 * drawable slot and is expected only while the field has focus and holds text. Text containing a
 * refused character is dropped whole, with a toast.
 */
package com.obrario.bl.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ClearEditTextTest {

    @Test
    public void clearIconFollowsFocusAndTextAndEmojiIsRefused() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        ClearEditText edit = new ClearEditText(activity);

        edit.setText("abc");
        // Text alone is not enough: without focus the slot stays empty.
        assertNull(edit.getCompoundDrawables()[2]);
        edit.onFocusChange(edit, true);
        assertNotNull(edit.getCompoundDrawables()[2]);
        edit.setText("");
        assertNull(edit.getCompoundDrawables()[2]);

        // The whole text is refused, not just the one character, so the field ends empty.
        edit.setText("a\u2600b");
        assertEquals("", edit.getText().toString());
        assertEquals("Input is too long", ShadowToast.getTextOfLatestToast());

        edit.setText("abc");
        edit.onFocusChange(edit, false);
        assertNull(edit.getCompoundDrawables()[2]);
    }
}
