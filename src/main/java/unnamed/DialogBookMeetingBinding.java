/*
 * Builds the book-meeting dialog's binding by mapping its twelve views with ids into slots and
 * handing them to the base constructor, each cast to its widget type. There are no included
 * layouts and no observed fields, so after construction the binding only tags the root and
 * schedules one pass.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.obrario.bl.R;
import com.obrario.bl.widget.ClearEditText;

/**
 * Binding for R.layout.dialog_book_meeting. The layout has no variables; the binding only maps
 * the dialog's views by id.
 */
public class DialogBookMeetingBinding extends DialogBookMeetingBindingBase {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        // Slots follow the order of DialogBookMeetingBindingBase's constructor; slot 0 is the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_close, 1);
        sViewsWithIds.put(R.id.et_search, 2);
        sViewsWithIds.put(R.id.ll_booking, 3);
        sViewsWithIds.put(R.id.ll_time, 4);
        sViewsWithIds.put(R.id.tv_book_title, 5);
        sViewsWithIds.put(R.id.tv_date, 6);
        sViewsWithIds.put(R.id.tv_time, 7);
        sViewsWithIds.put(R.id.tv_room, 8);
        sViewsWithIds.put(R.id.tv_confirm, 9);
        sViewsWithIds.put(R.id.tv_cancel, 10);
        sViewsWithIds.put(R.id.tv_attendees, 11);
        sViewsWithIds.put(R.id.tv_hint, 12);
    }

    public DialogBookMeetingBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // There are 13 slots: the root plus the twelve ids in sViewsWithIds. A new id needs a new
        // entry, a larger count and a matching constructor argument.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    public DialogBookMeetingBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the view's type in the layout; a mismatch throws ClassCastException
        // here. The 0 is the count of observed local fields.
        super(bindingComponent, root, 0, (AppCompatImageView) bindings[1], (ClearEditText) bindings[2],
                (LinearLayout) bindings[3], (LinearLayout) bindings[4], (AppCompatTextView) bindings[5],
                (AppCompatTextView) bindings[6], (AppCompatTextView) bindings[7], (AppCompatTextView) bindings[8],
                (AppCompatTextView) bindings[9], (AppCompatTextView) bindings[10], (AppCompatTextView) bindings[11],
                (AppCompatTextView) bindings[12]);
        // The root's layout tag is cleared, then setRootTag ties the root to this binding, and
        // invalidateAll requests the first binding pass.
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
