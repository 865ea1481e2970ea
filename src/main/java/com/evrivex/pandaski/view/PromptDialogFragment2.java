/*
 * Shows a modal dialog with two text buttons whose click handlers come from the caller and, when a
 * URL is given, a WebView that loads that page. onCreate inflates the layout, wires the handlers,
 * configures and loads the WebView, and relabels the buttons to agree and disagree when the type
 * is the privacy-policy label. goBack and onDismiss both act on the WebView that onCreate looks
 * up.
 */
package com.evrivex.pandaski.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evrivex.pandaski.R;

public class PromptDialogFragment2 extends Dialog implements DialogInterface.OnDismissListener {
	private View.OnClickListener onClickListener_left, onClickListener_right;
	private TextView left_textview, right_textview;
	private WebView webView;
	private LinearLayout ll_dialog_layout;
	private String url,type;

	protected PromptDialogFragment2(Context context, boolean cancelable, OnCancelListener cancelListener) {
		super(context, cancelable, cancelListener);
	}

	/**
	 * Leaves the url and both handlers null, so no page loads and the buttons get null listeners.
	 */
	public PromptDialogFragment2(Context context) {
		super(context);
	}

	public PromptDialogFragment2(Context context, int theme, View.OnClickListener onClickListener_left,
								 View.OnClickListener onClickListener_right) {
		super(context, theme);
		this.onClickListener_left = onClickListener_left;
		this.onClickListener_right = onClickListener_right;
	}

	public PromptDialogFragment2(Context context, int theme, String url,String type, View.OnClickListener onClickListener_left,
								 View.OnClickListener onClickListener_right) {
		super(context, theme);
		this.onClickListener_left = onClickListener_left;
		this.onClickListener_right = onClickListener_right;
		this.url = url;
		this.type = type;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		try {
			setContentView(R.layout.dialog_prompt_fragment2);
		} catch (Exception e) {
			// If inflating the layout throws, the activity that owns the dialog is finished.
			getOwnerActivity().finish();
		}
		// The back key and outside taps do not close the dialog, so it closes only through the
		// handlers or the root-layout tap below.
		setCancelable(false);
		setCanceledOnTouchOutside(false);

		left_textview = findViewById(R.id.tv_dlg_left_text);
		right_textview = findViewById(R.id.tv_dlg_right_text);
		webView = findViewById(R.id.tv_dlg_message_text);
		ll_dialog_layout = findViewById(R.id.ll_dialog_layout);

		left_textview.setOnClickListener(onClickListener_left);
		right_textview.setOnClickListener(onClickListener_right);
		// Calls cancel() directly, so tapping the root layout closes the dialog even though it is
		// not cancelable.
		ll_dialog_layout.setOnClickListener(view -> cancel());
		if (url != null) {
			WebSettings webSettings = webView.getSettings();
			webSettings.setJavaScriptEnabled(true);
			//支持页面的viewport设置
			webSettings.setUseWideViewPort(true);
			// 缩放至屏幕的大小
			webSettings.setLoadWithOverviewMode(true);
			//支持缩放，默认为true。是下面那个的前提。
			webSettings.setSupportZoom(true);
			//文字缩放至110%
			webSettings.setTextZoom(110);
			//设置内置的缩放控件。若为false，则该WebView不可缩放
			webSettings.setBuiltInZoomControls(true);
			// A plain WebViewClient keeps link navigation inside this WebView instead of passing
			// it to an outside browser.
			webView.setWebViewClient(new WebViewClient());
			webView.clearFormData();
			webView.clearMatches();
			// Passing true also clears the on-disk cache, so the page is fetched fresh.
			webView.clearCache(true);
			webView.loadUrl(url);
		}
		if("隐私政策".equals(type)){
			right_textview.setText("同意");
			left_textview.setText("不同意");
		}

	}

	/**
	 * Must run after onCreate, since the WebView is looked up there; with no earlier page it does
	 * nothing.
	 */
	public void goBack() {
		if (webView.canGoBack()) {
			webView.goBack();
		}
	}

	@Override
	public void onDismiss(DialogInterface dialogInterface) {
		// Guards against a call before onCreate has looked up the WebView.
		if(webView!=null){
			webView.destroy();
		}

	}

}
