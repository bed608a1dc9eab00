/*
 * Maps four ExpandableListView listener attributes used in data binding layouts to the view's
 * matching setter methods, so layouts can bind click, collapse and expand handlers; the class has
 * no members and only carries the annotation.
 */
package unnamed;

import androidx.annotation.RestrictTo;
import androidx.databinding.BindingMethod;

import androidx.databinding.BindingMethods;

import android.widget.ExpandableListView;

/**
 * Binding adapters that work with a ExpandableList.
 */
@BindingMethods({
        @BindingMethod(type = ExpandableListView.class, attribute = "android:onChildClick", method = "setOnChildClickListener"),
        @BindingMethod(type = ExpandableListView.class, attribute = "android:onGroupClick", method = "setOnGroupClickListener"),
        @BindingMethod(type = ExpandableListView.class, attribute = "android:onGroupCollapse", method = "setOnGroupCollapseListener"),
        @BindingMethod(type = ExpandableListView.class, attribute = "android:onGroupExpand", method = "setOnGroupExpandListener")
})
@RestrictTo(RestrictTo.Scope.LIBRARY)
public class ExpandableListBindings {
}
