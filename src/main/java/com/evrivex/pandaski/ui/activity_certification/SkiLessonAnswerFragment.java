/*
 * Shows one quiz question passed in through the fragment arguments, lets the user pick options,
 * grades the picks and reports the result to the host activity. initData fills the views from an
 * AnswerListBean and splits the correct answer on "、" into letters. It then gives the options to
 * AnswerSelectAdapter, whose tap callback records letters in CheckedItem and grades once enough
 * are chosen. Two static flags on AnswerListBean steer this: mode allows taps at all, and modeType
 * (exam) hides the explanation panel and the sounds. Results go to the host through
 * OnSkiLessonAnswerFragmentListener, which onAttach requires; font-size changes arrive over
 * EventBus and are saved to sharedPreferencesHelper.
 */
package com.evrivex.pandaski.ui.activity_certification;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evrivex.pandaski.R;
import com.evrivex.pandaski.base.BaseFragment;
import com.evrivex.pandaski.eventbus.MessageEvent;
import com.evrivex.pandaski.ui.activity_certification.adapter.AnswerSelectAdapter;
import com.evrivex.pandaski.ui.activity_certification.bean.AnswerListBean;
import com.evrivex.pandaski.ui.activity_certification.bean.AnswerOptionsBean;
import com.evrivex.pandaski.ui.activity_certification.util.SoundPoolUtil;
import com.evrivex.pandaski.util.LogUtil;
import com.evrivex.pandaski.view.JudgeNestedScrollView;
import com.evrivex.pandaski.view.RecycleViewDivider;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SkiLessonAnswerFragment extends BaseFragment {

    RecyclerView rvOptionlist;
    RelativeLayout rlBottom;
    JudgeNestedScrollView jdsc;

    TextView tvLabel;
    TextView tvTopic;
    ImageView ivImg;

    TextView tvAnswer;
    TextView tvErrorDetailedTitle;
    TextView tvErrorDetailed;
    TextView tvDifficulty;
    ImageView iv1, iv2, iv3, iv4, iv5;
    TextView tvErrorProbability;
    /**
     * Read from the arguments; play(1) runs after a correct answer and play(2) after a wrong one.
     */
    SoundPoolUtil soundInstance;
    /**
     * Set in onAttach; PostAnswerStatus calls it directly instead of posting to EventBus.
     */
    private OnSkiLessonAnswerFragmentListener mListener;
    public SkiLessonAnswerFragment() {
    }

    /**
     * Both values travel as Parcelables in the arguments bundle, so SoundPoolUtil must implement
     * Parcelable, and initData reads them back from that bundle.
     */
    public static SkiLessonAnswerFragment getInstance(AnswerListBean Answer, SoundPoolUtil mSp) {
        SkiLessonAnswerFragment new_Fragment = new SkiLessonAnswerFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("AnswerBean", Answer);
        bundle.putParcelable("SoundPoolUtil", mSp);
        new_Fragment.setArguments(bundle);
        return new_Fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_answer_fragment;
    }
    /**
     * Separator between letters in the stored correct answer, so "A、C" means two required choices.
     */
    private String segmentation = "、";
    /**
     * Starts empty, so its length is 0 when the answer text is empty; its length decides between
     * single and multiple grading.
     */
    private String[] AnswerCut = new String[0];
    /**
     * Letters the user has picked, in tap order until grading sorts them; the same list is shared
     * with the tapped option bean through setCheckedItem.
     */
    private List<String> CheckedItem = new ArrayList<>();
    AnswerListBean answerBean;
    AnswerSelectAdapter selectAdapter;

    @Override
    protected void initData() {
        jdsc.setNeedScroll(false);

        Bundle bundle = getArguments();
        if (bundle != null) {
            answerBean = bundle.getParcelable("AnswerBean");
            soundInstance = bundle.getParcelable("SoundPoolUtil");
        }
        if (answerBean != null) {
            // Only an exact "单选" shows the single-choice label; null or any other value shows
            // "多选".
            if (answerBean.getIs_radio() != null) {
                if ("单选".equals(answerBean.getIs_radio())) {
                    tvLabel.setText("单选");
                } else {
                    tvLabel.setText("多选");
                }
            } else {
                tvLabel.setText("多选");
            }
            // The indent comes from the saved title size and matches the indent MessageThread uses
            // for that size step; the default of 17 takes topicIndent's default branch, the same
            // indent as step 3.
            tvTopic.setText(topicIndent(sharedPreferencesHelper.getFloat("TextSize_标题", 17)) + answerBean.getQuestion());

            // Types "1" and "3" hide the picture and "2" loads getUrl into it; any other type
            // leaves the image's visibility as the layout sets it. getType must not be null,
            // because a switch on a String dereferences it.
            switch (answerBean.getType()) {
                case "1":
                    ivImg.setVisibility(View.GONE);
                    break;
                case "2":
                    ivImg.setVisibility(View.VISIBLE);
                    imageLoader.displayImage(mActivity, answerBean.getUrl(), ivImg);
                    break;
                case "3":
                    ivImg.setVisibility(View.GONE);
                    break;
            }
            //拆分正确答案
            if (!TextUtils.isEmpty(answerBean.getAnswer())) {
                // For example "A、C" becomes ["A", "C"]; only the count, not the letters, is passed
                // to the adapter below.
                AnswerCut = answerBean.getAnswer().split(segmentation);
            }
            rvOptionlist.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false));
            rvOptionlist.addItemDecoration(new RecycleViewDivider(mActivity, LinearLayoutManager.VERTICAL, 36, getResources().getColor(R.color.transparent)));
            selectAdapter = new AnswerSelectAdapter(mActivity, R.layout.activity_user_answer_item, answerBean, AnswerCut.length);
            rvOptionlist.setAdapter(selectAdapter);
            tvAnswer.setText("正确答案：" + answerBean.getAnswer());
            tvErrorDetailed.setText(answerBean.getExplain());
            // getDifficulty must hold a plain integer, since parseInt throws on anything else.
            starinit(Integer.parseInt(answerBean.getDifficulty()));
            tvErrorProbability.setText("错误率 " + answerBean.getError_rate());
            // These defaults equal step 3 of MessageThread (17, 18, 20, 15, 14, 14), so when
            // nothing is saved the screen starts at that step.
            float TextSize_Title = sharedPreferencesHelper.getFloat("TextSize_标题", 17);//标题
            float TextSize_Answer = sharedPreferencesHelper.getFloat("TextSize_答案", 18);
            float TextSize_Explain_Title = sharedPreferencesHelper.getFloat("TextSize_详解标题", 20);
            float TextSize_Explain = sharedPreferencesHelper.getFloat("TextSize_详解", 15);
            float TextSize_ErrorRatio = sharedPreferencesHelper.getFloat("TextSize_错误率", 14);
            float TextSize_Difficulty = sharedPreferencesHelper.getFloat("TextSize_难度", 14);

            // Going through setTextSize also writes the values back, so the defaults are stored
            // once the first question is shown.
            setTextSize(TextSize_Title, TextSize_Answer, TextSize_Explain_Title, TextSize_Explain, TextSize_ErrorRatio, TextSize_Difficulty);
        }

        // Taps count only while the question is unanswered and AnswerListBean.mode is set;
        // otherwise they are logged and ignored, so an answered question cannot be changed.
        selectAdapter.setOnAnswerClickListener((position, bean) -> {
            if (!answerBean.isAnswerStatus() && AnswerListBean.mode) {
                // With one correct letter the first tap decides: the letter is recorded, the
                // question is marked answered, and the tapped option's getIs_answer value grades
                // it, 0 meaning wrong.
                if (AnswerCut.length == 1) {//单选
                    CheckedItem.add(positionZHabcd(position));
                    bean.setCheckedItem(CheckedItem);
                    answerBean.setAnswerStatus(true);
                    if (bean.getIs_answer() == 0) {
                        // In exam mode the panel stays hidden and no sound plays; the result is
                        // only reported through the event.
                        if (AnswerListBean.modeType) {
                            rlBottom.setVisibility(View.GONE);
                        } else {
                            rlBottom.setVisibility(View.VISIBLE);
                            soundInstance.play(2);
                        }
                        answerBean.setAnswer_Yes_or_No(false);

                        // Sends the question id, the outcome text and the exam flag to the host
                        // activity.
                        PostAnswerStatus("刷题(答错)", answerBean.getId(), AnswerListBean.modeType);
                    } else {
                        answerBean.setAnswer_Yes_or_No(true);

                        PostAnswerStatus("刷题(答对)", answerBean.getId(), AnswerListBean.modeType);
                        if (!AnswerListBean.modeType) {
                            rlBottom.setVisibility(View.VISIBLE);
                            soundInstance.play(1);
                        } else {
                            rlBottom.setVisibility(View.GONE);
                        }
                    }

                } else {//多选
                    AnswerOptionsBean bean1;
                    // Tapping a letter not yet picked adds it, and tapping a picked one removes
                    // it; setOnClick(false) or setOnClick(true) records on the option bean which
                    // of the two happened.
                    if (!CheckedItem.contains(positionZHabcd(position))) {//没找到----添加
                        CheckedItem.add(positionZHabcd(position));
                        bean1 = bean;
                        bean1.setOnClick(false);
                    } else {//找到-----取消
                        CheckedItem.remove(positionZHabcd(position));
                        bean1 = bean;
                        bean1.setOnClick(true);
                    }
                    bean1.setCheckedItem(CheckedItem);
                    //判断选中数量
                    if (bean1.getCheckedItem().size() == AnswerCut.length) {
                        answerBean.setAnswerStatus(true);

                        // Sorting makes the tap order irrelevant: with answer "A、C", tapping C
                        // then A gives [A, C], whose toString "[A, C]" equals
                        // Arrays.toString(AnswerCut). The match therefore succeeds only when the
                        // stored answer lists its letters in ascending order.
                        Collections.sort(CheckedItem, (ob1, ob2) -> ob1.compareTo(ob2));
                        if (CheckedItem.toString().equals(Arrays.toString(AnswerCut))) {//比较记录里面的答案
                            answerBean.setAnswer_Yes_or_No(true);

                            PostAnswerStatus("刷题(答对)", answerBean.getId(), AnswerListBean.modeType);
                            if (AnswerListBean.modeType) {
                                rlBottom.setVisibility(View.GONE);
                            } else {
                                rlBottom.setVisibility(View.VISIBLE);
                                soundInstance.play(1);
                            }
                        } else {
                            answerBean.setAnswer_Yes_or_No(false);

                            PostAnswerStatus("刷题(答错)", answerBean.getId(), AnswerListBean.modeType);
                            if (AnswerListBean.modeType) {
                                rlBottom.setVisibility(View.GONE);
                            } else {
                                rlBottom.setVisibility(View.VISIBLE);
                                soundInstance.play(2);
                            }
                        }
                    }
                }
                // Runs after every accepted tap, in both the single and the multiple branch.
                selectAdapter.singleChoose();
            } else {
                LogUtil.error("不可点击");
            }
        });
        LogUtil.error("AnswerBean.modeType == " + AnswerListBean.modeType);
        LogUtil.error("AnswerBean.mode == " + AnswerListBean.mode);
        LogUtil.error("AnswerBean.isAnswerStatus == " + answerBean.isAnswerStatus());
        LogUtil.error("AnswerBean.isAnswer_Yes_or_No == " + answerBean.isAnswer_Yes_or_No());
        // Sets the panel's starting state: hidden in exam mode. Otherwise, with mode set it shows
        // only for a question already answered, such as one revisited, and with mode unset it
        // always shows.
        if (AnswerListBean.modeType) {//考试模式
            rlBottom.setVisibility(View.GONE);
        } else {//刷题
            if (AnswerListBean.mode) {//练习
                if (answerBean.isAnswerStatus()) {
                    rlBottom.setVisibility(View.VISIBLE);
                } else {
                    rlBottom.setVisibility(View.GONE);
                }
            } else {//背题
                rlBottom.setVisibility(View.VISIBLE);
            }
        }
    }
    /**
     * Builds the MessageEvent by hand and passes it straight to the host; onAttach ensures
     * mListener is set.
     */
    private void PostAnswerStatus(String msg, String answerId, boolean modeType) {
        MessageEvent event = new MessageEvent();
        event.setMessage(msg);
        event.setId(answerId);
        event.setType(modeType);
        mListener.OnSkiLessonAnswerFragmentListener(event);
    }

    /**
     * Colours the first i stars orange and the rest grey for i from 2 to 5; 0 and 1 both show one
     * star, and any other value leaves the stars unchanged.
     */
    private void starinit(int i) {
        switch (i) {
            case 0://1
            case 1:
                iv1.setImageResource(R.mipmap.stars_difficulty_orange);
                iv2.setImageResource(R.mipmap.stars_difficulty_grey);
                iv3.setImageResource(R.mipmap.stars_difficulty_grey);
                iv4.setImageResource(R.mipmap.stars_difficulty_grey);
                iv5.setImageResource(R.mipmap.stars_difficulty_grey);
                break;
            case 2://2
                iv1.setImageResource(R.mipmap.stars_difficulty_orange);
                iv2.setImageResource(R.mipmap.stars_difficulty_orange);
                iv3.setImageResource(R.mipmap.stars_difficulty_grey);
                iv4.setImageResource(R.mipmap.stars_difficulty_grey);
                iv5.setImageResource(R.mipmap.stars_difficulty_grey);
                break;
            case 3://3
                iv1.setImageResource(R.mipmap.stars_difficulty_orange);
                iv2.setImageResource(R.mipmap.stars_difficulty_orange);
                iv3.setImageResource(R.mipmap.stars_difficulty_orange);
                iv4.setImageResource(R.mipmap.stars_difficulty_grey);
                iv5.setImageResource(R.mipmap.stars_difficulty_grey);
                break;
            case 4://4
                iv1.setImageResource(R.mipmap.stars_difficulty_orange);
                iv2.setImageResource(R.mipmap.stars_difficulty_orange);
                iv3.setImageResource(R.mipmap.stars_difficulty_orange);
                iv4.setImageResource(R.mipmap.stars_difficulty_orange);
                iv5.setImageResource(R.mipmap.stars_difficulty_grey);
                break;
            case 5://5
                iv1.setImageResource(R.mipmap.stars_difficulty_orange);
                iv2.setImageResource(R.mipmap.stars_difficulty_orange);
                iv3.setImageResource(R.mipmap.stars_difficulty_orange);
                iv4.setImageResource(R.mipmap.stars_difficulty_orange);
                iv5.setImageResource(R.mipmap.stars_difficulty_orange);
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister in onDestroy; every question fragment alive at that moment
        // receives each font event.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void MessageThread(MessageEvent event) {
        if (event.getMessage() != null) {
            if ("字体大小变更".equals(event.getMessage())) {
                switch (event.getTextSize()) {
                    case 0:
                        // Step 0 sets title 14, answer 15, explanation title 17, explanation 12,
                        // and error rate and difficulty 11.
                        tvTopic.setText("              " + answerBean.getQuestion());
                        setTextSize(14, 15, 17, 12, 11, 11);
                        break;
                    case 1://单位增量 = 1
                        tvTopic.setText("              " + answerBean.getQuestion());
                        setTextSize(15, 16, 18, 13, 12, 12);
                        break;
                    case 2:
                        tvTopic.setText("             " + answerBean.getQuestion());
                        setTextSize(16, 17, 19, 14, 13, 13);
                        break;
                    case 3:
                        tvTopic.setText("            " + answerBean.getQuestion());
                        setTextSize(17, 18, 20, 15, 14, 14);
                        break;
                    case 4:
                        tvTopic.setText("           " + answerBean.getQuestion());
                        setTextSize(18, 19, 21, 16, 15, 15);
                        break;
                    case 5:
                        tvTopic.setText("           " + answerBean.getQuestion());
                        setTextSize(19, 20, 22, 17, 16, 16);
                        break;
                    case 6:
                        tvTopic.setText("          " + answerBean.getQuestion());
                        setTextSize(20, 21, 23, 18, 17, 17);
                        break;
                    default:
                        break;
                }
                selectAdapter.singleChoose();
            }
        }
    }

    /**
     * Applies the six sizes to the views and saves them under the keys initData reads, so the next
     * question opened starts at the same step. The explanation size is also saved under
     * "TextSize_选项", a key this class never reads.
     */
    public void setTextSize(float TextSize_Title, float TextSize_Answer, float TextSize_Explain_Title, float TextSize_Explain, float TextSize_ErrorRatio, float TextSize_Difficulty) {
        tvTopic.setTextSize(TextSize_Title);
        tvAnswer.setTextSize(TextSize_Answer);
        tvErrorDetailedTitle.setTextSize(TextSize_Explain_Title);
        tvErrorDetailed.setTextSize(TextSize_Explain);
        tvDifficulty.setTextSize(TextSize_ErrorRatio);
        tvErrorProbability.setTextSize(TextSize_Difficulty);
        sharedPreferencesHelper.putFloat("TextSize_标题", TextSize_Title);
        sharedPreferencesHelper.putFloat("TextSize_选项", TextSize_Explain);
        sharedPreferencesHelper.putFloat("TextSize_答案", TextSize_Answer);
        sharedPreferencesHelper.putFloat("TextSize_详解标题", TextSize_Explain_Title);
        sharedPreferencesHelper.putFloat("TextSize_详解", TextSize_Explain);
        sharedPreferencesHelper.putFloat("TextSize_错误率", TextSize_ErrorRatio);
        sharedPreferencesHelper.putFloat("TextSize_难度", TextSize_Difficulty);
    }

    /**
     * Returns the stem indent that MessageThread uses for the step with this title size.
     */
    private String topicIndent(float titleSize) {
        // The cast drops the fraction, so 17.5 acts like 17. Sizes 14 to 20 get the indents
        // MessageThread uses at steps 0 to 6, and 17 or any unlisted size takes the default.
        switch ((int) titleSize) {
            case 14:
            case 15:
                return "              ";
            case 16:
                return "             ";
            case 18:
            case 19:
                return "           ";
            case 20:
                return "          ";
            default:
                return "            ";
        }
    }

    /**
     * Maps option positions 0 to 5 to the letters A to F; any other position returns null, which
     * is then stored in CheckedItem like a letter.
     */
    private String positionZHabcd(int position) {
        switch (position) {
            case 0:
                return "A";
            case 1:
                return "B";
            case 2:
                return "C";
            case 3:
                return "D";
            case 4:
                return "E";
            case 5:
                return "F";
        }
        return null;
    }

    /**
     * Implemented by the host activity to receive each graded result.
     */
    public interface OnSkiLessonAnswerFragmentListener {

        void OnSkiLessonAnswerFragmentListener(MessageEvent event);
    }
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must implement the listener, or attaching throws, so this fragment can only
        // live in such an activity.
        if (context instanceof OnSkiLessonAnswerFragmentListener) {
            mListener = (OnSkiLessonAnswerFragmentListener) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement OnFragmentInteractionListener");
        }
    }
}
