/*
 * Base data binding class for the fragment_authentication layout. It holds the two text views and
 * a bindable VerifyCodeViewModel, and its static factories inflate or bind that layout. Each
 * overload without a component fills in DataBindingUtil.getDefaultComponent() and delegates to a
 * deprecated overload that calls into ViewDataBinding.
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

public abstract class FragmentAuthenticationBindingBase extends ViewDataBinding {

  @NonNull

  public final AppCompatTextView phoneOrEmailText;

  
  @NonNull

  public final AppCompatTextView sendCodeButton;

  
    /**
     * getViewModel returns this field, which stays null until something assigns it.
     */
    @Bindable
  public VerifyCodeViewModel viewModel;

  /**
   * The component, root and local field count go unchanged to ViewDataBinding; the two views are
   * stored as given.
   */
  public FragmentAuthenticationBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView phoneOrEmailText, AppCompatTextView sendCodeButton) {
    super(_bindingComponent, _root, _localFieldCount);
            this.phoneOrEmailText = phoneOrEmailText;
            this.sendCodeButton = sendCodeButton;
      }

  
    public abstract void setViewModel(@Nullable VerifyCodeViewModel viewModel);

    @Nullable
    public VerifyCodeViewModel getViewModel() {
        return viewModel;
    }
  
    @NonNull
  public static FragmentAuthenticationBindingBase inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentAuthenticationBindingBase inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToParent) {
    return inflate(inflater, root, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull

  public static FragmentAuthenticationBindingBase inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToParent, @Nullable Object component) {
    // Inflates R.layout.fragment_authentication against root, attaching the result only when
    // attachToParent is true.
    return ViewDataBinding.<FragmentAuthenticationBindingBase>inflateInternal(inflater, R.layout.fragment_authentication, root, attachToParent, component);
  }

  @Deprecated
  @NonNull
  public static FragmentAuthenticationBindingBase inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the root view is left unattached.
    return ViewDataBinding.<FragmentAuthenticationBindingBase>inflateInternal(inflater, R.layout.fragment_authentication, null, false, component);
  }

  public static FragmentAuthenticationBindingBase bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAuthenticationBindingBase bind(@NonNull View view, @Nullable Object component) {
    // The cast fixes the result type, so view should come from the fragment_authentication layout.
    return (FragmentAuthenticationBindingBase) ViewDataBinding.bind(component, view, R.layout.fragment_authentication);
  }
}
