/*
 * Base data binding class for the fragment_room_linear layout. It holds two image buttons, a
 * stream view, a RecyclerView and a nested ToolbarBinding. Its static factories inflate or bind
 * that layout through ViewDataBinding, using DataBindingUtil.getDefaultComponent() when no
 * component is passed.
 */
package unnamed;

import androidx.databinding.DataBindingUtil;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.obrario.bl.R;
import com.obrario.bl.widget.LiveRoomSteamView;

/**
 * Binds the views of R.layout.fragment_room_linear. previewBinding is the binding of an included
 * layout, not a plain view.
 */
public abstract class RoomLinearFragmentBinding extends ViewDataBinding {

  @NonNull

  public final ToolbarBinding previewBinding;

  
  @NonNull

  public final AppCompatImageView fullScreenButton;

  
  @NonNull

  public final AppCompatImageView gridButton;

  
  @NonNull

  public final LiveRoomSteamView streamView;

  
  @NonNull

  public final RecyclerView listView;

  
  public RoomLinearFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ToolbarBinding previewBinding, AppCompatImageView fullScreenButton, AppCompatImageView gridButton,
      LiveRoomSteamView streamView, RecyclerView listView) {
    super(_bindingComponent, _root, _localFieldCount);
            this.previewBinding = previewBinding;
            // Registers the nested binding as contained by this one, so the data binding runtime
            // drives its rebinding through this binding; it is done right after the field is set.
            setContainedBinding(this.previewBinding);
            this.fullScreenButton = fullScreenButton;
            this.gridButton = gridButton;
            this.streamView = streamView;
            this.listView = listView;
      }

  
    @NonNull
  public static RoomLinearFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the deprecated component overload, passing the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RoomLinearFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToParent) {
    return inflate(inflater, root, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull

  public static RoomLinearFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToParent, @Nullable Object component) {
    // Attaches the inflated layout to root only when attachToParent is true.
    return ViewDataBinding.<RoomLinearFragmentBinding>inflateInternal(inflater, R.layout.fragment_room_linear, root, attachToParent, component);
  }

  @Deprecated
  @NonNull
  public static RoomLinearFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the layout is inflated standalone and left detached.
    return ViewDataBinding.<RoomLinearFragmentBinding>inflateInternal(inflater, R.layout.fragment_room_linear, null, false, component);
  }

  public static RoomLinearFragmentBinding bind(@NonNull View view) {
    // Falls through to the deprecated overload with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RoomLinearFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view tree already inflated from fragment_room_linear; the cast fixes the result
    // type.
    return (RoomLinearFragmentBinding) ViewDataBinding.bind(component, view, R.layout.fragment_room_linear);
  }
}
