/*
 * Guide screen that sets the firstStart preference to false as soon as its view is set up. Its
 * next button routes through MainActivity.startMainOrLogin and then finishes the guide.
 */
package com.obrario.bl;

import android.content.Context;

import unnamed.BaseActivity;
import unnamed.IntentLauncher;
import unnamed.PreferenceUtils;

public class GuideActivity extends BaseActivity {

    public static void start(Context context) {
        IntentLauncher.startActivity(context, GuideActivity.class);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_guide;
    }

    @Override
    public void initView() {
        PreferenceUtils.putBoolean("firstStart", false);
        findViewById(R.id.tv_next).setOnClickListener(view -> {
            MainActivity.startMainOrLogin(this);
            finish();
        });
    }
}
