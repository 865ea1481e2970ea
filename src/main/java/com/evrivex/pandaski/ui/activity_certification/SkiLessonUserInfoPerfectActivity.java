/*
 * Collects a user's sex, birth decade and city and submits them to the server. initDetail reads
 * the "form" bundle entry, configures the button and back icon, and fills a three-column grid with
 * six decade options. Clicks reach onViewClicked through the generated view binding. The city is
 * picked in SkiLessonCityListActivity and returned through onActivityResult. Sex goes into the
 * inherited `map` on each tap; city and decade are added just before postInfo enqueues the
 * request. On success the sex label is saved to preferences, MainActivity is opened when the
 * caller was the registration page, and the screen closes.
 */
package com.evrivex.pandaski.ui.activity_certification;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.evrivex.pandaski.R;
import com.evrivex.pandaski.base.BaseAct;
import com.evrivex.pandaski.http.BlogService;
import com.evrivex.pandaski.http.RetrofitManager;
import com.evrivex.pandaski.http.WrapperRspEntity;
import com.evrivex.pandaski.ui.activity_certification.adapter.UserInfoPerfectAdapter;
import com.evrivex.pandaski.ui.activity_certification.bean.UserInfoPerfectBean;
import com.evrivex.pandaski.ui.activity_home.MainActivity;
import com.evrivex.pandaski.util.ActivityUtils;
import com.evrivex.pandaski.util.LogToast;
import com.evrivex.pandaski.util.LogUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 完善个人信息
 */
