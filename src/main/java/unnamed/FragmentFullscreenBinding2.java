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
 * Binding for R.layout.fragment_fullscreen. toolbarLayout is the binding of an included layout
 * rather than a plain view.
 */
public abstract class FragmentFullscreenBinding2 extends ViewDataBinding {
  @NonNull
  public final ToolbarBinding toolbarLayout;

  @NonNull
  public final AppCompatImageView closeImage;

  @NonNull
  public final FrameLayout contentFrame;

  public FragmentFullscreenBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      ToolbarBinding toolbarLayout, AppCompatImageView closeImage, FrameLayout contentFrame) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbarLayout = toolbarLayout;
    // This must run after the field is assigned. Registering the included binding lets pending
    // bindings and the lifecycle owner set on this binding reach the toolbar too. Without it,
    // variables set on toolbarLayout would not refresh along with this binding.
    setContainedBinding(this.toolbarLayout);
    this.closeImage = closeImage;
    this.contentFrame = contentFrame;
  }

  public static FragmentFullscreenBinding2 bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentFullscreenBinding2 bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only when the view was inflated from fragment_fullscreen.
    return (FragmentFullscreenBinding2)ViewDataBinding.bind(component, view, R.layout.fragment_fullscreen);
  }

  @NonNull
  public static FragmentFullscreenBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentFullscreenBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentFullscreenBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (FragmentFullscreenBinding2)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_fullscreen, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentFullscreenBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (FragmentFullscreenBinding2)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_fullscreen, null, false, component);
  }
}
