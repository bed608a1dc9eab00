package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obrario.bl.R;
import com.obrario.bl.bean.UserData;
import com.obrario.bl.ui.user.BusinessInfoActivity;
import com.obrario.bl.ui.user.LoginActivity;
import com.obrario.bl.ui.user.VersionInfoActivity;
import com.obrario.bl.ui.web.ServerMessageNoticeActivity;

/**
 * The Mine tab: the logged-in user's picture and nickname; without a login, the name line leads
 * to the login screen. Shown again each time the tab comes back, as the user may have changed.
 * A signed-in user's entries lead to the enterprise, the server's notices, the app's version and
 * log out; the version entry is there for everyone.
 */
public class MineFragment extends BaseFragment {
    public ImageView headView;
    public TextView nameView;
    public View userEntries;
    public TextView businessView;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_mine;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        headView = view.findViewById(R.id.iv_head);
        nameView = view.findViewById(R.id.tv_nickname);
        userEntries = view.findViewById(R.id.ll_entries);
        businessView = view.findViewById(R.id.tv_business);
        // The entries' listeners are set once here; showUser only changes what they show and
        // whether they are visible.
        businessView.setOnClickListener(v -> openBusinessInfo());
        view.findViewById(R.id.tv_notice).setOnClickListener(v -> IntentLauncher.startActivity(context, ServerMessageNoticeActivity.class));
        view.findViewById(R.id.tv_version).setOnClickListener(v -> IntentLauncher.startActivity(context, VersionInfoActivity.class));
        view.findViewById(R.id.tv_logout).setOnClickListener(v -> logout());
    }

    @Override
    public void onResume() {
        super.onResume();
        showUser();
    }

    /**
     * Tabs switched by hide and show get no onResume, so the user is shown again here as well.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            showUser();
        }
    }

    public void showUser() {
        if (UserManager.isLogin()) {
            nameView.setText(UserManager.getInstance().getNickName());
            // Drops the login link set while logged out.
            nameView.setOnClickListener(null);
            ImageLoader.load(headView, UserManager.getInstance().getHeadImg(), R.drawable.ic_default_head);
            String enterprise = UserManager.getUserData().getEnterpriseName();
            // No enterprise name means the user has none yet, so the line offers to add one.
            businessView.setText(enterprise == null ? getString(R.string.add_business) : getString(R.string.business_info_trige) + enterprise);
        } else {
            nameView.setText(R.string.login_now);
            nameView.setOnClickListener(v -> IntentLauncher.startActivity(context, LoginActivity.class));
            // The enterprise line keeps its old text here; it is hidden below.
            headView.setImageResource(R.drawable.ic_default_head);
        }
        // the enterprise, notices and log out need a user; the version entry stays
        setVisible(businessView, UserManager.isLogin());
        // Notice and log out are looked up inside ll_entries, so they must stay in that group in
        // the layout.
        setVisible(userEntries.findViewById(R.id.tv_notice), UserManager.isLogin());
        setVisible(userEntries.findViewById(R.id.tv_logout), UserManager.isLogin());
    }

    /**
     * GONE, so hidden entries leave no gap.
     */
    public static void setVisible(View view, boolean visible) {
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /** The same screen and extras as the other ways into the enterprise page. */
    public void openBusinessInfo() {
        // Reachable only with a user, since the enterprise line is hidden otherwise.
        UserData data = UserManager.getUserData();
        Intent intent = new Intent(context, BusinessInfoActivity.class);
        intent.putExtra("userId", UserManager.getInstance().getUuid());
        intent.putExtra("registerType", "");
        intent.putExtra("deptName", data.getDeptName());
        intent.putExtra("applyStatus", data.getApplyStatus());
        intent.putExtra("enterpriseInviteCode", data.getEnterpriseInviteCode());
        startActivity(intent);
    }

    /** Forgets the saved user and closes the server link; the tab then offers to log in. */
    public void logout() {
        AppSettings.getInstance().disconnect(activity.getApplicationContext());
        UserManager.getInstance().logout();
        // Redrawn at once: the tab stays on screen, so neither onResume nor onHiddenChanged would
        // run.
        showUser();
    }
}
