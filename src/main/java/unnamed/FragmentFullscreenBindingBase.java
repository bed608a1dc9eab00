package unnamed;

import androidx.databinding.DataBindingUtil;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.obrario.bl.R;

/**
 * Binding for R.layout.fragment_fullscreen. previewBinding is the binding of an included layout
 * rather than a plain view.
 */
public abstract class FragmentFullscreenBindingBase extends ViewDataBinding {
  @NonNull
  public final ToolbarBinding previewBinding;

  @NonNull
  public final AppCompatImageView closeImage;

  @NonNull
  public final FrameLayout contentFrame;

  /**
   * previewBinding is registered during construction, so it must already exist when this binding
   * is built.
   */
  public FragmentFullscreenBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      ToolbarBinding previewBinding, AppCompatImageView closeImage, FrameLayout contentFrame) {
    super(_bindingComponent, _root, _localFieldCount);
    this.previewBinding = previewBinding;
    // This must run after the field is assigned. Registering the included binding lets pending
    // bindings and the lifecycle owner set on this binding reach the preview too. Without it,
    // variables set on previewBinding would not refresh along with this binding.
    setContainedBinding(this.previewBinding);
    this.closeImage = closeImage;
    this.contentFrame = contentFrame;
  }

  public static FragmentFullscreenBindingBase bind(@NonNull View view) {
    // This binds an existing view using the default component, which may be null.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentFullscreenBindingBase bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only when the view was inflated from fragment_fullscreen.
    return (FragmentFullscreenBindingBase)ViewDataBinding.bind(component, view, R.layout.fragment_fullscreen);
  }

  @NonNull
  public static FragmentFullscreenBindingBase inflate(@NonNull LayoutInflater inflater) {
    // This passes no parent, so the root is not attached and gets no layout params from a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentFullscreenBindingBase inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component comes from DataBindingUtil and may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentFullscreenBindingBase inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the inflated view is added to root. A null root leaves it
    // unattached.
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_fullscreen, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentFullscreenBindingBase inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_fullscreen, null, false, component);
  }
}
