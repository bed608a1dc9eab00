/*
 * Hosts two fragments switched by a bottom navigation bar, and is reached through startMainOrLogin
 * when a user is logged in. initView builds the FragmentSwitcher and maps menu ids to its indices.
 * onRestoreInstanceState forces the mine tab. Between onCreate and onDestroy it listens on the
 * default EventBus, and a message with code 6 recreates it.
 */
package com.obrario.bl;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.obrario.bl.ui.user.LoginActivity;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import unnamed.BaseActivity;
import unnamed.DensityUtils;
import org.greenrobot.eventbus.EventBus;
import unnamed.EventMessage;
import unnamed.FragmentSwitcher;
import unnamed.HomeMeetingFragment;
import unnamed.IntentLauncher;
import unnamed.MineFragment;
import unnamed.PermissionHandler;
import unnamed.StatusBarHelper;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import unnamed.UserManager;

public class MainActivity extends BaseActivity {
    public FragmentSwitcher navigator;

    /**
     * Logged-in users get this activity with the task-clearing flag; everyone else is sent to
     * LoginActivity.
     */
    public static void startMainOrLogin(Context context) {
        if (UserManager.isLogin()) {
            Intent intent = new Intent(context, MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            IntentLauncher.startActivity(context, intent);
        } else {
            IntentLauncher.startActivity(context, LoginActivity.class);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration here is paired with unregistration in onDestroy, so onEventMessage only
        // receives messages while the activity exists.
        EventBus.getDefault().register(this);
        new StatusBarHelper(this).setup();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // After the default handling, the results are passed on to the PermissionHandler obtained
        // from obtainViewModel.
        obtainViewModel(PermissionHandler.class).onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onRestoreInstanceState(@NonNull Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Restoring always shows index 1, the mine page, and selects its button, whatever tab was
        // active before.
        navigator.switchTo(1); // 默认显示的 Fragment
        BottomNavigationView bottomNavigationView = findViewById(R.id.aty_main_bng); // 默认选择按钮
        bottomNavigationView.setSelectedItemId(R.id.aty_menu_mine);

    }

    @Override
    public void initView() {
        DensityUtils.adapt(this);

        // The order of this class array fixes the indices used by switchTo: 0 is
        // HomeMeetingFragment and 1 is MineFragment.
        navigator = new FragmentSwitcher(getSupportFragmentManager(), new Class[]{HomeMeetingFragment.class, MineFragment.class}, R.id.translate_page);
        BottomNavigationView bottomNavigationView = findViewById(R.id.aty_main_bng);
        // A null tint list lets each menu icon keep its own colors instead of the bar's tint.
        bottomNavigationView.setItemIconTintList(null);
        bottomNavigationView.setOnNavigationItemSelectedListener(item -> {
            int index = -1;
            switch (item.getItemId()) {
                case R.id.aty_menu_home:
                    index = 0;
                    break;

                case R.id.aty_menu_mine:
                    index = 1;
                    break;

            }
            navigator.switchTo(index);
            // Returning true makes the bar mark the tapped item as selected.
            return true;
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(EventMessage<?> message) {
        // ThreadMode.MAIN delivers this on the main thread, so recreate runs there; any other code
        // is ignored.
        if (message.getCode() == 6) {
            recreate();
        }
    }
}
