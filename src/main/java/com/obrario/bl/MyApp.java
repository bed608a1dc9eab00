/*
 * Application class that keeps a static instance, tracks live activities and sets up services at
 * startup. onCreate stores the instance and suppresses the hidden-API warning through reflection.
 * It then registers lifecycle callbacks that fill the activities map, initializes RoomManager and
 * logs in any stored user. Last, it starts crash reporting and creates and registers the IWXAPI
 * object. Low-memory and configuration-change callbacks are forwarded to ImageLoader.
 */
package com.obrario.bl;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;

import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

import unnamed.ActivityLifecycleAdapter;
import unnamed.ImageLoader;
import unnamed.RoomManager;
import unnamed.UserManager;

public class MyApp extends Application {
    /**
     * Keyed by getSimpleName, so only one activity per class is held: a second instance replaces
     * the first, and destroying either one removes the entry.
     */
    public final Map<String, Activity> activities = new HashMap<>();
    /**
     * Null until onCreate runs, so getInstance, getAppResources, finishAll and finishActivity need
     * the application to be created first.
     */
    public static MyApp instance;
    public IWXAPI wxApi;

    public static MyApp getInstance() {
        return instance;
    }

    public static Resources getAppResources() {
        return getInstance().getResources();
    }

    public static void finishAll() {
        for (Activity activity : getInstance().activities.values()) {
            activity.finish();
        }
    }

    public static void finishActivity(Class<?> cls) {
        // The entry is removed before the activity is finished; if no activity of that class is
        // tracked, nothing happens.
        Activity activity = getInstance().activities.remove(cls.getSimpleName());
        if (activity != null) {
            activity.finish();
        }
    }

    @SuppressLint({"PrivateApi", "DiscouragedPrivateApi"})
    private void disableHiddenApiWarning() {
        try {
            Class<?> declaringClass = Class.forName("android.content.pm.PackageParser$Package");
            Constructor<?> constructor = declaringClass.getDeclaredConstructor(String.class);
            constructor.setAccessible(true);
        } catch (Exception ignore) {
        }
        try {
            Class<?> cls = Class.forName("android.app.ActivityThread");
            Method declaredMethod = cls.getDeclaredMethod("currentActivityThread");
            declaredMethod.setAccessible(true);
            Object activityThread = declaredMethod.invoke(null);
            Field mHiddenApiWarningShown = cls.getDeclaredField("mHiddenApiWarningShown");
            mHiddenApiWarningShown.setAccessible(true);
            // Marks the current ActivityThread as having already shown its hidden-API warning.
            mHiddenApiWarningShown.setBoolean(activityThread, true);
        } catch (Exception ignore) {
        }
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        ImageLoader.get(this).onConfigurationChanged(newConfig);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first, so getInstance works for everything started later in this method.
        this.instance = this;
        disableHiddenApiWarning();

        registerActivityLifecycleCallbacks(new ActivityLifecycleAdapter() {
            @Override
            public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
                MyApp.this.activities.put(activity.getClass().getSimpleName(), activity);
            }

            @Override
            public void onActivityDestroyed(@NonNull Activity activity) {
                MyApp.this.activities.remove(activity.getClass().getSimpleName());
            }
        });

        // Initialization comes before the login below, which runs only when a user is already
        // stored and passes that user's uuid and nickname.
        RoomManager.getInstance().init(null, null, 8 * 1024 * 1024L, this);
        if (UserManager.isLogin()) {
            String nickName = UserManager.getUser().getNickName();
            String uuid = UserManager.getUser().getUuid();
            RoomManager.getInstance().login(uuid, nickName);
        }

        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);

        //IWXAPI 是第三方app和微信通信的openapi接口
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
        //将该app注册到微信
        wxApi.registerApp("YOUR_WECHAT_APP_ID");
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        ImageLoader.get(this).onLowMemory();
    }
}
