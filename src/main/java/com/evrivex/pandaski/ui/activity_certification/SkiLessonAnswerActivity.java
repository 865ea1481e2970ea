/*
 * Loads a question list from the server, shows each question as a fragment page in a swipeable
 * pager, and tallies the question ids that the fragments report as answered right or wrong, plus
 * favorite and unfavorite taps. Category 2 runs as a timed exam: tabs are hidden, swiping is off,
 * a rules dialog starts the countdown, and the session ends through isUpData, postExam and then
 * the 提交成功 or 提交失败 popup. Other categories show two tabs that flip the static AnswerListBean.mode
 * and rebuild every page, and the back arrow sends the tallies through postSubmit. The static
 * AnswerListBean flags (mode, Sataus, modeType) act as shared state that this activity sets before
 * it restarts itself or opens the next screen. Handlers that index beanList depend on getData
 * having filled it first.
 */
package com.evrivex.pandaski.ui.activity_certification;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evrivex.pandaski.R;
import com.evrivex.pandaski.adapter.MyFragmentPagerAdapter;
import com.evrivex.pandaski.base.BaseAct;
import com.evrivex.pandaski.eventbus.MessageEvent;
import com.evrivex.pandaski.http.BlogService;
import com.evrivex.pandaski.http.RetrofitManager;
import com.evrivex.pandaski.http.WrapperRspEntity;
import com.evrivex.pandaski.ui.activity_certification.bean.AnswerBean;
import com.evrivex.pandaski.ui.activity_certification.bean.AnswerListBean;
import com.evrivex.pandaski.ui.activity_certification.bean.ExamBean;
import com.evrivex.pandaski.ui.activity_certification.bean.HomeIndexRule;
import com.evrivex.pandaski.ui.activity_certification.bean.MedalBean2;
import com.evrivex.pandaski.ui.activity_certification.util.SoundPoolUtil;
import com.evrivex.pandaski.ui.activity_certification.view.NoScrollViewPager;
import com.evrivex.pandaski.ui.activity_certification.view.SettingView;
import com.evrivex.pandaski.ui.activity_certification.view.ShareMedalInfoView;
import com.evrivex.pandaski.ui.activity_certification.view.SkilessonAnswer_popupwindod;
import com.evrivex.pandaski.ui.activity_certification.view.SkilessonAnswer_popupwindod_1;
import com.evrivex.pandaski.ui.activity_certification.view.SkilessonAnswer_popupwindod_2;
import com.evrivex.pandaski.util.ActivityUtils;
import com.evrivex.pandaski.util.Constant;
import com.evrivex.pandaski.util.LogToast;
import com.evrivex.pandaski.util.LogUtil;
import com.evrivex.pandaski.view.PromptDialog_Answer;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import butterknife.BindView;
import butterknife.OnClick;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements the fragment listener so that every answer given inside a page comes back to
 * OnSkiLessonAnswerFragmentListener, which updates the counters and the id lists.
 */
public class SkiLessonAnswerActivity extends BaseAct implements SkiLessonAnswerFragment.OnSkiLessonAnswerFragmentListener {

    @BindView(R.id.tvNo)
    TextView tvNo;
    @BindView(R.id.tvYes)
    TextView tvYes;
    @BindView(R.id.tvCounter)
    TextView tvCounter;
    @BindView(R.id.llYes_or_No)
    LinearLayout llYes_or_No;
    @BindView(R.id.llSubmit)
    LinearLayout llSubmit;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    NoScrollViewPager viewPager;
    @BindView(R.id.rlBottom)
    RelativeLayout rlBottom;
    @BindView(R.id.ivFavorite)
    ImageView ivFavorite;

