/*
 * Runs the learning home screen: a rounded, auto-playing banner with a dot indicator, a horizontal
 * row of three fixed cards, two progress rings, and entry points into the practice and exam
 * screens. Each onResume resets the static AnswerListBean flags and refetches the home index. The
 * response fills the views, stores counts in Constant.UserHomeNum, and writes the profile, auth,
 * level and done-count values into sharedPreferencesHelper. onViewClicked reads two of those
 * stored values, so a tap before the first response uses whatever was saved earlier, or 0.
 * EventBus registration spans onCreate to onDestroy, so a matching message shows a medal popup.
 */
package com.evrivex.pandaski.ui.activity_certification;

import android.content.Context;
import android.graphics.Outline;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evrivex.pandaski.R;
import com.evrivex.pandaski.base.BaseAct;
import com.evrivex.pandaski.eventbus.MessageEvent;
import com.evrivex.pandaski.http.BlogService;
import com.evrivex.pandaski.http.RetrofitManager;
import com.evrivex.pandaski.http.WrapperRspEntity;
import com.evrivex.pandaski.ui.activity_certification.adapter.UserGloryAdapter;
import com.evrivex.pandaski.ui.activity_certification.bean.AnswerListBean;
import com.evrivex.pandaski.ui.activity_certification.bean.ExamMedalData;
import com.evrivex.pandaski.ui.activity_certification.bean.HomeIndexBanner;
import com.evrivex.pandaski.ui.activity_certification.bean.HomeIndexBean;
import com.evrivex.pandaski.ui.activity_certification.bean.HomeIndexRule;
import com.evrivex.pandaski.ui.activity_certification.bean.TestBean;
import com.evrivex.pandaski.ui.activity_certification.view.HomeMedalSlamView;
import com.evrivex.pandaski.ui.activity_certification.view.HomeMedalView;
import com.evrivex.pandaski.ui.activity_certification.view.PercentCircleView;
import com.evrivex.pandaski.ui.activity_web.WebActivity;
import com.evrivex.pandaski.util.ActivityUtils;
import com.evrivex.pandaski.util.Constant;
import com.evrivex.pandaski.util.LogUtil;
import com.evrivex.pandaski.util.Util;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import butterknife.BindView;
import butterknife.OnClick;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SkiLessonHomeActivity extends BaseAct {
    @BindView(R.id.TopBanner)
    Banner TopBanner;
    @BindView(R.id.viewSpot)
    LinearLayout viewSpot;
    @BindView(R.id.rvUserGloryList)
    RecyclerView rvUserGloryList;
    @BindView(R.id.llCenter)
    LinearLayout llCenter;
    @BindView(R.id.tvReprint)
    TextView tvReprint;
    @BindView(R.id.progress_bar_1)
    PercentCircleView mProgressBar_1;
    @BindView(R.id.tvExamination)
    TextView tvExamination;
    @BindView(R.id.tvExerciseWrongNum)
    TextView tvExerciseWrongNum;

    @BindView(R.id.progress_bar_2)
    PercentCircleView mProgressBar_2;

    /**
     * Exam rule from the last successful response, put into the bundle for the exam entry. It
     * stays null until the first load succeeds.
     */
    private HomeIndexRule rule;
    UserGloryAdapter gloryAdapter;
    /**
     * Together with top_content, this holds the picture and text that HomeMedalSlamView shows when
     * the stored level is above 2. Both are refreshed on each load.
     */
    private String top_pic;//考试勋章
    private String top_content;
    /**
     * The dot indicator currently attached to the banner's ViewPager. A new one is built on every
     * banner load.
     */
    private PageIndicator pageIndicator;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBottomMenuHide();
        // Registered for the activity's whole life, not just while visible, so a medal event can
        // arrive while another screen is on top.
        EventBus.getDefault().register(this);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_user_certificationinfo;
    }

    @Override
    protected void initTitleView() {
        setTvTextTitle("冰雪课堂");
        getTvTextTitle().setTextColor(getResources().getColor(R.color.black));
        getCustomToolbar().setBackgroundColor(getResources().getColor(R.color.white));

        setIvLeftImage(R.mipmap.nav_icon_back_black);
        getIvLeftImage().setVisibility(View.VISIBLE);
        getIvLeftImage().setOnClickListener(view -> onBackPressed());
    }

    @Override
    protected void initDetail() {
        // The three cards are built only here, with fixed titles and contents. Later loads just
        // ask the adapter to redraw.
        List<TestBean> list = new ArrayList<>();
        TestBean testBean = new TestBean();
        testBean.setTitle("我的收藏");
        testBean.setContent("题目收藏");
        list.add(testBean);

        TestBean testBean1 = new TestBean();
        testBean1.setTitle("成绩排行");
        testBean1.setContent("考试记录 + 排行");
        list.add(testBean1);

        TestBean testBean2 = new TestBean();
        testBean2.setTitle("我的勋章");
        testBean2.setContent("获取勋章");
        list.add(testBean2);

        // Horizontal and not reversed, so the cards read left to right in the order they were
        // added.
        rvUserGloryList.setLayoutManager(new LinearLayoutManager(baseAct, LinearLayoutManager.HORIZONTAL, false));

        gloryAdapter = new UserGloryAdapter(baseAct, R.layout.activity_user_certificationinfo_item, list);
        rvUserGloryList.setAdapter(gloryAdapter);
    }

    @OnClick({R.id.tvExerciseRandom, R.id.tvExerciseSign, R.id.tvExerciseSpecial, R.id.tvExerciseWrong, R.id.flReprint, R.id.flExamination})
    public void onViewClicked(View view) {

        // The profile state stored by the last home load gates all six buttons. A value of 0,
        // which is also the default before any load, sends the user to complete their profile
        // instead.
        int login = sharedPreferencesHelper.getInt("资料完善状态", 0);

        if (login == 0) {
            gotoUserInfoPerfect();

        } else {
            switch (view.getId()) {
                case R.id.tvExerciseRandom://随机练习
                    // For the three entries that open SkiLessonAnswerActivity, modeType false
                    // marks practice and Category (4, 5 or 1) picks the question set. The value is
                    // overwritten in the shared bundle on each tap.
                    AnswerListBean.modeType = false;
                    bundle.putInt("Category", 4);
                    ActivityUtils.startActivityForBundleData(baseAct, SkiLessonAnswerActivity.class, bundle);
                    break;
                case R.id.tvExerciseSign://标记练习
                    AnswerListBean.modeType = false;
                    bundle.putInt("Category", 5);
                    ActivityUtils.startActivityForBundleData(baseAct, SkiLessonAnswerActivity.class, bundle);
                    break;
                case R.id.tvExerciseSpecial://专项练习
                    // The special and wrong-answer entries set no category or mode flag; they pass
                    // the bundle on as it is.
                    ActivityUtils.startActivityForBundleData(baseAct, SkiLessonSpecialExerciseActivity.class, bundle);
                    break;
                case R.id.tvExerciseWrong://错题收藏
                    ActivityUtils.startActivityForBundleData(baseAct, SkiLessonUserFavoriteActivity.class, bundle);
                    break;
                case R.id.flReprint://反复刷题
                    AnswerListBean.modeType = false;
                    bundle.putInt("Category", 1);
                    ActivityUtils.startActivityForBundleData(baseAct, SkiLessonAnswerActivity.class, bundle);
                    break;
                case R.id.flExamination://直通考试&&证书
                    //跳转直通考试
                    bundle.putParcelable("Rule", rule);
                    // modeType true marks exam mode for the answer screens. It is reset to false
                    // on the next onResume.
                    AnswerListBean.modeType = true;

                    int level = sharedPreferencesHelper.getInt("用户当前考试等级", 0);

                    // Levels above 2 show the medal popup in llCenter using the stored top picture
                    // and text. Lower levels open the proof screen with the Rule put into the
                    // bundle above.
                    if (level > 2) {
                        ExamMedalData data = new ExamMedalData();
                        data.setPic(top_pic);
                        data.setName(top_content);
                        new HomeMedalSlamView(baseAct, llCenter, data).ShowView();

                    } else {
                        ActivityUtils.startActivityForBundleData(baseAct, SkiLessonProofActivity.class, bundle);
                    }
                    break;
                default:
                    break;

            }
        }
    }

    private void getData() {
        // Called from onResume, so every return to this screen refetches and redraws the banner,
        // counters and rings.
        RetrofitManager.getInstance().createReq(BlogService.class).getHomeIndex(map)
                .enqueue(new Callback<WrapperRspEntity<HomeIndexBean>>() {
                    @Override
                    public void onResponse(Call<WrapperRspEntity<HomeIndexBean>> call, Response<WrapperRspEntity<HomeIndexBean>> response) {
                        if (response.body() != null && response.body().getStatus() == RetrofitManager.CODE) {

                            setBannerData(response.body().getData().getAd());

                            // done_num, allnum and level arrive as strings. A non-numeric value
                            // throws here, after the banner is set but before the counters and
                            // rings are updated.
                            int done_num = Integer.parseInt(response.body().getData().getQuestion().getDone_num());
                            int all_num = Integer.parseInt(response.body().getData().getQuestion().getAllnum());
                            int Level = Integer.parseInt(response.body().getData().getLevel());

                            rule = response.body().getData().getRule();
                            top_pic = response.body().getData().getTop_pic();

                            top_content = response.body().getData().getTop_content();


                            // The wrong-answer badge is shown only for a positive count. Otherwise
                            // the static counter is set to 0, so a count from an earlier load is
                            // not kept.
                            if (response.body().getData().getErr_num() > 0) {
                                tvExerciseWrongNum.setVisibility(View.VISIBLE);
                                tvExerciseWrongNum.setText(response.body().getData().getErr_num() + "");
                                Constant.UserHomeNum.错题数 = response.body().getData().getErr_num();
                            } else {
                                tvExerciseWrongNum.setVisibility(View.GONE);
                                Constant.UserHomeNum.错题数 = 0;
                            }

                            // Non-positive collect counts are stored as 0, so the static value is
                            // never negative.
                            if (response.body().getData().getCollect() > 0) {
                                Constant.UserHomeNum.收藏数 = response.body().getData().getCollect();
                            } else {
                                Constant.UserHomeNum.收藏数 = 0;
                            }

                            // For example, 12 done of 300 shows "12 / 300".
                            tvReprint.setText(done_num + " / " + all_num);

                            tvExamination.setText(response.body().getData().getLevel_content());

                            // The first ring gets the percentage from the raw counts and animates
                            // (true). The second ring below is set without animation.
                            float percent = Util.getPercent(done_num, all_num);

                            mProgressBar_1.setProgress(percent,true);

                            //考试进度
                            switch (Level) {
                                case 0://尚未通过
                                    mProgressBar_2.setProgress(0,false);
                                    break;
                                case 1://1级
                                    mProgressBar_2.setProgress(33,false);
                                    break;
                                case 2://2级
                                    mProgressBar_2.setProgress(66,false);
                                    break;
                                case 3://3级
                                    mProgressBar_2.setProgress(100,false);
                                    break;
                            }

                            // These stored values feed onViewClicked's profile gate and exam-level
                            // check on the next tap.
                            sharedPreferencesHelper.putInt("用户当前刷题数", done_num);
                            sharedPreferencesHelper.putInt("资料完善状态", response.body().getData().getComplement());
                            sharedPreferencesHelper.putInt("用户认证状态", response.body().getData().getAuth());
                            sharedPreferencesHelper.putInt("用户当前考试等级", Level);

                            // Redraws the card row after the load; the card list itself is
                            // unchanged.
                            gloryAdapter.notifyDataSetChanged();

                        }
                    }

                    @Override
                    public void onFailure(Call<WrapperRspEntity<HomeIndexBean>> call, Throwable t) {
                    }
                });
    }

    private void gotoUserInfoPerfect() {
        ActivityUtils.startActivityForBundleData(baseAct, SkiLessonUserInfoPerfectActivity.class, bundle);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resets the static flags shared with the answer screens each time this screen becomes
        // visible, so an exam tap's modeType true does not carry into the next entry. getData then
        // reloads everything.
        AnswerListBean.mode = true;
        AnswerListBean.Sataus = true;
        AnswerListBean.modeType = false;
        getData();

    }

    private void setBannerData(final List<HomeIndexBanner> list) {
        final List<String> imageUrl = new ArrayList<>();
        // Null or empty input gives an empty image list, so the banner has no pages and the
        // indicator gets no dots.
        if (list != null && list.size() > 0) {
            for (HomeIndexBanner banner : list) {
                imageUrl.add(banner.getPic());
            }
        }


        TopBanner.setImageLoader(imageLoader);
        TopBanner.setImages(imageUrl);
        TopBanner.setDelayTime(3000);
        TopBanner.isAutoPlay(true);
        TopBanner.start(false);
        TopBanner.setIndicator();

        // The rounded 25 px corners come from this outline and only take effect because
        // setClipToOutline(true) follows.
        TopBanner.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                // 左上右下
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), 25);
            }
        });
        TopBanner.setClipToOutline(true);

        LogUtil.error("ssss == " + (list == null ? 0 : list.size()));

        if (list != null && list.size() == 1) {
            TopBanner.setOnClickListener(view -> {
                bundle.putString("url", list.get(0).getUrl());
                ActivityUtils.startActivityForBundleData(baseAct, WebActivity.class, bundle);
            });
        } else {
            TopBanner.setOnBannerListener(position -> {
                // Empty or null URLs are skipped, so an ad without a link does nothing when
                // tapped.
                if (!TextUtils.isEmpty(list.get(position).getUrl())) {
                    String url = "";
                    if (!list.get(position).getUrl().startsWith("http://") && !list.get(position).getUrl().contains("https://")) {
                        url = "https://" + list.get(position).getUrl();
                    } else {
                        url = list.get(position).getUrl();
                    }
                    bundle.putString("url", url);
                    ActivityUtils.startActivityForBundleData(baseAct, WebActivity.class, bundle);
                }
            });
        }

        // Removing the old indicator before adding the new one keeps a single indicator listener
        // on the ViewPager, even though this runs on every resume. Without it, stale listeners
        // would keep updating dots that were cleared from viewSpot.
        if (pageIndicator != null) {
            TopBanner.getViewPage().removeOnPageChangeListener(pageIndicator);
        }
        pageIndicator = new PageIndicator(this, viewSpot, imageUrl.size());
        TopBanner.getViewPage().addOnPageChangeListener(pageIndicator);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void MyMessageThread(MessageEvent event) {//勋章
        if ("获取到新的勋章啦".equals(event.getMessage())) {
            LogUtil.error("收到了");
            new HomeMedalView(baseAct, llCenter, event.getMedalData()).ShowView();
        }
    }


    /**
     * Builds one dot per banner page in the given layout and highlights the dot matching the
     * selected page. The first dot starts selected.
     */
    public class PageIndicator implements ViewPager.OnPageChangeListener {

        private List<ImageView> mImgList = new ArrayList<>();
        private int mPageCount;
        private int img_select;
        private int img_unSelect;

        PageIndicator(Context context, LinearLayout layout, int pageCount) {

            mPageCount = pageCount;
            img_select = R.drawable.gray_radius;
            img_unSelect = R.drawable.gray_radius_50;

            // Clearing the layout first stops dots from earlier loads piling up in viewSpot.
            layout.removeAllViews();
            for (int i = 0; i < mPageCount; i++) {
                ImageView imageView = new ImageView(context);
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                // Sizes are raw pixels, not dp: 30 px dots with 10 px on each side, so each dot
                // takes 50 px of width.
                lp.leftMargin = 10;
                lp.rightMargin = 10;
                lp.height = 30;
                lp.width = 30;
                if (i == 0) { // 默认选中第一张图片
                    imageView.setImageResource(img_select);
                } else {
                    imageView.setImageResource(img_unSelect);
                }
                mImgList.add(imageView);

                layout.addView(imageView, lp);
            }
        }

        @Override
        public void onPageSelected(int pos) {
            for (int i = 0; i < mPageCount; i++) {
                // Modulo maps the pager's position onto the dots, so with 3 pages position 4
                // selects dot 1. With 0 pages the loop never runs, so the modulo is never
                // evaluated.
                if ((pos % mPageCount) == i) { // 取模运算。
                    mImgList.get(i).setImageResource(img_select);
                } else {
                    mImgList.get(i).setImageResource(img_unSelect);
                }
            }
        }

        /**
         * Only selection changes matter; scroll progress and state are ignored.
         */
        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }

        @Override
        public void onPageScrollStateChanged(int arg0) {
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the registration in onCreate. Without it EventBus would keep a reference to the
        // destroyed activity and keep delivering events to it.
        EventBus.getDefault().unregister(this);
    }
}
