/*
 * Shows the user's own certification result above tabs for a city ranking and a national ranking,
 * or an empty state with a button that opens the certification screen. onCreate starts the city
 * request, and initData shows the empty state and attaches the pager adapter to the mFragments
 * list. A successful city reply fills the header, adds the first page, reveals the result and then
 * requests the national list, whose reply adds the second page. Both requests reuse the shared map
 * and the single adapter.
 */
package com.evrivex.pandaski.ui.activity_certification;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evrivex.pandaski.R;
import com.evrivex.pandaski.adapter.MyFragmentPagerAdapter;
import com.evrivex.pandaski.base.BaseFragment;
import com.evrivex.pandaski.http.BlogService;
import com.evrivex.pandaski.http.RetrofitManager;
import com.evrivex.pandaski.http.WrapperRspEntity;
import com.evrivex.pandaski.ui.activity_certification.bean.RankBean;
import com.evrivex.pandaski.ui.activity_certification.view.NoScrollViewPager;
import com.evrivex.pandaski.util.ActivityUtils;
import com.evrivex.pandaski.util.LogUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SkiLessonUserGradeFragment_Right extends BaseFragment {


    @BindView(R.id.DefaultView)
    View DefaultView;
    @BindView(R.id.ivDefault)
    ImageView ivDefault;
    @BindView(R.id.tvDefault_Up)
    TextView tvDefault_Up;
    @BindView(R.id.tvDefault_Down)
    TextView tvDefault_Down;
    @BindView(R.id.btnDefault)
    Button btnDefault;

    @BindView(R.id.iv_User_pic)
    CircleImageView iv_User_pic;
    @BindView(R.id.tvUserName)
    TextView tvUserName;
    @BindView(R.id.tvAchievement)
    TextView tvAchievement;
    @BindView(R.id.tvTime)
    TextView tvTime;
    @BindView(R.id.tvCertificationLevel)
    TextView tvCertificationLevel;
    @BindView(R.id.tvUserRankNum)
    TextView tvUserRankNum;

    @BindView(R.id.llTop)
    LinearLayout llTop;
    @BindView(R.id.llViewPager)
    LinearLayout llViewPager;

    @BindView(R.id.tabtitle)
    TabLayout tabtitle;
    @BindView(R.id.viewPager)
    NoScrollViewPager viewPager;

    /**
     * Tab titles in page order: index 0 belongs to the city page and index 1 to the national page.
     * They are handed to the adapter together with mFragments.
     */
    String[] strings = {"城市排名", "全国排名"};
    MyFragmentPagerAdapter myACTPagerAdapter;
    /**
     * Pager pages, filled by the network callbacks rather than up front. The adapter receives this
     * list when it is built, and each later add is announced with notifyDataSetChanged.
     */
    ArrayList<Fragment> mFragments = new ArrayList<>();

    /**
     * The arguments bundle is empty because the fragment loads its own data.
     */
    public static SkiLessonUserGradeFragment_Right getInstance() {
        SkiLessonUserGradeFragment_Right fragment = new SkiLessonUserGradeFragment_Right();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_skilesson_user_favorite_fragment_2;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Loading begins as soon as the fragment is created. The results reach the views through
        // the callbacks in getData and getNational.
        getData();
    }

    @Override
    protected void initData() {
        ivDefault.setImageResource(R.mipmap.pic_my_collection_empty);
        tvDefault_Up.setText("你还未参与认证");
        tvDefault_Down.setText("火速参加冰雪认证考试");
        btnDefault.setText("我要认证");
        // false shows the empty state and hides the result block llTop until a successful city
        // reply turns it around.
        DefaultView_visible_or_gone(false);

        ViewInit();
    }

    private void ViewInit() {
        // The adapter starts with whatever mFragments holds, normally nothing, and grows as the
        // callbacks add pages.
        myACTPagerAdapter = new MyFragmentPagerAdapter(getChildFragmentManager(), mFragments, strings);
        viewPager.setAdapter(myACTPagerAdapter);
        viewPager.setNoScroll(true); //设置viewPager不能滑动
        viewPager.setScrollAnim(true); //设置viewPager切换时有动画效果
        // setupWithViewPager builds the tabs from the adapter's page titles and refreshes them
        // when the adapter reports a change, so tabs appear as pages arrive.
        tabtitle.setupWithViewPager(viewPager);
        // There are at most two pages, so a limit of 1 keeps both pages alive.
        viewPager.setOffscreenPageLimit(1);
        // Swiping is turned off, so tapping a tab is the only way to change page. Position 0
        // selects page 0 and any other position selects page 1.
        tabtitle.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                LogUtil.error("onTabSelected == " + tab.getPosition());
                if (tab.getPosition() == 0) {
                    viewPager.setCurrentItem(0);
                } else {
                    viewPager.setCurrentItem(1);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                LogUtil.error("onTabUnselected == " + tab.getPosition());
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                LogUtil.error("onTabReselected == " + tab.getPosition());
            }
        });
    }

    @OnClick({R.id.btnDefault})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnDefault:
                ActivityUtils.startActivityForBundleData(mActivity, SkiLessonProofActivity.class,bundle);
                break;
        }
    }

    /**
     * 我的参与认证成绩
     */
    private void getData() {
        // map is shared with getNational, so it is cleared first to keep earlier parameters out of
        // this request. Tag 1 here and tag 2 there tell the two ranking requests apart.
        map.clear();
        map.put("tag", "1");
        RetrofitManager.getInstance().createReq(BlogService.class).getRank(map).enqueue(new Callback<WrapperRspEntity<RankBean>>() {
            @Override
            public void onResponse(Call<WrapperRspEntity<RankBean>> call, Response<WrapperRspEntity<RankBean>> response) {
                // A reply with no body, a status other than RetrofitManager.CODE, or no data
                // leaves the empty state showing. In that case no page is added and getNational is
                // never called.
                if (response.body() != null) {
                    if (response.body().getStatus() == RetrofitManager.CODE) {
                        if (response.body().getData() == null) return;
                        if (response.body().getData() == null) return;
                        RankBean rankBean = response.body().getData();
                        // getInfo holds the user's own entry, and its fields fill the header. The
                        // score and time get a label prefix; the level and rank are shown as they
                        // come.
                        imageLoader.displayImage(mActivity, rankBean.getInfo().getPic(), iv_User_pic);
                        tvUserName.setText(rankBean.getInfo().getNickname());
                        tvAchievement.setText("成绩：" + rankBean.getInfo().getScore());
                        tvTime.setText("用时：" + rankBean.getInfo().getTime());
                        tvCertificationLevel.setText(rankBean.getInfo().getLevel());
                        tvUserRankNum.setText(rankBean.getInfo().getRank());
                        // The city page goes in first; the national page is asked for only now,
                        // so the pages keep the order of the titles.
                        mFragments.add(SkiLessonUserGradeFragment_Right_F1.getInstance(rankBean));
                        myACTPagerAdapter.notifyDataSetChanged();
                        // true hides the empty state and shows the result block.
                        DefaultView_visible_or_gone(true);
                        getNational();
                    }
                }
            }

            @Override
            public void onFailure(Call<WrapperRspEntity<RankBean>> call, Throwable t) {
                // A failed request is only logged, and the empty state stays on screen.
                LogUtil.error("返回数据异常，请稍后再试");
            }
        });
    }

    /**
     * 全国排名
     */
    private void getNational() {
        // map is cleared again so only the tag goes with this request.
        map.clear();
        map.put("tag", "2");
        RetrofitManager.getInstance().createReq(BlogService.class).getRank(map).enqueue(new Callback<WrapperRspEntity<RankBean>>() {
            @Override
            public void onResponse(Call<WrapperRspEntity<RankBean>> call, Response<WrapperRspEntity<RankBean>> response) {
                if (response.body() != null) {
                    if (response.body().getStatus() == RetrofitManager.CODE) {
                        if (response.body().getData() == null) return;
                        if (response.body().getData() == null) return;
                        RankBean rankBean = response.body().getData();
                        // Appended after the city page, this page becomes index 1 and takes the
                        // second title. Only the bean is passed on here; its getInfo is not shown
                        // in the header.
                        mFragments.add(SkiLessonUserGradeFragment_Right_F1.getInstance(rankBean));
                        myACTPagerAdapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onFailure(Call<WrapperRspEntity<RankBean>> call, Throwable t) {
                // On failure the city page stays as the only page.
                LogUtil.error("返回数据异常，请稍后再试");
            }
        });
    }


    /**
     * b true means data is present: DefaultView is hidden and llTop shown, and false does the
     * reverse. llViewPager is left untouched either way.
     */
    private void DefaultView_visible_or_gone(boolean b) {
        if (b) {
            DefaultView.setVisibility(View.GONE);
            llTop.setVisibility(View.VISIBLE);
        } else {
            DefaultView.setVisibility(View.VISIBLE);
            llTop.setVisibility(View.GONE);
        }
    }
}
