/*
 * Hosts a web page in a BridgeWebView and links it to native screens. onCreate applies the WebView
 * settings and bridge handlers, then loads the url extra after a short delay. The page calls named
 * bridge handlers to read the stored user profile, open a share dialog or return to a home tab. It
 * can also call jsMethod on the pandaDiscount interface, which passes share data through the
 * main-thread handler to dealShareDataBean. The from extra controls whether the share icon shows,
 * what the back arrow does and which share screen opens.
 */
package com.evrivex.pandaski.ui.activity_web;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.webkit.GeolocationPermissions;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.widget.TextView;

import com.evrivex.pandaski.R;
import com.evrivex.pandaski.base.BaseAct;
import com.evrivex.pandaski.base.M01ActivityStackHelper;
import com.evrivex.pandaski.bean.WebGoView;
import com.evrivex.pandaski.eventbus.MessageEvent;
import com.evrivex.pandaski.http.BlogService;
import com.evrivex.pandaski.http.RetrofitManager;
import com.evrivex.pandaski.http.WrapperRspEntity;
import com.evrivex.pandaski.share.ShareActivity;
import com.evrivex.pandaski.share.ShareDataBean;
import com.evrivex.pandaski.share.ShareDialogUtil;
import com.evrivex.pandaski.share.ShareUtil;
import com.evrivex.pandaski.share.WebShareDataBean;
import com.evrivex.pandaski.skitrack.track_ui.trackSplashActivity;
import com.evrivex.pandaski.ui.activity_home.MainActivity;
import com.evrivex.pandaski.util.LogUtil;
import com.evrivex.pandaski.util.StringUtil;
import com.evrivex.pandaski.view.ShareDialog;
import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.google.gson.Gson;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class WebActivity extends BaseAct {

    BridgeWebView webView;
    TextView tvContent;
    /**
     * Read from the bundle's url key; it is loaded 500 ms after onCreate and is also the link
     * given to the share dialog.
     */
    private String url;
    private String title = "熊猫滑雪";
    private String user_id = "";
    /**
     * Read from the bundle key form, spelled as it stands; when non-null the share icon shows, and
     * its value selects the back behaviour and the share path.
     */
    private String from;
    private ShareDialog shareDialog;
    /**
     * Last payload parsed in jsMethod, written on the JavaScript bridge thread before it is handed
     * to the handler.
     */
    private ShareDataBean shareDataBean;


    @Override
    protected int getContentViewId() {
        return R.layout.activity_web;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initweb();
        // Loading waits 500 ms on the main looper, after initweb has set the settings and
        // handlers, so initweb's 800 ms title check runs about 300 ms after loading starts.
        new Handler().postDelayed(() -> webView.loadUrl(url), 500);
    }

    @Override
    protected void initDetail() {
        url = bundle.getString("url");
        LogUtil.error("url == " + url);
        from = bundle.getString("form");
        LogUtil.error("url == " + from);

        user_id = bundle.getString("user_id");
        // The share icon shows for any non-null from value, including an empty string.
        if (from != null) {
            getIvRightImage().setVisibility(View.VISIBLE);
        } else {
            getIvRightImage().setVisibility(View.GONE);
        }

    }

    @Override
    protected void initTitleView() {
        title = getIntent().getStringExtra("title");
        if (!TextUtils.isEmpty(title)) {
            // Only the 熊猫头条 title triggers updata, which reports a view for the headid extra.
            if ("熊猫头条".equals(title)) {
                updata();
            }
        }
        getIvLeftImage().setVisibility(View.VISIBLE);
        getIvLeftImage().setOnClickListener(view -> {
            // Coming from 启动页, the back arrow opens MainActivity and finishes this screen instead
            // of running the onBackPressed steps.
            if ("启动页".equals(from)) {
                StartActivity(MainActivity.class,null);
                finish();
            } else {
                onBackPressed();
            }
        });

        getIvRightImage().setImageResource(R.mipmap.icon_share);
        // Only asks the page to run getShareInfo(); the share UI appears when the page calls
        // jsMethod on pandaDiscount.
        getIvRightImage().setOnClickListener(view -> webView.post(() -> webView.loadUrl("javascript:getShareInfo()")));

    }


    /**
     * 初始化 WebView 的 事件处理
     */
    private void initweb() {

        WebSettings mWebSettings = webView.getSettings();
        webView.setWebChromeClient(webChromeClient);

        mWebSettings.setJavaScriptEnabled(true);
        mWebSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        mWebSettings.setPluginState(WebSettings.PluginState.ON);
        mWebSettings.setAllowFileAccess(true); //设置允许访问文件数据
        mWebSettings.setDefaultTextEncodingName("UTF-8");
        mWebSettings.setLoadWithOverviewMode(true);
        mWebSettings.setUseWideViewPort(true);
        mWebSettings.setDatabaseEnabled(true); //开启 database storage API 功能
        // getDir returns this app's private database directory and creates it if needed;
        // geolocation data is stored there.
        String cacheDirPath = getApplicationContext().getDir("database", Context.MODE_PRIVATE).getPath();
        mWebSettings.setGeolocationDatabasePath(cacheDirPath);
        mWebSettings.setGeolocationEnabled(true);   //开启 Geolocation 定位
        mWebSettings.setDomStorageEnabled(true);    //开启 DOM storage API 功能
        mWebSettings.supportMultipleWindows();
        mWebSettings.setJavaScriptCanOpenWindowsAutomatically(true);


        // Handlers and the pandaDiscount interface are registered before the deferred loadUrl, so
        // the page's first scripts can reach them.
        registerHandler();
        webView.addJavascriptInterface(new AndroidJavaScript(baseAct), "pandaDiscount");

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // setMixedContentMode exists only from API 21, hence the version check.
            mWebSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }

        //延迟后用网页标题更新标题栏
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                String pageTitle = webView.getTitle();
                // A title containing http is treated as a URL and ignored, so the bar keeps the
                // intent title.
                if (pageTitle != null && !pageTitle.contains("http")) {
                    title = pageTitle;
                    setTvTextTitle(title);
                }
            }
        }, 800);
    }

    //=====================================================================================================

    private void registerHandler() {
        // tvContent stays hidden, but every handler below still writes the raw JavaScript data
        // into it.
        tvContent.setVisibility(View.GONE);
        webView.registerHandler("jsCallAndroid", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                tvContent.setText("params from JavaScript: " + data);

                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("nickname", "braveheart");
                    jsonObject.put("age", "18");
                    jsonObject.put("address", "China");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // The reply is a fixed sample JSON object with a text prefix, whatever data the
                // page sent.
                function.onCallBack("return data from Android: " + jsonObject.toString());
            }
        });

        webView.registerHandler("getUserInfo", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                tvContent.setText("params from JavaScript: " + data);
                uploadUserInfo(function);
            }
        });

        webView.registerHandler("share", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {

                tvContent.setText("params from JavaScript: " + data);

                Gson gson = new Gson();
                // Gson maps the page's JSON onto WebShareDataBean; ShareDialogUtil receives only
                // title, desc and link.
                WebShareDataBean webShareDataBean = gson.fromJson(data, WebShareDataBean.class);
                String title = webShareDataBean.getTitle();
                String desc = webShareDataBean.getDesc(); // 描述内容
                String imgUrl = webShareDataBean.getImgUrl();  //分享图标
                String link = webShareDataBean.getLink(); // 跳转链接

                Log.i("TAG", "handler " + data + " title " + title);

                ShareDialogUtil dialog = new ShareDialogUtil(WebActivity.this, title, desc, link);
                dialog.Share();

            }
        });

        /*
         * 跳转应用的对应页面
         */
        webView.registerHandler("goToView", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                Gson gson = new Gson();
                WebGoView webGoView = gson.fromJson(data, WebGoView.class);
                // name is a numeric string chosen by the page, such as "3", and goToAppView parses
                // it.
                String name = webGoView.getName();

                tvContent.setText("params from JavaScript: " + data + " name " + name);
                goToAppView(name);
            }
        });

    }

    private WebChromeClient webChromeClient = new WebChromeClient() {
        /*设置定位的权限*/
        @Override
        public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
            // Grants location to every origin that asks, without keeping the grant for later
            // requests.
            callback.invoke(origin, true, false);
            super.onGeolocationPermissionsShowPrompt(origin, callback);
        }
    };

    /**
     * Created while the activity is built on the main thread, so handleMessage runs there;
     * messages whose obj is not a ShareDataBean are ignored.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.obj instanceof ShareDataBean) {
                dealShareDataBean(msg);
            }

        }
    };

    private void dealShareDataBean(Message msg) {
        ShareDataBean shareData = (ShareDataBean) msg.obj;
        // For the three track-related from values, is_me equal to "1" opens ShareActivity with the
        // whole bean; in every other case the four-channel dialog is shown.
        if ("数据汇总".equals(from) || "滑雪轨迹提交成功".equals(from) || "轨迹动态详情".equals(from)) {
            if ("1".equals(shareData.getIs_me())) {
                Intent intent1 = new Intent(baseAct, ShareActivity.class);
                intent1.putExtra("分享数据集合", shareData);
                startActivity(intent1);
                baseAct.overridePendingTransition(R.anim.down_to_up, R.anim.main_none);
            } else {
                ShareDialog(shareData.getWxcontent(), shareData.getContent_weiboqq(), url);
            }
        } else {
            ShareDialog(shareData.getWxcontent(), shareData.getContent_weiboqq(), url);
        }
    }

    public final class AndroidJavaScript {
        Context mContxt;

        AndroidJavaScript(Context context) {
            mContxt = context;
        }

        //H5调用的代码
        @JavascriptInterface
        public void jsMethod(String str) {
            Gson gson = new Gson();
            shareDataBean = gson.fromJson(str, ShareDataBean.class);
            Message msg = new Message();
            msg.obj = shareDataBean;
            handler.sendMessage(msg);

        }
    }

    public void ShareDialog(String content_wxpyq, String content_weibo_qq, String url) {
        // Setting the field to null first means each call builds and shows a new dialog.
        shareDialog = null;
        if (shareDialog == null) {
            // The six listeners are, in order, wx, pyq, wb, qq and two dismiss-only buttons; wx
            // and pyq share content_wxpyq, and wb and qq share content_weibo_qq.
            shareDialog = new ShareDialog(baseAct, R.style.DialogTheme,
                    v -> {
                        ShareUtil dialog = new ShareUtil(baseAct, "wx", "熊猫滑雪", content_wxpyq, url);
                        dialog.Share();
                        shareDialog.dismiss();
                    }, v -> {
                ShareUtil dialog = new ShareUtil(baseAct, "pyq", "熊猫滑雪", content_wxpyq, url);
                dialog.Share();
                shareDialog.dismiss();
            }, v -> {
                ShareUtil dialog = new ShareUtil(baseAct, "wb", "熊猫滑雪", content_weibo_qq, url);
                dialog.Share();
                shareDialog.dismiss();
            }, v -> {
                ShareUtil dialog = new ShareUtil(baseAct, "qq", "熊猫滑雪", content_weibo_qq, url);
                dialog.Share();
                shareDialog.dismiss();
            }, v -> {
                shareDialog.dismiss();
            }, v -> {
                shareDialog.dismiss();
            });
            shareDialog.show();
            // Window attributes are changed after show(), so the dialog stretches to the full
            // display width.
            Display display = baseAct.getWindowManager().getDefaultDisplay(); // 为获取屏幕宽、高
            WindowManager.LayoutParams p = shareDialog.getWindow().getAttributes(); // 获取对话框当前的参数值
            p.width = (int) (display.getWidth()); // 宽度设置为屏宽
            shareDialog.getWindow().setAttributes(p);     //设置生效
        } else {
            shareDialog.show();
        }
    }


    public void onBackPressed() {
        // super runs first, so clearing the history and opening trackSplashActivity happen as this
        // activity finishes.
        super.onBackPressed();
        webView.clearHistory();
        if ("滑雪轨迹提交成功".equals(from)) {
            Intent intent = new Intent(baseAct, trackSplashActivity.class);
            startActivity(intent);
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        }
    }

    public void updata() {
        String headid = getIntent().getStringExtra("headid");
        // map is inherited from BaseAct; if the headid extra is missing, null is put.
        map.put("headid", headid);
        RetrofitManager.getInstance().createReq(BlogService.class)
                .Addview(map).enqueue(new Callback<WrapperRspEntity>() {
            @Override
            public void onFailure(Call<WrapperRspEntity> call, Throwable t) {

            }

            @Override
            public void onResponse(Call<WrapperRspEntity> call, Response<WrapperRspEntity> response) {

            }
        });


    }

    protected void onDestroy() {
        super.onDestroy();
        // clearCache(true) also deletes the WebView's cached files on disk, before destroy()
        // releases the view.
        webView.clearCache(true);
        webView.destroy();
        // Stores refresh=true in preferences each time this screen is destroyed.
        sharedPreferencesHelper.putBoolean("refresh",true);
    }

    private void uploadUserInfo(CallBackFunction function) {
        // Missing preferences default to "", so the page always receives all three keys.
        String user_id = sharedPreferencesHelper.getString("user_id", "");
        String nickname = sharedPreferencesHelper.getString("user_name", "");
        String head_pic = sharedPreferencesHelper.getString("head_pic", "");
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("userid", user_id);
            jsonObject.put("name", nickname);
            jsonObject.put("imgURL", head_pic);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The reply is skipped when no callback is given.
        if (function != null) {
            function.onCallBack(jsonObject + "");
        }
    }

    private void goToAppView(String name) {
        // Null or empty names return before any activities are closed.
        if (!StringUtil.isNotEmpty(name)) {
            return;
        }
        M01ActivityStackHelper.getInstance().exitActivitiesExtraHome();
        // name must be a decimal integer, because Integer.parseInt throws NumberFormatException
        // otherwise.
        int nameInt = Integer.parseInt(name);
        // Values 1 to 5 post the matching 回到首页N event, for example 2 posts 回到首页2; any other number
        // posts nothing.
        switch (nameInt) {
            case 1:
                EventBus.getDefault().post(new MessageEvent("回到首页1"));
                break;
            case 2:
                EventBus.getDefault().post(new MessageEvent("回到首页2"));
                break;
            case 3:
                EventBus.getDefault().post(new MessageEvent("回到首页3"));
                break;
            case 4:
                EventBus.getDefault().post(new MessageEvent("回到首页4"));
                break;
            case 5:
                EventBus.getDefault().post(new MessageEvent("回到首页5"));
                break;

        }
    }

}
