/*
 * Holds the twelve views of the business-info layout and the view model they bind to, for a
 * subclass that supplies the binding logic. The constructor hands the binding component, root and
 * observed-field count to ViewDataBinding and then stores each view, already looked up. This class
 * never assigns mViewModel; a subclass does that through the abstract setViewModel.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.obrario.bl.widget.IdentifyCodeView;

/**
 * Views of R.layout.fragment_business_info, as BusinessInfoFragment reads them: the code input
 * with its lookup result and join buttons, and the joined-enterprise panel with its exit button.
 * FragmentBusinessInfoBinding is the binding the mapper creates for the layout.
 */
public abstract class GeneratedDatabinding extends ViewDataBinding {
    @NonNull
    public final IdentifyCodeView codeView;

    @NonNull
    public final AppCompatTextView btnJoinDisabled;

    @NonNull
    public final AppCompatTextView tvEnterpriseDetail;

    @NonNull
    public final AppCompatTextView btnExit;

    @NonNull
    public final AppCompatTextView btnJoin;

    @NonNull
    public final LinearLayout layoutJoin;

    @NonNull
    public final RelativeLayout layoutEnterprise;

    @NonNull
    public final AppCompatTextView tvDetailLabel;

    @NonNull
    public final AppCompatTextView tvEnterpriseLabel;

    @NonNull
    public final AppCompatTextView tvEnterpriseName;

    @NonNull
    public final AppCompatTextView tvEnterpriseResult;

    @NonNull
    public final AppCompatTextView tvServicePrompt;

    @Bindable
    public BusinessInfoViewModel mViewModel;

    /**
     * Each view arrives already found in the inflated layout and must be non-null, as the field
     * annotations state. The arguments must come in exactly this parameter order, because several
     * of them share the same type and the compiler cannot catch a swap.
     */
    public GeneratedDatabinding(Object bindingComponent, View root, int localFieldCount, IdentifyCodeView codeView,
                                AppCompatTextView btnJoinDisabled, AppCompatTextView tvEnterpriseDetail,
                                AppCompatTextView btnExit, AppCompatTextView btnJoin, LinearLayout layoutJoin,
                                RelativeLayout layoutEnterprise, AppCompatTextView tvDetailLabel,
                                AppCompatTextView tvEnterpriseLabel, AppCompatTextView tvEnterpriseName,
                                AppCompatTextView tvEnterpriseResult, AppCompatTextView tvServicePrompt) {
        // The super call must come first, before the final view fields are assigned;
        // localFieldCount is the number of observable slots the subclass will register.
        super(bindingComponent, root, localFieldCount);
        this.codeView = codeView;
        this.btnJoinDisabled = btnJoinDisabled;
        this.tvEnterpriseDetail = tvEnterpriseDetail;
        this.btnExit = btnExit;
        this.btnJoin = btnJoin;
        this.layoutJoin = layoutJoin;
        this.layoutEnterprise = layoutEnterprise;
        this.tvDetailLabel = tvDetailLabel;
        this.tvEnterpriseLabel = tvEnterpriseLabel;
        this.tvEnterpriseName = tvEnterpriseName;
        this.tvEnterpriseResult = tvEnterpriseResult;
        this.tvServicePrompt = tvServicePrompt;
    }

    /**
     * Accepts null, so an implementation must handle binding without a view model.
     */
    public abstract void setViewModel(@Nullable BusinessInfoViewModel viewModel);
}
