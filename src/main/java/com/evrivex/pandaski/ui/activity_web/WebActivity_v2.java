/*
 * Opens a web page in a BridgeWebView with a smaller setup than WebActivity and the same
 * activity_web layout. initDetail reads the url and form extras, starts loading the page, applies
 * the settings and registers the single jsCallAndroid handler. The back arrow always runs
 * onBackPressed and first opens MainActivity when from is 启动页. onDestroy clears the cache and
 * destroys the view without writing any preferences.
 */
package com.evrivex.pandaski.ui.activity_web;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.widget.TextView;

import com.evrivex.pandaski.R;
import com.evrivex.pandaski.base.BaseAct;
import com.evrivex.pandaski.ui.activity_home.MainActivity;
import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.CallBackFunction;

import org.json.JSONException;
import org.json.JSONObject;

public class WebActivity_v2 extends BaseAct {

    BridgeWebView webView;
    TextView tvContent;


    private String title = "熊猫滑雪";

    private String from;
    /**
     * Page address taken from the bundle's url key and loaded right away in initDetail, with no
     * delay.
     */
    private String H5Url;




    @Override
    protected int getContentViewId() {
        return R.layout.activity_web;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void initDetail() {
        H5Url = bundle.getString("url");
        from = bundle.getString("form");
        // Loading starts here, so the settings made in initweb and the handler registered below
        // are applied to a page that is already loading.
        webView.loadUrl(H5Url);
        initweb();

        webView.registerHandler("jsCallAndroid", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                tvContent.setText("params from JavaScript: "  + data);

                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("nickname", "braveheart");
                    jsonObject.put("age", "18");
                    jsonObject.put("address", "China");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // The page always receives this fixed sample object, whatever data it sent.
                function.onCallBack("return data from Android: " + jsonObject.toString());
            }
        });
    }

    @Override
    protected void initTitleView() {
        title = getIntent().getStringExtra("title");
        getIvLeftImage().setVisibility(View.VISIBLE);
        getIvLeftImage().setOnClickListener(view -> {
            // Here MainActivity opens and onBackPressed still runs, unlike WebActivity, which
            // calls finish() directly.
            if ("启动页".equals(from)) {
                StartActivity(MainActivity.class,null);
                onBackPressed();
            } else {
                onBackPressed();
            }
        });

    }

    /**
     * 初始化 WebView 的 事件处理
     */
    private void initweb() {

        WebSettings mWebSettings = webView.getSettings();
        // A plain WebChromeClient is used, so no geolocation prompt handling is added, and no
        // location settings are set.
        webView.setWebChromeClient(new WebChromeClient());

        mWebSettings.setJavaScriptEnabled(true);
        mWebSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        mWebSettings.setPluginState(WebSettings.PluginState.ON);
        mWebSettings.setAllowFileAccess(true); //设置允许访问文件数据
        mWebSettings.setDefaultTextEncodingName("UTF-8");
        mWebSettings.setLoadWithOverviewMode(true);
        mWebSettings.setUseWideViewPort(true);
        // Unlike WebActivity, this screen allows zoom.
        mWebSettings.setSupportZoom(true);
        mWebSettings.setDomStorageEnabled(true);    //开启 DOM storage API 功能
        mWebSettings.supportMultipleWindows();
        mWebSettings.setJavaScriptCanOpenWindowsAutomatically(true);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mWebSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // clearCache(true) also removes the disk cache before the view is destroyed.
        webView.clearCache(true);
        webView.destroy();
    }

}
