/*
 * Runs the about screen: initDetail fills the version label, and onViewClicked, reached through
 * the click listeners set up by AboutActivity_ViewBinding, either opens WebActivity on a privacy
 * page or offers to dial a contact number. The dial prompt is a PromptDialog built on first use
 * and kept in the dialog field, so later taps reuse the same dialog instead of building a new one.
 */
package com.evrivex.pandaski.ui.activity_userinfo;

import android.content.Intent;
import android.net.Uri;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.evrivex.pandaski.R;
import com.evrivex.pandaski.base.BaseAct;
import com.evrivex.pandaski.ui.activity_web.WebActivity;
import com.evrivex.pandaski.util.ApiUtils;
import com.evrivex.pandaski.view.PromptDialog;

public class AboutActivity extends BaseAct {

    TextView tvVersion;

    private PromptDialog dialog;

    @Override
    protected void initDetail() {
        tvVersion.setText(ApiUtils.getLocalVersionName(baseAct));
    }

    @Override
    protected void initTitleView() {
        setTvTextTitle("关于");
        getIvLeftImage().setVisibility(View.VISIBLE);
        getIvLeftImage().setOnClickListener(view -> onBackPressed());
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_about;
    }

    /**
     * Views without a case, such as the version label that the binding also routes here, fall
     * through and do nothing.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvPrivacy:
                bundle.putString("url", "https://www.company.example/privacy");
                StartActivity(WebActivity.class, bundle);
                break;
            case R.id.tvContact:
                isSelect("100-0000-0000");
                break;
        }
    }

    /**
     * The dialog is built only while the field is null, so the number it shows and dials is the
     * one passed on the first call; later calls just show it again.
     */
    public void isSelect(String mobile) {
        if (dialog == null) {
            dialog = new PromptDialog(baseAct, R.style.DialogTheme, mobile, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            }, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //直接进入拨号界面
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    // ACTION_DIAL with a tel: URI opens the dialer with the number filled in but
                    // does not place the call itself.
                    Uri data = Uri.parse("tel:" + mobile);
                    intent.setData(data);
                    startActivity(intent);
                    dialog.dismiss();
                }
            });
            dialog.show();
            //设置dialog的宽度为屏幕的宽度
            Display d = baseAct.getWindowManager().getDefaultDisplay(); // 为获取屏幕宽、高
            // The window is widened to the display width only when the dialog is first built; a
            // reused dialog keeps that width.
            WindowManager.LayoutParams p = dialog.getWindow().getAttributes(); // 获取对话框当前的参数值
            p.width = d.getWidth(); // 宽度设置为屏幕宽
            dialog.getWindow().setAttributes(p);// 设置生效
        } else {
            dialog.show();
        }
    }
}
