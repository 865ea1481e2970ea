package com.evrivex.pandaski.base;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.evrivex.pandaski.jpush.library.JPushSetUtil;
import com.evrivex.pandaski.ui.login.QQAccessTokenHelper;
import com.evrivex.pandaski.util.SharedPreferencesHelper;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.Tencent;

/**
 * Application: holds the app context, the shared preferences, the Glide options and the WeChat and
 * QQ entry points that the screens reach statically.
 */
public class BaseApplication extends Application {

    /**
     * WeChat open platform app id (placeholder, as in the pay screen).
     */
    public static final String WX_APP_ID = "YOUR_WECHAT_APP_ID";

    private static Context appContext;

    public static SharedPreferencesHelper sharedPreferencesHelper;

    /**
     * Options for ordinary pictures.
     */
    public static RequestOptions myOptions;

    /**
     * Options for user avatars: cropped to a circle.
     */
    public static RequestOptions myUserPicOptions;

    public static IWXAPI iwxapi;

    public static Tencent mTencent;

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = getApplicationContext();
        sharedPreferencesHelper = SharedPreferencesHelper.getInstance(appContext);

        myOptions = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL);
        myUserPicOptions = RequestOptions.circleCropTransform().diskCacheStrategy(DiskCacheStrategy.ALL);

        iwxapi = WXAPIFactory.createWXAPI(appContext, WX_APP_ID, true);
        iwxapi.registerApp(WX_APP_ID);

        mTencent = Tencent.createInstance(QQAccessTokenHelper.QQ_APP_KEY, appContext);

        // Push: gives the shared JPushSetUtil its context (MainActivity and the push switch use it).
        JPushSetUtil.getInstance().init(appContext);

        // Keeps the list of open activities for M01ActivityStackHelper.
        registerActivityLifecycleCallbacks(M01ActivityStackHelper.getInstance());
    }

    public static Context getAppContext() {
        return appContext;
    }

    /**
     * A user is logged in when a non-empty user_id is stored.
     */
    public static boolean isUserLogin() {
        return sharedPreferencesHelper != null
                && !TextUtils.isEmpty(sharedPreferencesHelper.getString("user_id", ""));
    }
}
