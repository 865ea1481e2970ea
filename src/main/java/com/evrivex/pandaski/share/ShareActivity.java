/*
 * Runs the share detail screen. It reads the ShareDataBean from the launching intent in initDetail
 * and fetches a list of image strings in the background. It offers two paths: PopupMenuShare for
 * sharing a link, or ShareImageActivity with the fetched images and the bean. It registers with
 * EventBus in onCreate and unregisters in onDestroy, and closes itself through
 * FinishActivityManager when a ShareImgDataEvent carrying the close message arrives.
 */
package com.evrivex.pandaski.share;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.evrivex.pandaski.R;
import com.evrivex.pandaski.base.BaseAct;
import com.evrivex.pandaski.eventbus.ShareImgDataEvent;
import com.evrivex.pandaski.http.BlogService;
import com.evrivex.pandaski.http.RetrofitManager;
import com.evrivex.pandaski.http.WrapperRspEntity;
import com.evrivex.pandaski.share.animation.AnimationUtil;
import com.evrivex.pandaski.util.FinishActivityManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import butterknife.BindView;
import butterknife.OnClick;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ShareActivity extends BaseAct {

    @BindView(R.id.ivImg)
    ImageView ivImg;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.btn_Share_html)
    Button btn_Share_html;

    @BindView(R.id.btn_Share_img)
    Button btn_Share_img;

    @BindView(R.id.tvTitleContent)
    TextView tvTitleContent;


    View anchorView;

    /**
     * Starts empty, so ShareImageActivity gets an empty array if it opens before the request
     * finishes or after the request fails.
     */
    private String[] strings = {};

    private ShareDataBean shareDataBean;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_share_content;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        // Registered here so that finishActivity(ShareActivity.class) in the event handler can
        // find and finish this screen.
        FinishActivityManager.getManager().addActivity(this);
        // Stable fullscreen layout flags let the content draw behind the status bar while the
        // layout stays fixed.
        baseAct.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        getTrackimglist();
    }

    @Override
    protected void initDetail() {
        // The key has to match the one the launching screen used with putExtra; if the extra is
        // missing, the bean is null.
        this.shareDataBean = (ShareDataBean) getIntent().getSerializableExtra("分享数据集合");
        AnimationUtil animationUtil = new AnimationUtil(baseAct);
        animationUtil.Translate(ivImg);
    }

    @Override
    protected void initTitleView() {
        hidetitle();
        tvTitleContent.setText("详情分享");
    }

    @OnClick({R.id.iv_back, R.id.btn_Share_html, R.id.btn_Share_img})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                // Applies the exit transition right after finish so the screen slides down.
                overridePendingTransition(R.anim.main_none, R.anim.up_to_down);
                break;
            case R.id.btn_Share_html:
                PopupMenuShare.getInstance()._show(baseAct, anchorView, shareDataBean);
                break;
            case R.id.btn_Share_img:
                Intent intent = new Intent(baseAct, ShareImageActivity.class);
                Bundle bundle = new Bundle();
                bundle.putStringArray("分享图片", strings);
                bundle.putSerializable("分享数据集合", shareDataBean);
                intent.putExtras(bundle);
                startActivity(intent);
                // The down-to-up enter animation matches the up-to-down exit used on the back
                // button.
                overridePendingTransition(R.anim.down_to_up, R.anim.main_none);
                break;
        }
    }


    /**
     * 滑雪帖子图片
     */
    public void getTrackimglist() {
        // Request parameters come from the map field inherited from BaseAct. The call runs
        // asynchronously, so strings may still be empty when a button is tapped.
        Call<WrapperRspEntity<String[]>> call = RetrofitManager.getInstance().createReq(BlogService.class).getTrackimglist(map);
        call.enqueue(new Callback<WrapperRspEntity<String[]>>() {
            @Override
            public void onResponse(Call<WrapperRspEntity<String[]>> call, Response<WrapperRspEntity<String[]>> response) {
                // strings is replaced only when the body and its data are non-null and the status
                // equals RetrofitManager.CODE. Any other response, including a failure, keeps the
                // previous array.
                if (response.body() != null) {
                    if (response.body().getData() != null) {
                        if (response.body().getStatus() == RetrofitManager.CODE) {
                            String[] result = response.body().getData();
                            strings = result;
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<WrapperRspEntity<String[]>> call, Throwable t) {

            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the registration in onCreate, so EventBus stops holding this activity after it
        // is destroyed.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread because finishing an activity must happen on the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void MyMessageThread(ShareImgDataEvent event) {
        if ("关闭页面".equals(event.getMessage())) {
            FinishActivityManager.getManager().finishActivity(ShareActivity.class);
        }
    }
}
