/*
 * Sets WebActivity_v2's webView and tvContent from the given root view, which is the window's
 * decor view by default, using the same view ids as WebActivity.
 */
package com.evrivex.pandaski.ui.activity_web;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evrivex.pandaski.R;
import com.github.lzyzsd.jsbridge.BridgeWebView;

public class WebActivity_v2_ViewBinding implements Unbinder {
  private WebActivity_v2 target;

  public WebActivity_v2_ViewBinding(WebActivity_v2 target) {
    this(target, target.getWindow().getDecorView());
  }

  public WebActivity_v2_ViewBinding(WebActivity_v2 target, View source) {
    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webView'", BridgeWebView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
  }

  @Override
  public void unbind() {
    WebActivity_v2 target = this.target;
    // Calling unbind a second time throws, because target becomes null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Both view fields are reset to null, so the activity must not use them after unbinding.
    target.webView = null;
    target.tvContent = null;
  }
}
