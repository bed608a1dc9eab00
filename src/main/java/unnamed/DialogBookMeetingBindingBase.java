/*
 * Holds typed references to the views of the dialog_book_meeting layout and supplies static
 * factories that produce them. The constructor receives each view already resolved and stores it
 * in a final field. The bind overloads wrap a view hierarchy that already exists, while the
 * inflate overloads first inflate the layout; both routes go through ViewDataBinding with the
 * dialog_book_meeting layout id. Overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent() to the overload that takes one.
 */
package unnamed;

import androidx.databinding.DataBindingUtil;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.obrario.bl.R;
import com.obrario.bl.widget.ClearEditText;

public abstract class DialogBookMeetingBindingBase extends PlainBinding {
  @NonNull
  public final AppCompatImageView closeImage;

  @NonNull
  public final ClearEditText searchInput;

  @NonNull
  public final LinearLayout bookingLayout;

  @NonNull
  public final LinearLayout timeLayout;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AppCompatTextView dateText;

  @NonNull
  public final AppCompatTextView timeText;

  @NonNull
  public final AppCompatTextView roomText;

  @NonNull
  public final AppCompatTextView confirmText;

  @NonNull
  public final AppCompatTextView cancelText;

  @NonNull
  public final AppCompatTextView attendeesText;

  @NonNull
  public final AppCompatTextView hintText;

  public DialogBookMeetingBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView closeImage, ClearEditText searchInput, LinearLayout bookingLayout,
      LinearLayout timeLayout, AppCompatTextView titleText, AppCompatTextView dateText,
      AppCompatTextView timeText, AppCompatTextView roomText, AppCompatTextView confirmText,
      AppCompatTextView cancelText, AppCompatTextView attendeesText,
      AppCompatTextView hintText) {
    // _bindingComponent, _root and _localFieldCount go to the superclass unchanged; the view
    // arguments after them are stored exactly as given.
    super(_bindingComponent, _root, _localFieldCount);
    this.closeImage = closeImage;
    this.searchInput = searchInput;
    this.bookingLayout = bookingLayout;
    this.timeLayout = timeLayout;
    this.titleText = titleText;
    this.dateText = dateText;
    this.timeText = timeText;
    this.roomText = roomText;
    this.confirmText = confirmText;
    this.cancelText = cancelText;
    this.attendeesText = attendeesText;
    this.hintText = hintText;
  }

  public static DialogBookMeetingBindingBase bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogBookMeetingBindingBase bind(@NonNull View view,
      @Nullable Object component) {
    // The cast requires that the view is the root of a dialog_book_meeting hierarchy whose
    // generated binding is a subtype of this class; a binding of any other class makes it throw
    // ClassCastException.
    return (DialogBookMeetingBindingBase)ViewDataBinding.bind(component, view, R.layout.dialog_book_meeting);
  }

  @NonNull
  public static DialogBookMeetingBindingBase inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogBookMeetingBindingBase inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogBookMeetingBindingBase inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot act as in LayoutInflater.inflate: when attachToRoot is true the new
    // hierarchy is added to root, otherwise root only supplies layout parameters.
    return ViewDataBinding.inflateInternal(inflater, R.layout.dialog_book_meeting, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static DialogBookMeetingBindingBase inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing a null root and false leaves the inflated views without a parent, so no parent
    // layout parameters are applied to the root view.
    return ViewDataBinding.inflateInternal(inflater, R.layout.dialog_book_meeting, null, false, component);
  }
}
