/*
 * Shows a user's enterprise membership and lets them look up, join or leave an enterprise by its
 * code. onCreate copies registerType and userId out of the arguments that newInstance builds.
 * onViewCreated chooses the layout from registerType or, failing that, from the applyStatus of
 * user data loaded through the view model. onActivityCreated wires the code input, join button and
 * exit dialog to view-model calls whose LiveData results update the views. Joining and the
 * agreement link both open an email or phone login screen and then call finish.
 */
package unnamed;

import androidx.databinding.DataBindingUtil;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obrario.bl.R;
import com.obrario.bl.widget.IdentifyCodeView;
import com.obrario.bl.bean.UserData;
import com.obrario.bl.ui.user.LoginEmailActivity;
import com.obrario.bl.ui.user.LoginPhoneActivity;

public class BusinessInfoFragment extends BaseFragment {
    @Override
    public int getLayoutId(){
        return R.layout.fragment_business_info;
    }
    /**
     * Assigned in onViewCreated, and every listener set in onActivityCreated calls into it, so
     * that assignment must already have happened when a listener fires.
     */
    public BusinessInfoViewModel viewModel;
    /**
     * Created in onCreateView and read by the view setup in onViewCreated, onActivityCreated and
     * setupServiceAgreement.
     */
    public GeneratedDatabinding binding;
    /**
     * A value of "email" or "phone" selects the join-only layout and the matching login screen;
     * any other value, including null, takes the user-data path.
     */
    public String registerType;
    public String userId;
    /**
     * Kept as a field so that onDestroy can close it and the confirm observer can dismiss it.
     */
    public Dialog exitDialog;
    /**
     * Holds the last user data delivered to the observer in onViewCreated.
     */
    public UserData userData;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        // Inflated with attachToParent false, so the returned root view is not yet part of the
        // container.
        binding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false);
        return binding.getRoot();
    }

    /**
     * Packs all five values as string arguments so they survive fragment re-creation; onCreate
     * reads back only registerType and userId.
     */
    public static BusinessInfoFragment newInstance(String registerType, String deptName, String userId, String applyStatus,
                                                   String enterpriseInviteCode) {
        BusinessInfoFragment fragment = new BusinessInfoFragment();
        Bundle bundle = new Bundle();
        bundle.putString("deptName", deptName);
        bundle.putString("registerType", registerType);
        bundle.putString("userId", userId);
        bundle.putString("applyStatus", applyStatus);
        bundle.putString("enterpriseInviteCode", enterpriseInviteCode);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The lookup runs only when the code view reports a complete code; partial input reaching
        // onInput does nothing.
        binding.codeView.setOnVCodeCompleteListener(new IdentifyCodeView.OnVCodeCompleteListener() {
            @SuppressLint({"SetTextI18n", "UseCompatLoadingForDrawables"})
            @Override
            public void onComplete(String businessCode) {
                // Each completed code sends a query; its observer replaces the last one's.
                viewModel.queryEnterprise(businessCode);
                viewModel.getEnterpriseInfo().removeObservers(getViewLifecycleOwner());
                viewModel.getEnterpriseInfo().observe(getViewLifecycleOwner(), enterprise -> {
                    binding.tvEnterpriseResult.setVisibility(View.VISIBLE);
                    // A null name means no enterprise matched the code, so the not-found message
                    // is shown and the active join button is swapped for the disabled one.
                    if (enterprise.getEnterpriseName() == null) {
                        binding.tvEnterpriseResult.setText(R.string.business_is_null);
                        binding.tvEnterpriseResult.setTextColor(getResources().getColor(R.color.color_btn_enabled));
                        binding.btnJoinDisabled.setVisibility(View.VISIBLE);
                        binding.btnJoin.setVisibility(View.GONE);
                    } else {
                        // On a match the active join button is shown, so a usable join tap is only
                        // possible after a successful lookup.
                        binding.tvEnterpriseResult.setText(getString(R.string.business_info_trige) +
                                enterprise.getEnterpriseName());
                        binding.tvEnterpriseResult.setTextColor(getResources().getColor(R.color.color_text_main));
                        binding.btnJoin.setVisibility(View.VISIBLE);
                        binding.btnJoinDisabled.setVisibility(View.GONE);
                    }
                });
            }

            @Override
            public void onInput(String businessCode) {
            }
        });
        binding.btnJoin.setOnClickListener(v -> {
            // An empty result text means no lookup has returned yet, so the tap does nothing.
            if (!binding.tvEnterpriseResult.getText().toString().equals("")) {
                // Sends the code currently in the edit text, not the value that was passed to
                // onComplete.
                viewModel.joinEnterprise(userId, binding.codeView.editText.getText().toString(), context);
                // a second tap, after a slow or failed first one, keeps one observer
                viewModel.getJoinResult().removeObservers(getViewLifecycleOwner());
                viewModel.getJoinResult().observe(getViewLifecycleOwner(), enterpriseName -> {
                    // The login screen follows the registration type; with any other type no
                    // screen opens, but the toast and finish still happen.
                    if ("email".equals(registerType)) {
                        IntentLauncher.startActivity(context, LoginEmailActivity.class);
                    } else if ("phone".equals(registerType)) {
                        IntentLauncher.startActivity(context, LoginPhoneActivity.class);
                    }
                    ToastUtils.show(context, getString(R.string.join_business_success));
                    finish();
                });
            }
        });
        //退出业务
        binding.btnExit.setOnClickListener(v -> {
            // A new dialog is built on every tap and replaces the one held in the field.
            exitDialog = new Dialog(context);
            exitDialog.setTitle(getString(R.string.exit_business_title));
            exitDialog.setMessage(context.getResources().getString(R.string.exit_business_sure));
            exitDialog.setPositiveButton(null, confirmView -> {
                // The exit request uses the uuid held by UserManager, not the userId argument.
                viewModel.exitEnterprise(UserManager.getInstance().getUuid());
                viewModel.getExitResult().removeObservers(getViewLifecycleOwner());
                // The stored enterprise code and uuid are cleared only after the exit result
                // arrives, and the dialog is dismissed last.
                viewModel.getExitResult().observe(getViewLifecycleOwner(), exited -> {
                    ToastUtils.show(context, getString(R.string.exit_business));
                    AppSettings.getInstance().requestMeetingInfo();
                    finish();
                    UserManager.getInstance().setEnterpriseCode("");
                    UserManager.getInstance().setEnterpriseUuid("");
                    exitDialog.dismiss();
                });
            });
            exitDialog.show();
        });
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are absent when the fragment is created without newInstance; both fields then
        // stay null, which onViewCreated treats as the user-data path.
        if (getArguments() != null) {
            registerType = getArguments().getString("registerType");
            userId = getArguments().getString("userId");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closes the exit dialog if it is still open when the fragment is destroyed.
        if (exitDialog != null && exitDialog.isShowing()) {
            exitDialog.dismiss();
        }
    }

    /**
     * 协议
     */
    public void setupServiceAgreement() {
        //设置服务协议
        String prompt = getString(R.string.business_service_prompt);
        SpannableString spannableUserAgreement = new SpannableString(prompt);
        //点击事件
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                // Unlike the join path, any type other than "email" opens the phone login here.
                if ("email".equals(registerType)) {
                    IntentLauncher.startActivity(BusinessInfoFragment.this.context, LoginEmailActivity.class);
                } else {
                    IntentLauncher.startActivity(BusinessInfoFragment.this.context, LoginPhoneActivity.class);
                }
                // The qualified this is needed because a plain this inside the anonymous span
                // refers to the span.
                BusinessInfoFragment.this.finish();
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                // super applies the default link style first, and these calls then make the link
                // blue with no underline.
                ds.setColor(Color.BLUE);
                ds.setUnderlineText(false);
            }
        };
        // The clickable area is the last two characters of the prompt: for a 10-character prompt
        // the span covers indices 8 to 10. A prompt shorter than two characters makes setSpan
        // throw.
        spannableUserAgreement.setSpan(clickableSpan, prompt.length() - 2, prompt.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Without LinkMovementMethod the TextView does not pass taps on to the ClickableSpan.
        binding.tvServicePrompt.setMovementMethod(LinkMovementMethod.getInstance());
        // A transparent highlight hides the colour flash that otherwise shows when the link is
        // pressed.
        binding.tvServicePrompt.setHighlightColor(Color.TRANSPARENT);
        binding.tvServicePrompt.setText(spannableUserAgreement);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewModel = getViewModel(BusinessInfoViewModel.class);
        //通过绑定邮箱/手机号
        if ("email".equals(registerType) || "phone".equals(registerType)) {
            // Email or phone registration shows only the join form and the agreement link, with no
            // membership details and no exit button.
            binding.layoutEnterprise.setVisibility(View.GONE);
            binding.layoutJoin.setVisibility(View.VISIBLE);
            binding.tvServicePrompt.setVisibility(View.VISIBLE);
            binding.btnExit.setVisibility(View.GONE);
            setupServiceAgreement();
        } else {
            //隐藏协议
            binding.tvServicePrompt.setVisibility(View.GONE);
            // The load is started before the observer is attached; LiveData still delivers the
            // value to the observer when it arrives, including a value that was already set.
            viewModel.loadUserData();
            viewModel.getUserData().observe(getViewLifecycleOwner(), userData -> {
                BusinessInfoFragment.this.userData = userData;
                // applyStatus picks the view: "0" shows the enterprise and its invite code with no
                // exit button, "1" shows the department and offers exit, and "-1" or an empty
                // string shows the join form. Any other value matches no case and leaves the
                // visibility unchanged.
                switch (userData.getApplyStatus()) {
                    case "0":
                        binding.layoutEnterprise.setVisibility(View.VISIBLE);
                        binding.layoutJoin.setVisibility(View.GONE);
                        binding.btnExit.setVisibility(View.GONE);
                        binding.tvEnterpriseName.setText(userData.getEnterpriseName());
                        binding.tvEnterpriseDetail.setText(userData.getEnterpriseInviteCode());
                        binding.tvDetailLabel.setText(getResources().getText(R.string.invite_code));
                        break;
                    case "1": {
                        binding.layoutEnterprise.setVisibility(View.VISIBLE);
                        binding.layoutJoin.setVisibility(View.GONE);
                        binding.btnExit.setVisibility(View.VISIBLE);
                        binding.tvEnterpriseName.setText(userData.getEnterpriseName());
                        binding.tvEnterpriseDetail.setText(userData.getDeptName());
                        binding.tvDetailLabel.setText(getResources().getText(R.string.branch));
                        break;
                    }
                    case "-1":
                    case "": {
                        binding.layoutEnterprise.setVisibility(View.GONE);
                        binding.layoutJoin.setVisibility(View.VISIBLE);
                        binding.btnExit.setVisibility(View.GONE);
                        break;
                    }
                }
            });
        }
    }
}