    private List<AnswerListBean> beanList = new ArrayList<>();//题目列表
    private String[] titles = new String[]{"答题模式", "背题模式"}; //顶部title
    /**
     * Progress index returned by the server; on the first load in category 1, viewinit jumps the
     * pager to this page.
     */
    private int 刷题进度 = 0;
    /**
     * Total exam seconds from the server. It starts the countdown, and postExam sends time minus
     * SubmitTime as the elapsed time.
     */
    private int time = 0;
    private int level = 0;
    private int Qtype = 0;
    private int Category = 0;
    private int Collect = 0;
    private int ErrorCut = 0;
    private int CorrectCut = 0;
    /**
     * Zero-based index of the page on screen, set in onPageSelected and used for favorites,
     * auto-advance and keeping the position after a tab switch.
     */
    private int nextCut = 0;
    /**
     * One-based number of the current page, shown as "CurrentCut / AllCut" in the counter and used
     * to count unanswered questions.
     */
    private int CurrentCut = 1;
    private int AllCut =1;
    private int SubmitTime = 0;//剩余时间(秒)
    private int intMax = 0;//已做到的最大题目下标

    private CountDownTimer timer;//倒计时
    /**
     * True while a 5-second auto-advance is pending. Any page change resets it, so swiping by hand
     * within those 5 seconds cancels the delayed jump.
     */
    private boolean isManual = false;
    private String passing_line;


    /**
     * Question ids that are sent to the server as JSON arrays. The favorite toggle keeps collect
     * and cancel from holding the same id at once.
     */
    private List<String> correct = new ArrayList<>();
    private List<String> error = new ArrayList<>();
    private List<String> collect = new ArrayList<>();
    private List<String> cancel = new ArrayList<>();

    private HomeIndexRule rule;//刷题规则

