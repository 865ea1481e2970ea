/*
 * Shows one WebView that loads a fixed remote page, keeps link navigation inside that view and
 * logs load errors and finished URLs through LogUtil with a common prefix.
 */
package com.evrivex.pandaski.ui;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.evrivex.pandaski.R;
import com.evrivex.pandaski.util.LogUtil;

public class TestUI extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.testui);
        WebView view = (WebView) this.findViewById(R.id.webview);
        view.loadUrl("https://mp.weixin.qq.com/s?timestamp=1545998570&src=3&ver=1&signature=cWCDyi93VGkDSIlY4yA5*cdieN*KWaohcVv1-XPTRq6YfWxTO7gCISZmtlKKO979pjZDa7cZFtbEOoE*v82TH36-cWVqSudmX4y4brqUczBgtaVtKjgnh-*v0SI2*QumWYLHpaKim30aEvYaoLbl7C*yw5KLFr2ASmBpkw0gqFY=");

        // The client is installed after loadUrl has been called above, so only the navigation,
        // error and finish events it sees from then on are handled here.
        view.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading the URL in the same view and returning true keeps every link inside this
                // WebView instead of handing it to another app.
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                LogUtil.debug("asd == "+error.getErrorCode());
                LogUtil.debug("asd == "+error.getDescription());
                LogUtil.debug("asd == "+error.toString());
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                LogUtil.debug("asd == "+url);
            }
        });
    }
}
