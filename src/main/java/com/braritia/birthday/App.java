/*
 * Initializes this birthday app's process-wide state: the main-thread crash handling, the dialog
 * and log settings, a private SharedPreferences store, and the Umeng channel. The class keeps
 * static references (context, app, sharedPreferences, editor, screen size) that other code reads
 * through getters. attachBaseContext runs before onCreate, so the crash handling is in place
 * before any other setup. getProxy and initConfig depend on onCreate having already set app and
 * context. getProxy builds a shared video cache server on first use, and exitAPP closes every task
 * of the app.
 */
package com.braritia.birthday;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;

import androidx.multidex.MultiDex;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.danikula.videocache.HttpProxyCacheServer;
import com.braritia.birthday.utils.UmUtils;
import com.kongzue.dialog.v2.DialogSettings;
import com.umeng.commonsdk.UMConfigure;
import com.zsxf.framework.bean.req.ReqPayConfig;
import com.zsxf.framework.pay.InitPayConfig;

import java.util.List;
import java.util.Random;

import org.litepal.LitePal;

public class App extends Application {
    public static int screenWidth;
    public static int screenHeight;
    /**
     * Per-instance and lazily created by getProxy, so no cache server exists until a caller asks
     * for one.
     */
    private HttpProxyCacheServer proxy;
    public static String sp = "xabd";
    public static SharedPreferences sharedPreferences;
    public static SharedPreferences.Editor editor;
    public static Context context;
    public static App app;
    public static Handler mHandler = new Handler();
    public static String ad_setting = "";
    public static String lottery_url = "";
    public static Random ad_rm;

    public static Context getContext() {
        return context;
    }

    public static App getApp() {
        return app;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);

        // The posted runnable only runs once the main looper starts dispatching. It then re-enters
        // Looper.loop after any throwable, so an exception thrown by a main-thread message is
        // logged and the thread keeps handling later messages instead of ending.
        new Handler(getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                while (true) {
                    try {
                        Looper.loop();
                    } catch (Throwable e) {
                        Log.d("TAG", "Looper.loop(): " + e.getMessage());
                    }
                }
            }
        });
        // Any exception that reaches this handler is only logged. Nothing here stops the process
        // or restarts the thread.
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {

            @Override
            public void uncaughtException(Thread t, Throwable e) {
                //监听异常信息
                Log.d("TAG", "UncaughtExceptionHandler: " + e.getMessage());


            }
        });

        //支持MultiDex,解决65535的问题
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
        getScreen(this);
        try {
            DialogSettings.use_blur = true;//是否开启模糊
            DialogSettings.style = 2;//设置不同的ui风格主题
            DialogSettings.tip_theme = 1;
            DialogSettings.dialog_theme = 0;
            LogUtils.getConfig()
                    .setLogSwitch(false)// 设置 log 总开关
                    .setLogHeadSwitch(false)
                    .setBorderSwitch(false);// 设置 log 边框开关
            context = this;
            getScreen(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // getApp and getProxy return or dereference this field, so calling them before onCreate
        // gives null or a NullPointerException.
        app = this;
        sharedPreferences = getSharedPreferences(sp, Context.MODE_PRIVATE);
        editor = sharedPreferences.edit();
        getScreen(this);

        //友盟初始化
        String channel_name = getUmengChannel("Umeng");
        // Falls back to "Umeng" when the channel lookup returns null or an empty string, so a
        // channel is always stored and passed to preInit.
        if (TextUtils.isEmpty(channel_name)) {
            channel_name = "Umeng";
        }

        SPUtils.getInstance().put("app_channel_no", channel_name);
        // This is only the pre-initialization step, which is given the same channel value saved
        // under "app_channel_no".
        UMConfigure.preInit(context, UMConfigure.sAppkey, channel_name);
    }

    /**
     * Overwrites the shared static screen size each time it is called.
     */
    public void getScreen(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        screenHeight = dm.heightPixels;
        screenWidth = dm.widthPixels;
    }


    /**
     * The first call creates the server bound to the App instance, and later calls return that
     * same object.
     */
    public static HttpProxyCacheServer getProxy() {
        App app = App.getApp();
        if (null == app.proxy) {
            app.proxy = app.newProxy();
        }
        return app.proxy;
    }

    private HttpProxyCacheServer newProxy() {
        return new HttpProxyCacheServer(this);
    }


    public static String getUmengChannel(String defaultChannel) {
        return UmUtils.getChannelName(context);
    }


    /**
     * Finishing and removing each task clears the app's activities and its entries in recent
     * tasks.
     */
    public static void exitAPP() {
        ActivityManager activityManager = (ActivityManager) getContext().getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.AppTask> appTasks = activityManager.getAppTasks();
        for (ActivityManager.AppTask task : appTasks) {
            task.finishAndRemoveTask();
        }
    }

    public static void initConfig() {


        // Sits outside the try, so a failure here propagates to the caller, while failures in the
        // pay setup below are only printed.
        LitePal.initialize(context);

        try {
            //pay
            ReqPayConfig reqPayConfig = new ReqPayConfig();
            //fileprovider
            reqPayConfig.setAppProvider(context.getPackageName() + ".fileprovider");
            reqPayConfig.setAppId("YOUR_APP_ID");
            InitPayConfig.initConfig(reqPayConfig);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