    private PromptDialog_Answer promptDialog_answer;
    private SkilessonAnswer_popupwindod popupwindod;
    private SkilessonAnswer_popupwindod_1 popupwindod_1;
    private SkilessonAnswer_popupwindod_2 popupwindod_2;
    ArrayList<Fragment> mFragments = new ArrayList<>();//Fragment集合
    MyFragmentPagerAdapter myACTPagerAdapter;
    SkiLessonAnswerFragment skiLessonAnswerFragment;
    /**
     * Posts the delayed page advances on the main thread after an answer.
     */
    Handler handler = new Handler();
    /**
     * Shared sound player, handed to every fragment page and also used here after the list loads.
     */
    public SoundPoolUtil soundInstance;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBottomMenuHide();
        // One SoundPoolUtil instance is fetched here and reused for every page that viewinit
        // creates.
        soundInstance = SoundPoolUtil.getInstance(this);

    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_user_answer;
    }

    @Override
    protected void initTitleView() {
        // Category comes from the intent first. When it is missing (0), the BaseAct bundle is used
        // instead.
        Category = getIntent().getIntExtra("Category", 0);
        LogUtil.error("Category 0 == " + Category);
        if (getIntent().getStringExtra("Qtype") != null) {
            // Qtype arrives as a string extra and must be a decimal integer string; anything else
            // makes Integer.valueOf throw.
            Qtype = Integer.valueOf(getIntent().getStringExtra("Qtype"));
        }
        if (Category == 0) Category = bundle.getInt("Category");
        LogUtil.error("Category 1 == " + Category);

        Collect = bundle.getInt("Collect");


        // Practice layout: tabs for the two modes, live right/wrong counters, and free swiping
        // with animation.
        if (Category != 2) {
            setTab1();
            getTvTextTitle().setVisibility(View.GONE);
            tabLayout.setVisibility(View.VISIBLE);
            llSubmit.setVisibility(View.GONE);
            llYes_or_No.setVisibility(View.VISIBLE);
            viewPager.setNoScroll(false);//开启滑动效果
            viewPager.setScrollAnim(true);//开启切换动画效果,true代表是有动画

        } else {
            getTvTextTitle().setVisibility(View.VISIBLE);
            tabLayout.setVisibility(View.GONE);
            llYes_or_No.setVisibility(View.GONE);
            llSubmit.setVisibility(View.VISIBLE);
            viewPager.setNoScroll(true);//关闭滑动效果
            viewPager.setScrollAnim(false);//关闭切换动画效果

        }


        getTvTextTitle().setTextColor(getResources().getColor(R.color.black));
        getCustomToolbar().setBackgroundColor(getResources().getColor(R.color.white));
        this.setIvLeftImage(R.mipmap.nav_icon_back_black);
        getIvLeftImage().setVisibility(View.VISIBLE);
        // If anything has been recorded, the back arrow does not leave at once. An exam opens the
        // submission popup, and other categories send the tallies through postSubmit, which
        // finishes the activity once any response arrives. With nothing recorded, it is a plain
        // back press.
        getIvLeftImage().setOnClickListener(view -> {
            if (error.size() > 0 || correct.size() > 0 || collect.size() > 0 || cancel.size() > 0 || intMax > 0) {
                if (Category == 2) {
                    isUpData();
                } else {
                    LogUtil.error("intMax == " + intMax);
                    postSubmit();
                }
            } else onBackPressed();
        });
        setIvRightImage(R.mipmap.nav_icon_answer_set);
        getIvRightImage().setVisibility(View.VISIBLE);
        // Opens a settings view anchored to the bottom bar on every tap.
        getIvRightImage().setOnClickListener(view -> {
            SettingView settingView = new SettingView(baseAct, rlBottom);
            settingView.showView();
        });
    }

    private void setTab1() {
        // Adds one tab per entry in titles and labels it by the same index, so the tab positions 0
        // and 1 match the checks in onTabSelected.
        for (int i = 0; i < titles.length; i++) {
            tabLayout.addTab(tabLayout.newTab());
            tabLayout.getTabAt(i).setText(titles[i]);
        }
    }

    @Override
    protected void initDetail() {
        // The stored exam level is requested as level + 1, so a stored 0 asks for level 1.
        level = sharedPreferencesHelper.getInt("用户当前考试等级", 0);
        getData();//获取列表信息

        //监听左右滑动，更新当前题号和收藏状态
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // intMax only changes when a new high is reached. After swiping back to 3 and then
                // forward to 4, it keeps the earlier high.
                if (intMax < position)
                    intMax = position;
                // nextCut and CurrentCut differ by one. Page index 4 shows as "5 / AllCut".
                nextCut = position;
                CurrentCut = position + 1;
                tvCounter.setText(CurrentCut + " / " + AllCut);
                isManual = false;
                // Refreshes the favorite icon for the page that is now shown.
                JudgeUserCollect(nextCut);//判断用户是否收藏了这道题
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() { // TabLayout 切换监听
            @Override
            public void onTabSelected(TabLayout.Tab tab) { //答题模式切换
                LogUtil.error("onTabSelected == " + tab.getPosition());
                // Tab 0 sets the static mode to true and tab 1 sets it to false. Sataus is reset
                // so that viewinit keeps the answer state already on each bean.
                if (tab.getPosition() == 0) {
                    AnswerListBean.mode = true;
                } else AnswerListBean.mode = false;//背题模式
                AnswerListBean.Sataus = false;
                // Rebuilds every page with the new mode and stays on the current question instead
                // of jumping back to the start.
                viewinit(beanList,true);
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

    //NoScrollViewPager 滑动页面
    //viewinit()加载数据到 MyFragmentPagerAdapter 和 Fragment 上

    private void 计时器(long Time) {
        // The countdown is built from seconds converted to milliseconds and ticks once a second.
        // Time 600 runs for 600000 ms, and its first tick shows about 10:00.
        timer = new CountDownTimer(1000L * Time, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // SubmitTime keeps the remaining whole seconds so postExam can work out the
                // elapsed time. The title and an open submission popup show the same value as
                // text.
                SubmitTime = (int) (millisUntilFinished / 1000L);
                setTvTextTitle("倒计时  " + formatLongToTimeStr(millisUntilFinished / 1000L));
                if (popupwindod != null) {
                    popupwindod.setCountdown(formatLongToTimeStr(millisUntilFinished / 1000L));
                }
            }

            @Override
            public void onFinish() {
                // When time runs out, the same submission popup opens as for a manual submit.
                isUpData();
            }
        }.start();
    }

    @OnClick({R.id.llFavorite, R.id.llSubmit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.llFavorite:
                // With an empty list, nothing can be favorited, and indexing beanList would fail.
                if (beanList.size() < 1) break;
                // Toggles the favorite on the current question. For a question that starts
                // favorited, one tap gives cancel=[id]; a second tap removes it from cancel and
                // gives collect=[id]. The bean's is_collect is updated too, so swiping back shows
                // the right icon.
                if (beanList.get(nextCut).getIs_collect() == 1) {
                    collect.remove(beanList.get(nextCut).getId());//移除收藏
                    cancel.add(beanList.get(nextCut).getId());//添加取消收藏
                    beanList.get(nextCut).setIs_collect(0);
                    ivFavorite.setImageResource(R.mipmap.icon_collection);
                } else {
                    collect.add(beanList.get(nextCut).getId());//添加收藏
                    cancel.remove(beanList.get(nextCut).getId());//移除取消收藏
                    beanList.get(nextCut).setIs_collect(1);
                    ivFavorite.setImageResource(R.mipmap.icon_collected);
                }
                break;

            case R.id.llSubmit:
                // Submits through the popup only if something was recorded; otherwise it goes
                // straight to the 提交失败 popup with no result.
                if (error.size() > 0 || correct.size() > 0 || collect.size() > 0 || cancel.size() > 0) {
                    isUpData();
                } else 提交失败(null);
                break;

            default:
                break;
        }
    }

    private void getData() {
        // map is a request map shared with the other calls, so it is cleared before each request.
        // Each filter is added only when its value is positive.
        map.clear();
        if (Category == 2) map.put("level", level + 1);
        if (Qtype > 0) map.put("qtype", Qtype);
        if (Category > 0) map.put("category", Category);
        if (Collect > 0) map.put("collect", Collect);
        RetrofitManager.getInstance().createReq(BlogService.class)
                .getAnswerList(map)
                .enqueue(new Callback<WrapperRspEntity<AnswerBean>>() {
                    @Override
                    public void onResponse(@NonNull Call<WrapperRspEntity<AnswerBean>> call, @NonNull Response<WrapperRspEntity<AnswerBean>> response) {
                        if (response.body() != null && response.body().getStatus() == RetrofitManager.CODE) {
                            // Stores the exam time, pass line, progress and rule before the list
                            // is shown, because the rules dialog and the submission popup read
                            // them later.
                            time = response.body().getData().getTime();
                            passing_line = String.valueOf(response.body().getData().getPassing_line());
                            刷题进度=response.body().getData().getProgress();
                            rule = response.body().getData().getRule();

                            // Only for exams: the dialog is shown before the list is set, and its
                            // button starts the countdown with the time just stored.
                            if (Category == 2) TipsDialog();//综合考试  提示选择考试模式
                            beanList = response.body().getData().getList();

                            // AllCut is set from the list size, and the counter is rewritten with
                            // it. CurrentCut is still 1 at this point.
                            AllCut = beanList.size();
                            tvCounter.setText(CurrentCut + " / " + AllCut);
                            if (beanList != null && beanList.size() > 0)
                                isCollect(beanList);//初始化收藏状态
                            // First build of the pages, with keepPosition false so that category 1
                            // can jump to the saved progress.
                            viewinit(beanList, false);
                            soundInstance.play(3);

                        } else
                            LogToast.showToastShort(baseAct, "数据获取失败，请稍后再试");
                    }

                    @Override
                    public void onFailure(@NonNull Call<WrapperRspEntity<AnswerBean>> call, @NonNull Throwable e) {
                        LogUtil.error("错误    " + e.toString());
                        LogToast.showToastShort(baseAct, "数据获取失败，请稍后再试");
                    }
                });
    }

    //背题提交
    private void postSubmit() {
        map.clear();
        // Empty lists are sent as the literal string "null", not as an empty JSON array.
        map.put("correct", correct.size() > 0 ? new Gson().toJson(correct) : "null");
        map.put("error", error.size() > 0 ? new Gson().toJson(error) : "null");
        // Category 1 also sends the id of the furthest question reached, taken at index intMax.
        if (Category == 1) map.put("qid", beanList.get(intMax).getId());
        if (Category > 0) map.put("category", Category);
        map.put("collect", collect.size() > 0 ? new Gson().toJson(collect) : "null");
        map.put("cancel", cancel.size() > 0 ? new Gson().toJson(cancel) : "null");
        RetrofitManager.getInstance().createReq(BlogService.class)
                .postSubmit(map)
                .enqueue(new Callback<WrapperRspEntity<ExamBean>>() {
                    @Override
                    public void onResponse(@NonNull Call<WrapperRspEntity<ExamBean>> call, @NonNull Response<WrapperRspEntity<ExamBean>> response) {
                        if (response.body() != null) {
                            if (response.body().getStatus() == RetrofitManager.CODE) {
                                // A medal in the response raises the static medal count and posts
                                // an EventBus event that carries the medal, for any subscriber.
                                if (response.body().getData().getMedal() != null) {
                                    Constant.UserHomeNum.勋章数++;
                                    MessageEvent event = new MessageEvent();
                                    event.setMessage("获取到新的勋章啦");
                                    event.setMedalData(response.body().getData().getMedal());
                                    EventBus.getDefault().post(event);
                                }
                                // The activity closes on every response, whether the status is
                                // good or not. Only a network failure keeps it open with a toast.
                                finish();
                            } else finish();
                        } else finish();
                    }

                    @Override
                    public void onFailure(@NonNull Call<WrapperRspEntity<ExamBean>> call, @NonNull Throwable e) {
                        LogUtil.error("错误    " + e.toString());
                        LogToast.showToastShort(baseAct, "提交失败，请稍后再试");
                    }
                });
    }

    //考试提交
    private void postExam() {
        map.clear();
        map.put("correct", correct.size() > 0 ? new Gson().toJson(correct) : "null");
        map.put("error", error.size() > 0 ? new Gson().toJson(error) : "null");
        map.put("level", level + 1);
        // Elapsed time is the total minus the remaining seconds, with a floor of 0. With time 600
        // and SubmitTime 420, it sends 180.
        map.put("time", (time - SubmitTime) < 1 ? 0 : time - SubmitTime);
        map.put("collect", collect.size() > 0 ? new Gson().toJson(collect) : "null");
        map.put("cancel", cancel.size() > 0 ? new Gson().toJson(cancel) : "null");
        RetrofitManager.getInstance().createReq(BlogService.class)
                .postExam(map)
                .enqueue(new Callback<WrapperRspEntity<ExamBean>>() {
                    @Override
                    public void onResponse(@NonNull Call<WrapperRspEntity<ExamBean>> call, @NonNull Response<WrapperRspEntity<ExamBean>> response) {
                        if (response.body() != null) {
                            if (response.body().getStatus() == RetrofitManager.CODE) {
                                // A data status of 1 shows the pass popup. Any other status shows
                                // the fail popup with the returned details.
                                if (response.body().getData().getStatus() == 1)
                                    提交成功(response.body().getData());
                                else 提交失败(response.body().getData());
                            } else LogToast.showToastShort(baseAct, "提交失败，请稍后再试");
                        } else LogToast.showToastShort(baseAct, "提交失败，请稍后再试");
                    }

                    @Override
                    public void onFailure(@NonNull Call<WrapperRspEntity<ExamBean>> call, @NonNull Throwable e) {
                        LogUtil.error("错误    " + e.toString());
                        LogToast.showToastShort(baseAct, "提交失败，请稍后再试");
                    }
                });
    }


    /**
     * 判断是否收藏了这道题
     */
    private void isCollect(List<AnswerListBean> beanList) {
        // Only the first question sets the icon, since the pager starts at index 0. Later pages
        // update it through onPageSelected.
        if (beanList.get(0).getIs_collect() == 1) {
            ivFavorite.setImageResource(R.mipmap.icon_collected);
        } else ivFavorite.setImageResource(R.mipmap.icon_collection);
    }

    private void viewinit(List<AnswerListBean> beanList, boolean keepPosition) {
        LogUtil.error("answerBean == " + beanList.size());
        // Builds one new fragment for each bean. When Sataus is true, each bean's answer state is
        // cleared first so the questions show unanswered again.
        mFragments.clear();
        for (AnswerListBean bean : beanList) {
            if (AnswerListBean.Sataus) {
                bean.setAnswerStatus(false);
                bean.setAnswer_Yes_or_No(true);
            }
            skiLessonAnswerFragment = SkiLessonAnswerFragment.getInstance(bean, soundInstance);
            mFragments.add(skiLessonAnswerFragment);
        }
        // A new adapter replaces the old one on every call, so the pager always reflects the
        // current beanList and the current mode.
        myACTPagerAdapter = new MyFragmentPagerAdapter(getSupportFragmentManager(), mFragments, null);
        viewPager.setAdapter(myACTPagerAdapter);
        // After a tab switch, the pager returns to nextCut. On the first load only category 1
        // moves, to the saved progress, and a value of 0 or below stays on page 0.
        if (keepPosition){
            viewPager.setCurrentItem(nextCut);
        }else {
            if (Category == 1) viewPager.setCurrentItem(刷题进度 <= 0 ? 0 : 刷题进度);
        }

        // Keeps up to three pages on each side of the current one alive, so nearby answers are not
        // rebuilt while swiping.
        viewPager.setOffscreenPageLimit(3);
    }


    /**
     * 判断用户是否收藏了这道题 改变收藏按钮颜色
     */
    private void JudgeUserCollect(int i) {
        // An is_collect of 0 shows the empty icon, and any other value shows the favorited icon.
        if (beanList.get(i).getIs_collect() == 0) {
            ivFavorite.setImageResource(R.mipmap.icon_collection);
        } else ivFavorite.setImageResource(R.mipmap.icon_collected);
    }


    @Override
    public void OnSkiLessonAnswerFragmentListener(MessageEvent event) {
        if (event.getMessage() != null) {
            switch (event.getMessage()) {
                case "刷题(答对)":
                    //综合考试0.5秒跳下一题，其他5秒
                    if (Category == 2) {
                        handler.postDelayed(() -> viewPager.setCurrentItem(nextCut + 1), 500);
                    } else {
                        isManual = true;
                        handler.postDelayed(() -> {
                            if (isManual) {
                                viewPager.setCurrentItem(nextCut + 1);
                                isManual = false;
                            }
                        }, 5000);
                    }
                    // The count and the label go up on every correct event, but an id is recorded
                    // only when the event carries a non-empty one.
                    CorrectCut++;
                    tvYes.setText(CorrectCut + "");
                    if (!TextUtils.isEmpty(event.getId()))
                        correct.add(event.getId());
                    break;

                case "刷题(答错)":
                    // For a wrong answer, the event's type flag chooses the fast 0.5-second
                    // advance, not the category.
                    if (event.isType()) {
                        handler.postDelayed(() -> viewPager.setCurrentItem(nextCut + 1), 500);
                    } else {
                        isManual = true;
                        handler.postDelayed(() -> {
                            if (isManual) {
                                viewPager.setCurrentItem(nextCut + 1);
                                isManual = false;
                            }
                        }, 5000);
                    }
                    ErrorCut++;
                    tvNo.setText(ErrorCut + "");
                    if (!TextUtils.isEmpty(event.getId()))
                        error.add(event.getId());
                    break;
            }

            // In the modeType flow, answering the last question sends the exam at once. With 20
            // questions, the event for the 20th id calls postExam.
            if (AnswerListBean.modeType)
                if (beanList.get(beanList.size() - 1).getId().equals(event.getId()))
                    postExam();

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling the timer stops onFinish from opening a popup after the activity is
        // destroyed.
        if (timer != null) {
            timer.cancel();
        }
        // The static flag is reset so that the next instance does not clear its answers in
        // viewinit.
        AnswerListBean.Sataus = false;
        if (popupwindod != null) {
            popupwindod.dismiss();
        }
        if (popupwindod_1 != null) {
            popupwindod_1.dismiss();
        }
        if (popupwindod_2 != null) {
            popupwindod_2.dismiss();
        }
    }


    private void TipsDialog() {
        // The dialog's button starts the countdown with the server time and then closes the
        // dialog.
        promptDialog_answer = new PromptDialog_Answer(baseAct, R.style.DialogTheme, rule, view -> {

            计时器(time);
            promptDialog_answer.dismiss();
            promptDialog_answer.cancel();

        });
        promptDialog_answer.show();

        Display display = baseAct.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp;
        lp = promptDialog_answer.getWindow().getAttributes();
        //设置屏幕宽度
        lp.width = display.getWidth();
        promptDialog_answer.getWindow().setAttributes(lp);
        // Returning true for the back key consumes it, so the dialog can only be closed with its
        // own button.
        promptDialog_answer.setOnKeyListener((dialog, keyCode, event) -> event.getKeyCode() == KeyEvent.KEYCODE_BACK);
    }

    /**
     * 交卷
     */
    private void isUpData() {
        // With no questions there is nothing to submit, so this acts as a plain back press.
        if (beanList.size() < 1) {
            onBackPressed();
            return;
        }

        // The first listener only closes the popup. The second sends the exam when at least one
        // answer exists, and otherwise shows the 提交失败 popup with no result.
        popupwindod = new SkilessonAnswer_popupwindod(baseAct, viewPager, v -> popupwindod.dismiss(), v -> {
            popupwindod.dismiss();
            if (correct.size() > 0 || error.size() > 0) {
                postExam();
            } else 提交失败(null);

        });
        popupwindod.ShowView();
        // Unanswered is the total minus the current page number. With 20 questions on question 7,
        // it shows 13.
        popupwindod.setUnanswered((beanList.size() - CurrentCut) + "");
        popupwindod.setPassLine(passing_line);
        String codeStr = getTvTextTitle().getText().toString();
        if (!TextUtils.isEmpty(codeStr)) {
            // The title reads "倒计时  " followed by the time. That prefix is 5 characters (3 plus 2
            // spaces), so substring(5) leaves only the mm:ss or h:mm:ss part. An empty title skips
            // the countdown line.
            codeStr = codeStr.substring(5);
            popupwindod.setCountdown(codeStr);
        }
    }


    /**
     * 提交成功
     */
    public void 提交成功(ExamBean ExamBean) {
        // With no questions it returns before touching the timer or building a popup. Both
        // branches below cancel the countdown.
        if (beanList.size() < 1) return;
        if (beanList.size() == CurrentCut) {
            timer.cancel();
        } else timer.cancel();
        // The first button turns the returned share data into a MedalBean2 and opens the share
        // view. The second saves the new level, which must parse as an int, sets the static flags,
        // opens SkiLessonProofActivity with the same bundle and closes this screen.
        popupwindod_1 = new SkilessonAnswer_popupwindod_1(baseAct, viewPager, ExamBean, v -> {
            popupwindod_1.dismiss();
            MedalBean2 medal = new MedalBean2();
            medal.setDay(ExamBean.getShare().getDay());
            medal.setExplain(ExamBean.getShare().getExplain());
            medal.setName(ExamBean.getShare().getName());
            medal.setPic(ExamBean.getShare().getPic());

            ShareMedalInfoView shareMedalInfoView = new ShareMedalInfoView(baseAct, viewPager, medal, true);
            shareMedalInfoView.ShowView();
        }, view -> {

            sharedPreferencesHelper.putInt("用户当前考试等级", Integer.parseInt(ExamBean.getLevel()));
            AnswerListBean.Sataus = true;
            AnswerListBean.modeType = true;
            ActivityUtils.startActivityForBundleData(baseAct, SkiLessonProofActivity.class, bundle);
            finish();
        });
        popupwindod_1.ShowView();
        popupwindod_1.setTvTitle(ExamBean.getTitle());
        popupwindod_1.setCentContent("“错失 " + ExamBean.getErr_num() + " 题”\n击败" + ExamBean.getDefeat_num() + "的挑战者");

        // The level string picks the medal icon. Values other than "1", "2" or "3" leave the
        // popup's default icon.
        switch (ExamBean.getLevel()) {
            case "1":
                popupwindod_1.setLevelIcon(R.mipmap.icon_medal_primary_obtained);
                break;
            case "2":
                popupwindod_1.setLevelIcon(R.mipmap.icon_medal_intermediate_obtained);
                break;
            case "3":
                popupwindod_1.setLevelIcon(R.mipmap.icon_medal_senior_obtained);
                break;

        }
    }

    /**
     * 提交失败
     */
    public void 提交失败(ExamBean ExamBean) {
        if (beanList.size() < 1) {
            onBackPressed();
            return;
        }
        // The countdown is stopped before the result popup appears.
        timer.cancel();
        // The first button restarts this screen as a category 2 exam with modeType true. The
        // second restarts it as category 1 practice with modeType false. Both buttons set mode
        // true and clear the task through startActivityAndClear.
        popupwindod_2 = new SkilessonAnswer_popupwindod_2(baseAct, viewPager, v -> {
            popupwindod_2.dismiss();
            finish();
            bundle.putInt("Category", 2);
            AnswerListBean.mode = true;
            AnswerListBean.modeType = true;
            ActivityUtils.startActivityAndClear(baseAct, SkiLessonAnswerActivity.class, bundle);
        }, v -> {
            popupwindod_2.dismiss();
            finish();
            bundle.putInt("Category", 1);
            AnswerListBean.mode = true;
            AnswerListBean.modeType = false;
            ActivityUtils.startActivityAndClear(baseAct, SkiLessonAnswerActivity.class, bundle);
        });

        popupwindod_2.ShowView();
        // A returned result shows the title and error counts from the server. A null result is the
        // path where nothing was answered, and it shows a fixed title with the detail row hidden.
        if (ExamBean != null) {
            popupwindod_2.setTvTitle(ExamBean.getTitle());
            popupwindod_2.setCentContentItemVisibility(true);
            popupwindod_2.setCentContent("“错失 " + ExamBean.getErr_num() + " 题”\n击败" + ExamBean.getDefeat_num() + "的挑战者");
        } else {
            popupwindod_2.setTvTitle("未通过当前级别考试认证");
            popupwindod_2.setCentContentItemVisibility(false);
            popupwindod_2.setCentContent("“一题未答，成功拖考”\n速速刷题参加补考吧！同学");
        }

        // The icon comes from the stored level, read into a local variable that hides the field of
        // the same name.
        int level = sharedPreferencesHelper.getInt("用户当前考试等级", 0);
        switch (level) {
            case 1:
                popupwindod_2.setLevelIcon(R.mipmap.icon_medal_primary_fail);
                break;
            case 2:
                popupwindod_2.setLevelIcon(R.mipmap.icon_medal_intermediate_fail);
                break;
            case 3:
                popupwindod_2.setLevelIcon(R.mipmap.icon_medal_senior_fail);
                break;

        }
    }


    /**
     * Splits seconds into hours, minutes and seconds. Minutes and seconds are padded to two
     * digits, hours are not, and the hour part is left out below one hour. 3725 gives "1:02:05",
     * and 125 gives "02:05".
     */
    public String formatLongToTimeStr(Long l) {
        int hour = 0;
        int minute = 0;
        int second = l.intValue();
        if (second >= 60) {
            minute = second / 60;         //取整
            second = second % 60;         //取余
        }
        if (minute >= 60) {
            hour = minute / 60;
            minute = minute % 60;
        }
        if (hour < 1)
            return (minute < 10 ? "0" + minute : minute) + ":" + (second < 10 ? "0" + second : second);
        else
            return hour + ":" + (minute < 10 ? "0" + minute : minute) + ":" + (second < 10 ? "0" + second : second);
    }
}