public class SkiLessonUserInfoPerfectActivity extends BaseAct {
    ImageView ivLeftIcon_Share;
    TextView tvRightIcon_Addres;
    CircleImageView iv0;
    ImageView iv00;
    CircleImageView iv1;
    ImageView iv11;
    RecyclerView rvRadio;
    Button btnDefault;
    /**
     * Empty means no sex chosen yet, and the submit check relies on this. A tap on iv0 or iv1 sets
     * it to "男" or "女". It is written to preferences only after a successful submit, while the
     * numeric code goes into `map`.
     */
    private String isSelectSex= "";
    /**
     * Null when there is no bundle; "注册页".equals(null) is false, so that case takes the
     * non-registration branch everywhere From is tested.
     */
    private String From;
    UserInfoPerfectAdapter userInfoPerfectAdapter;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_skilesson_userinfo_perfect;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBottomMenuHide();
    }

    @Override
    protected void initTitleView() {
        hidetitle();
    }

    @Override
    protected void initDetail() {
        if (bundle != null) {
            From = bundle.getString("form");
        }
        // Registration callers get the "完善信息" label and no back icon. Every other caller gets
        // "下一步" and a back icon that finishes the screen.
        if ("注册页".equals(From)) {
            btnDefault.setText("完善信息");
            ivLeftIcon_Share.setVisibility(View.GONE);
        } else {
            btnDefault.setText("下一步");
            ivLeftIcon_Share.setVisibility(View.VISIBLE);
        }
        // Six decade options, all unselected. The submit check treats an empty getSelectContent()
        // from the adapter as no decade chosen.
        List<UserInfoPerfectBean> mSelectFlowModels = new ArrayList<>();
        UserInfoPerfectBean userInfoPerfectBean = new UserInfoPerfectBean();
        userInfoPerfectBean.setName("70后");
        userInfoPerfectBean.setSelect(false);
        mSelectFlowModels.add(userInfoPerfectBean);

        UserInfoPerfectBean userInfoPerfectBean1 = new UserInfoPerfectBean();
        userInfoPerfectBean1.setName("80后");
        userInfoPerfectBean1.setSelect(false);
        mSelectFlowModels.add(userInfoPerfectBean1);

        UserInfoPerfectBean userInfoPerfectBean2 = new UserInfoPerfectBean();
        userInfoPerfectBean2.setName("90后");
        userInfoPerfectBean2.setSelect(false);
        mSelectFlowModels.add(userInfoPerfectBean2);

        UserInfoPerfectBean userInfoPerfectBean4 = new UserInfoPerfectBean();
        userInfoPerfectBean4.setName("00后");
        userInfoPerfectBean4.setSelect(false);
        mSelectFlowModels.add(userInfoPerfectBean4);

        UserInfoPerfectBean userInfoPerfectBean5 = new UserInfoPerfectBean();
        userInfoPerfectBean5.setName("10后");
        userInfoPerfectBean5.setSelect(false);
        mSelectFlowModels.add(userInfoPerfectBean5);

        UserInfoPerfectBean userInfoPerfectBean6 = new UserInfoPerfectBean();
        userInfoPerfectBean6.setName("其他");
        userInfoPerfectBean6.setSelect(false);
        mSelectFlowModels.add(userInfoPerfectBean6);

        // Three columns, so the six options lay out as two rows of three.
        rvRadio.setLayoutManager(new GridLayoutManager(baseAct, 3));
        userInfoPerfectAdapter = new UserInfoPerfectAdapter(baseAct, R.layout.activity_skilesson_userinfo_perfect_item, mSelectFlowModels);
        rvRadio.setAdapter(userInfoPerfectAdapter);

    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivLeftIcon_Share:
                finish();
                break;
            case R.id.tvRightIcon_Addres:

                // Request code 1001 must match the case in onActivityResult, or the chosen city is
                // never shown.
                ActivityUtils.startActivityForResult(baseAct,SkiLessonCityListActivity.class,1001);
                break;
            case R.id.iv0:
                // The server gets sex as 1 for male and 2 for female, and the label is kept apart
                // for preferences. Each tap swaps both avatar images and shows only the matching
                // check mark, so the two never look selected at once.
                isSelectSex = "男";
                map.put("sex", 1);
                iv0.setImageResource(R.mipmap.icon_male_pre);
                iv1.setImageResource(R.mipmap.icon_women_nor);
                iv00.setVisibility(View.VISIBLE);
                iv11.setVisibility(View.GONE);
                break;
            case R.id.iv1:
                isSelectSex = "女";
                map.put("sex", 2);
                iv0.setImageResource(R.mipmap.icon_male_nor);
                iv1.setImageResource(R.mipmap.icon_women_pre);
                iv00.setVisibility(View.GONE);
                iv11.setVisibility(View.VISIBLE);
                break;
            case R.id.btnDefault:
                // Sex is checked before decade; the first missing choice shows a toast and returns
                // before any request is made.
                if ("".equals(isSelectSex)){
                    LogToast.showToastShort(baseAct,"请选择性别");
                    return;
                }
                if ("".equals(userInfoPerfectAdapter.getSelectContent())){
                    LogToast.showToastShort(baseAct,"请选择年代");
                    return;
                }
                postInfo();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // resultCode is not checked. The label changes only when data carries a "城市" extra,
            // otherwise it keeps its previous text.
            case 1001:
                String result = null;
                if (data != null) {
                    result = data.getStringExtra("城市");
                }
                if (result != null) {
                    tvRightIcon_Addres.setText(""+result);
                }
                break;
        }
    }

    /**
     * `map` already holds "sex" from the click handler. The city is read from the label text, so
     * whatever it shows is sent, even if no city was picked.
     */
    private void postInfo() {
        map.put("city",tvRightIcon_Addres.getText().toString());
        map.put("decade",userInfoPerfectAdapter.getSelectContent());
        LogUtil.error("decade == "+userInfoPerfectAdapter.getSelectContent());
        RetrofitManager.getInstance()
                .createReq(BlogService.class)
                .postInfo(map)
                .enqueue(new Callback<WrapperRspEntity>() {
                    @Override
                    public void onResponse(Call<WrapperRspEntity> call, Response<WrapperRspEntity> response) {
                        // Success needs a non-null body whose status equals RetrofitManager.CODE.
                        // Any other status shows the server message. A null body shows nothing and
                        // the screen stays open.
                        if (response.body() != null && response.body().getStatus() == RetrofitManager.CODE) {
                            // The medal certificate reads the sex saved here.
                            sharedPreferencesHelper.putString("user_sex", isSelectSex);
                            // The incoming bundle is passed on to MainActivity. In both cases the
                            // screen finishes.
                            if ("注册页".equals(From)) {
                                StartActivity(MainActivity.class, bundle);
                            }
                            finish();
                        }else if (response.body() != null) {
                            showToastShort(response.body().getMsg());
                        }
                    }

                    @Override
                    public void onFailure(Call<WrapperRspEntity> call, Throwable t) {
                        // On network failure the values stay in `map`, so pressing the button
                        // again resends them.
                        showToastShort("提交失败，请检查网络后重试");
                    }
                });
    }
}
