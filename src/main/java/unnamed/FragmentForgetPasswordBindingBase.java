/*
 * Base data binding class for the fragment_forget_password layout, holding the account input, the
 * label and a bindable ForgetPasswordViewModel. All its static inflate and bind factories reach
 * ViewDataBinding with that layout id. The overloads without a component pass
 * DataBindingUtil.getDefaultComponent() to the deprecated ones that take it.
 */
package unnamed;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.Bindable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.obrario.bl.R;
import com.obrario.bl.widget.ClearAutoCompletedEditText;

/**
 * Binds the views of R.layout.fragment_forget_password. accountInput and label are final and are set
 * once in the constructor.
 */
public abstract class FragmentForgetPasswordBindingBase extends ViewDataBinding {

  @NonNull

  public final ClearAutoCompletedEditText accountInput;

  
  @NonNull

  public final AppCompatTextView label;

  
    /**
     * Read back by getViewModel; null until assigned.
     */
    @Bindable
  public ForgetPasswordViewModel viewModel;

  /**
   * Hands the component, root and local field count to ViewDataBinding before storing the two
   * views.
   */
  public FragmentForgetPasswordBindingBase(Object _bindingComponent, View _root,
      int _localFieldCount, ClearAutoCompletedEditText accountInput, AppCompatTextView label) {
    super(_bindingComponent, _root, _localFieldCount);
            this.accountInput = accountInput;
            this.label = label;
      }

  
    /**
     * Left to the concrete binding. getViewModel only reads the field above, so what it returns
     * depends on how the subclass stores the value.
     */
    public abstract void setViewModel(@Nullable ForgetPasswordViewModel viewModel);

    @Nullable
    public ForgetPasswordViewModel getViewModel() {
        return viewModel;
    }
  
    @NonNull
  public static FragmentForgetPasswordBindingBase inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentForgetPasswordBindingBase inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToParent) {
    return inflate(inflater, root, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull

  public static FragmentForgetPasswordBindingBase inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToParent, @Nullable Object component) {
    // attachToParent decides whether the inflated layout is added to root.
    return ViewDataBinding.<FragmentForgetPasswordBindingBase>inflateInternal(inflater, R.layout.fragment_forget_password, root, attachToParent, component);
  }

  @Deprecated
  @NonNull
  public static FragmentForgetPasswordBindingBase inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same inflation, but with no parent and without attaching.
    return ViewDataBinding.<FragmentForgetPasswordBindingBase>inflateInternal(inflater, R.layout.fragment_forget_password, null, false, component);
  }

  public static FragmentForgetPasswordBindingBase bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentForgetPasswordBindingBase bind(@NonNull View view,
      @Nullable Object component) {
    // Binds an existing view tree and casts the result to this type.
    return (FragmentForgetPasswordBindingBase) ViewDataBinding.bind(component, view, R.layout.fragment_forget_password);
  }
}
