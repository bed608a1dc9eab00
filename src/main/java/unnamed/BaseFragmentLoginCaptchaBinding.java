/*
 * Declares the view fields and view-model slot of the phone-captcha login page's binding. A
 * subclass builds it from views it has already found and must implement setViewModel, which is how
 * the page hands its LoginPhoneViewModel to the binding.
 */
package unnamed;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Views of R.layout.fragment_login_captcha besides the inputs: the login area, the phone row
 * and its labels, and the service-treaty links.
 */
public abstract class BaseFragmentLoginCaptchaBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout loginLayout;

    @NonNull
    public final AppCompatTextView registerLink;

    @NonNull
    public final AppCompatTextView numLabel;

    @NonNull
    public final RelativeLayout phoneLayout;

    @NonNull
    public final AppCompatTextView captionsView;

    @NonNull
    public final AppCompatTextView treatyView;

    @NonNull
    public final AppCompatTextView phoneNumberView;

    @NonNull
    public final AppCompatTextView serviceTreatyView;

    @Bindable
    public LoginPhoneViewModel viewModel;

    /**
     * Stores each view as passed. The view parameters follow the field order, and most of them
     * share the type AppCompatTextView, so a caller who swaps two arguments gets no compile error
     * and ends up with the wrong views in the fields.
     */
    public BaseFragmentLoginCaptchaBinding(Object bindingComponent, View root, int localFieldCount,
                                           FrameLayout loginLayout, AppCompatTextView registerLink,
                                           AppCompatTextView numLabel, RelativeLayout phoneLayout,
                                           AppCompatTextView captionsView, AppCompatTextView treatyView,
                                           AppCompatTextView phoneNumberView, AppCompatTextView serviceTreatyView) {
        super(bindingComponent, root, localFieldCount);
        this.loginLayout = loginLayout;
        this.registerLink = registerLink;
        this.numLabel = numLabel;
        this.phoneLayout = phoneLayout;
        this.captionsView = captionsView;
        this.treatyView = treatyView;
        this.phoneNumberView = phoneNumberView;
        this.serviceTreatyView = serviceTreatyView;
    }

    /**
     * The argument may be null, as its annotation allows; each subclass decides how the new value
     * reaches the views.
     */
    public abstract void setViewModel(@Nullable LoginPhoneViewModel viewModel);
}
