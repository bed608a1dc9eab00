package unnamed;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obrario.bl.R;
import com.obrario.bl.ui.user.LoginActivity;

/**
 * The Mine tab: the logged-in user's picture and nickname; without a login, the name line leads
 * to the login screen. Shown again each time the tab comes back, as the user may have changed.
 */
public class MineFragment extends BaseFragment {
    public ImageView headView;
    public TextView nameView;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_mine;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        headView = view.findViewById(R.id.iv_head);
        nameView = view.findViewById(R.id.tv_nickname);
    }

    @Override
    public void onResume() {
        super.onResume();
        showUser();
    }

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
            nameView.setOnClickListener(null);
            ImageLoader.load(headView, UserManager.getInstance().getHeadImg(), R.drawable.ic_default_head);
        } else {
            nameView.setText(R.string.login_now);
            nameView.setOnClickListener(v -> IntentLauncher.startActivity(context, LoginActivity.class));
            headView.setImageResource(R.drawable.ic_default_head);
        }
    }
}
