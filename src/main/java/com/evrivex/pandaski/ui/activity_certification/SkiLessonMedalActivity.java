/*
 * Shows the user's medals in three three-column grids. When any 冰雪大咖 medal is earned, it also
 * shows a swipeable pager of certificates built from those medals. onCreate starts one network
 * request, and its success handler fills the three shared lists in place, refreshes the grid
 * adapters built over those same lists in initDetail, then calls setCertificate to build the pager
 * and settle the share icon. The share icon reads the lists at click time, and onDestroy cancels
 * the request so a late reply does nothing. A medal counts as earned when its status is 1.
 */
package com.evrivex.pandaski.ui.activity_certification;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.evrivex.pandaski.R;
import com.evrivex.pandaski.base.BaseAct;
import com.evrivex.pandaski.http.BlogService;
import com.evrivex.pandaski.http.RetrofitManager;
import com.evrivex.pandaski.http.WrapperRspEntity;
import com.evrivex.pandaski.share.ZoomOutPageTransformer;
import com.evrivex.pandaski.ui.activity_certification.adapter.UserMedalAdapter;
import com.evrivex.pandaski.ui.activity_certification.adapter.UserMedalCertificateAdapter;
import com.evrivex.pandaski.ui.activity_certification.bean.MedalBean;
import com.evrivex.pandaski.ui.activity_certification.bean.MedalCertificateBean;
import com.evrivex.pandaski.ui.activity_certification.bean.MedalUserInfo;
import com.evrivex.pandaski.ui.activity_certification.bean.MedalBean2;
import com.evrivex.pandaski.ui.activity_certification.view.ShadowDrawable;
import com.evrivex.pandaski.ui.activity_certification.view.ShareMedalView;
import com.evrivex.pandaski.util.Constant;
import com.evrivex.pandaski.util.LogToast;
import com.evrivex.pandaski.util.LogUtil;
import com.evrivex.pandaski.view.JudgeNestedScrollView;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SkiLessonMedalActivity extends BaseAct {

    JudgeNestedScrollView JnScrollView;
    ViewPager viewPager;

    LinearLayout llTop;
    RecyclerView rvTop;


    LinearLayout llCenter;
    RecyclerView rvCenter;


    LinearLayout llBottom;
    RecyclerView rvBottom;


    /**
     * Filled from the response's user info and null until a successful reply; the share view gets
     * whatever value it holds at click time.
     */
    private MedalUserInfo UserMedalInfo;

    /**
     * These lists are handed by reference to the grid adapters, so filling them with addAll and
     * calling notifyDataSetChanged updates the grids without creating new adapters.
     */
    private List<MedalBean2> 冰雪大咖 = new ArrayList<>();
    private List<MedalBean2> 挑战自我 = new ArrayList<>();
    private List<MedalBean2> 绚丽人生 = new ArrayList<>();

    UserMedalCertificateAdapter certificateAdapter;
    UserMedalAdapter TopAdapter;
    UserMedalAdapter CenterAdapter;
    UserMedalAdapter BottomAdapter;
    int UserLevel;
    private Call<WrapperRspEntity<MedalBean>> medalCall;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_skilesson_medal;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBottomMenuHide();
        getData();
        // Resets a shared static counter to zero as soon as this screen opens, whether or not the
        // request later succeeds.
        Constant.UserHomeNum.勋章数 = 0;
    }

    @Override
    protected void initTitleView() {
        setTvTextTitle("我的勋章");
        getTvTextTitle().setTextColor(getResources().getColor(R.color.black));
        getCustomToolbar().setBackgroundColor(getResources().getColor(R.color.white));
        setIvLeftImage(R.mipmap.nav_icon_back_black);
        getIvLeftImage().setOnClickListener(v -> onBackPressed());

        setIvRightImage(R.mipmap.nav_icon_medal_share);
        getIvRightImage().setOnClickListener(v -> {
            // Builds fresh earned-only lists on each click, so sharing reflects the current data;
            // 冰雪大咖 medals are left out, and the 绚丽人生 list is passed before the 挑战自我 list.
            List<MedalBean2> MedalList1 = new ArrayList<>();
            List<MedalBean2> MedalList2 = new ArrayList<>();
            MedalList1.clear();
            MedalList2.clear();
            for (int i = 0; i < 挑战自我.size(); i++) {
                if (挑战自我.get(i).getStatus() == 1) {
                    MedalList1.add(挑战自我.get(i));
                }
            }
            for (int i = 0; i < 绚丽人生.size(); i++) {
                if (绚丽人生.get(i).getStatus() == 1) {
                    MedalList2.add(绚丽人生.get(i));
                }
            }
            ShareMedalView shareMedalView = new ShareMedalView(baseAct,this.JnScrollView, UserMedalInfo, MedalList2, MedalList1);
            shareMedalView.ShowView();
        });
    }

    @Override
    protected void initDetail() {
        // The pager starts hidden for a saved level of 0; once a reply arrives, setCertificate
        // sets its visibility again from the downloaded medals.
        UserLevel = sharedPreferencesHelper.getInt("用户当前考试等级", 0);
        LogUtil.error("UserLevel == " + UserLevel);
        if (UserLevel == 0) {
            viewPager.setVisibility(View.GONE);
        } else {
            viewPager.setVisibility(View.VISIBLE);
        }

        ShadowDrawable.setShadowDrawable(baseAct, llTop);
        // Each grid has three columns; the centre grid shows 绚丽人生 and the bottom grid shows 挑战自我.
        rvTop.setLayoutManager(new GridLayoutManager(baseAct, 3));
        TopAdapter = new UserMedalAdapter(baseAct, R.layout.activity_skilesson_medal_item_1, 冰雪大咖);
        rvTop.setAdapter(TopAdapter);


        ShadowDrawable.setShadowDrawable(baseAct, llCenter);
        rvCenter.setLayoutManager(new GridLayoutManager(baseAct, 3));
        CenterAdapter = new UserMedalAdapter(baseAct, R.layout.activity_skilesson_medal_item_1, 绚丽人生);
        rvCenter.setAdapter(CenterAdapter);


        ShadowDrawable.setShadowDrawable(baseAct, llBottom);
        rvBottom.setLayoutManager(new GridLayoutManager(baseAct, 3));
        BottomAdapter = new UserMedalAdapter(baseAct, R.layout.activity_skilesson_medal_item_1, 挑战自我);
        rvBottom.setAdapter(BottomAdapter);

    }


    private void getData() {
        medalCall = RetrofitManager.getInstance().createReq(BlogService.class)
                .getMedal(map);
        medalCall.enqueue(new Callback<WrapperRspEntity<MedalBean>>() {
                    @Override
                    public void onResponse(Call<WrapperRspEntity<MedalBean>> call, final Response<WrapperRspEntity<MedalBean>> response) {
                        // A reply is used only when the body exists, its status equals
                        // RetrofitManager.CODE and its data is present; otherwise the server
                        // message, or a fallback text when there is no body, is toasted.
                        if (response.body() != null && response.body().getStatus() == RetrofitManager.CODE && response.body().getData() != null) {
                            UserMedalInfo = response.body().getData().getUserinfo();
                            // The level passed to the share view comes from the locally saved exam
                            // level rather than the server, stored as a string.
                            UserMedalInfo.setUserLevel(sharedPreferencesHelper.getInt("用户当前考试等级", 0)+"");
                            // Appends to lists that start empty; getData runs once per screen, so
                            // entries are not duplicated.
                            冰雪大咖.addAll(response.body().getData().getMedals().get冰雪大咖());
                            绚丽人生.addAll(response.body().getData().getMedals().get绚丽人生());
                            挑战自我.addAll(response.body().getData().getMedals().get挑战自我());

                            // Provisional check over all medals, earned or not; setCertificate
                            // decides again from earned ones only. Example: 挑战自我 with two status-0
                            // entries and the other lists empty shows the icon here, then
                            // setCertificate hides it.
                            if (挑战自我.size() > 0 || 绚丽人生.size() > 0) {
                                getIvRightImage().setVisibility(View.VISIBLE);
                            } else {
                                getIvRightImage().setVisibility(View.GONE);
                            }

                            TopAdapter.notifyDataSetChanged();
                            CenterAdapter.notifyDataSetChanged();
                            BottomAdapter.notifyDataSetChanged();

                            setCertificate();
                        } else {
                            LogToast.showToastShort(baseAct, response.body() != null ? response.body().getMsg() : "获取数据异常");
                        }
                    }

                    @Override
                    public void onFailure(Call<WrapperRspEntity<MedalBean>> call, Throwable t) {
                        // Cancelled calls come from onDestroy, so returning early avoids a toast
                        // and view access after the screen has closed.
                        if (call.isCanceled()) {
                            return;
                        }
                        LogToast.showToastShort(baseAct, "获取数据异常");
                        getIvRightImage().setVisibility(View.GONE);
                    }
                });
    }

    private void setCertificate() {
        List<MedalBean2> MedalList1 = new ArrayList<>();
        List<MedalBean2> MedalList2 = new ArrayList<>();
        List<MedalBean2> MedalList3 = new ArrayList<>();

        List<MedalCertificateBean> DataList = new ArrayList<>();
        for (int i = 0; i < 冰雪大咖.size(); i++) {
            if (冰雪大咖.get(i).getStatus() == 1) {
                MedalList1.add(冰雪大咖.get(i));
            }
        }
        for (int i = 0; i < 挑战自我.size(); i++) {
            if (挑战自我.get(i).getStatus() == 1) {
                MedalList2.add(挑战自我.get(i));
            }
        }
        for (int i = 0; i < 绚丽人生.size(); i++) {
            if (绚丽人生.get(i).getStatus() == 1) {
                MedalList3.add(绚丽人生.get(i));
            }
        }

        // The pager appears only if a 冰雪大咖 medal is earned; earned medals in the other two lists
        // never produce certificates.
        if (MedalList1.size() > 0) {
            viewPager.setVisibility(View.VISIBLE);
            for (int i = 0; i < 冰雪大咖.size(); i++) {
                if (冰雪大咖.get(i).getStatus() == 1) {
                    MedalCertificateBean certificateBean = new MedalCertificateBean();

                    certificateBean.set用户姓名(sharedPreferencesHelper.getString("user_name", "小白测试"));
                    certificateBean.set用户性别(sharedPreferencesHelper.getString("user_sex", "女"));
                    // The label comes from the medal's position in the full 冰雪大咖 list, not among
                    // earned ones. Example: statuses [1, 0, 1] give two certificates labelled 初级认证
                    // and 高级认证; position 3 or beyond gets no label.
                    switch (i) {
                        case 0:
                            certificateBean.set证书等级("初级认证");
                            break;
                        case 1:
                            certificateBean.set证书等级("中级认证");
                            break;
                        case 2:
                            certificateBean.set证书等级("高级认证");
                            break;
                    }

                    // An empty day falls back to a fixed date string, so a certificate never shows
                    // a blank date.
                    certificateBean.set证书颁发日期(TextUtils.isEmpty(冰雪大咖.get(i).getDay()) ? "2020年04月15日" : 冰雪大咖.get(i).getDay());
                    certificateBean.set证书编号(冰雪大咖.get(i).getSerial_number());
                    DataList.add(certificateBean);
                }
            }
            certificateAdapter = new UserMedalCertificateAdapter(baseAct, DataList);
            viewPager.setAdapter(certificateAdapter);
            // Keeps three pages on each side alive; the negative page margin of -50 pixels makes
            // neighbouring pages overlap, and true reverses the drawing order.
            viewPager.setOffscreenPageLimit(3);
            viewPager.setPageMargin(-50);
            viewPager.setPageTransformer(true, new ZoomOutPageTransformer(0.97f, 1f));
        } else {
            viewPager.setVisibility(View.GONE);
        }


        // Final share-icon decision: shown if any of the three lists holds an earned medal, hidden
        // otherwise.
        if (MedalList1.size() > 0 || MedalList2.size() > 0 || MedalList3.size() > 0) {
            getIvRightImage().setVisibility(View.VISIBLE);
        } else {
            getIvRightImage().setVisibility(View.GONE);
        }
    }


    @Override
    protected void onDestroy() {
        // Cancelling before super.onDestroy routes the callback to onFailure with isCanceled true,
        // which returns without touching views.
        if (medalCall != null) {
            medalCall.cancel();
        }
        super.onDestroy();
    }
}
