/*
 * Shows the options of one question from AnswerListBean.getOptions() in a list and styles each
 * row. Styling depends on the static flags AnswerListBean.mode and modeType, the option's checked
 * list and is_answer value, and AnswerCut, where below 2 means single choice and 2 or more
 * multiple choice. onBindCustomViewHolder applies text and size, runs updateBackground, may
 * repaint correct options again, and sends row taps to the listener. singleChoose refreshes every
 * row after the caller changes option state.
 */
package com.evrivex.pandaski.ui.activity_certification.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.support.annotation.LayoutRes;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evrivex.pandaski.R;
import com.evrivex.pandaski.base.BaseApplication;
import com.evrivex.pandaski.ui.activity_certification.bean.AnswerListBean;
import com.evrivex.pandaski.ui.activity_certification.bean.AnswerOptionsBean;
import com.evrivex.pandaski.util.LogUtil;

/**
 * 答题中的选项列表适配器
 */

public class AnswerSelectAdapter extends CustomBaseAdapter<AnswerOptionsBean, AnswerSelectAdapter.AnswerSelectHolder> {

    private Activity mActivity;
    private OnAnswerClickListener onItemAnswerClick;
    /**
     * The initial 16 is replaced on every bind by the stored "TextSize_选项" value, which defaults
     * to 15.
     */
    private float textSize = 16;
    /**
     * Values below 2 use single-choice styling. From 2 up, it is compared with the checked-item
     * count before correctness is shown.
     */
    private int AnswerCut;
    /**
     * Kept only for isAnswerStatus(), which gates the extra highlight of correct options after
     * updateBackground.
     */
    AnswerListBean answerBean;

    public interface OnAnswerClickListener {
        void onItemClick(int position, AnswerOptionsBean item);
    }

    class AnswerSelectHolder extends CustomBaseHolder {

        RelativeLayout rlAnswer;
        TextView tvAnswerOption, tvAnswerContent;
        ImageView ivSelected;

        AnswerSelectHolder(View itemView) {
            super(itemView);
            rlAnswer = itemView.findViewById(R.id.rlAnswer);
            tvAnswerOption = itemView.findViewById(R.id.tvAnswerOption);
            tvAnswerContent = itemView.findViewById(R.id.tvAnswerContent);
            ivSelected = itemView.findViewById(R.id.ivSelected);
        }
    }

    /**
     * The options list goes to the base adapter; the whole bean is kept for its answer status.
     */
    public AnswerSelectAdapter(Activity mActivity, @LayoutRes int layoutResId, AnswerListBean data, int AnswerCut) {
        super(layoutResId, data.getOptions());
        this.mActivity = mActivity;
        answerBean = data;
        this.AnswerCut = AnswerCut;
    }

    @Override
    public AnswerSelectHolder onCreateCustomViewHolder(View view) {
        return new AnswerSelectHolder(view);
    }

    @Override
    public void onBindCustomViewHolder(AnswerSelectHolder holder, AnswerOptionsBean item, final int position) {
        // Read on every bind, so a changed text size shows on the next refresh without rebuilding
        // the adapter.
        textSize = BaseApplication.sharedPreferencesHelper.getFloat("TextSize_选项", 15);
        holder.tvAnswerContent.setTextSize(textSize);
        holder.tvAnswerContent.setText(item.getOption());

        // 更新选项的状态
        updateBackground(position, holder, item);

        //选择完答案后，查看答案解析 ，正确答案背景为 蓝色
        if (!AnswerListBean.modeType) {
            // Runs after updateBackground when modeType is false, mode is true and the question's
            // answer status is set. It repaints every option with is_answer 1 blue with a check,
            // even an unchecked one that updateBackground left gray.
            if (AnswerListBean.mode){
                if (answerBean.isAnswerStatus()){
                    if (item.getIs_answer() == 1){
                        holder.rlAnswer.setBackgroundResource(R.drawable.bg_radius_blue_solid_8);
                        holder.tvAnswerContent.setTextColor(Color.parseColor("#4092FF"));
                        holder.ivSelected.setImageResource(R.mipmap.tips_answer_correct);
                        holder.ivSelected.setVisibility(View.VISIBLE);
                    }
                }
            }
        }

        //item点击事件接口
        holder.rlAnswer.setOnClickListener(view -> onItemAnswerClick.onItemClick(position, item));
    }

    //设置监听 方法
    public void setOnAnswerClickListener(OnAnswerClickListener onItemAnswerClick) {
        // Must be set before any row is tapped, because the row click lambda calls
        // onItemAnswerClick directly.
        this.onItemAnswerClick = onItemAnswerClick;
    }

    /**
     * Only rebinds all rows. The caller must update option state first, because each row's look
     * comes only from the beans and static flags.
     */
    public void singleChoose() {
        notifyDataSetChanged();
    }

    /**
     * 刷新Item的选择状态信息
     *
     * @param position
     * @param holder
     * @param item
     */
    private void updateBackground(int position, AnswerSelectHolder holder, AnswerOptionsBean item) {
        LogUtil.error("AnswerListBean.mode == "+AnswerListBean.mode);
        // With mode false, answers show without any selection: is_answer 1 gives blue with a
        // check, everything else gray with no icon.
        if (!AnswerListBean.mode) {
            if (item.getIs_answer() == 1){
                holder.rlAnswer.setBackgroundResource(R.drawable.bg_radius_blue_solid_8);
                holder.tvAnswerContent.setTextColor(Color.parseColor("#4092FF"));
                holder.ivSelected.setImageResource(R.mipmap.tips_answer_correct);
                holder.ivSelected.setVisibility(View.VISIBLE);
            }else{
                holder.rlAnswer.setBackgroundResource(R.drawable.bg_radius_gray_solid_8);
                holder.tvAnswerContent.setTextColor(Color.parseColor("#333333"));
                holder.ivSelected.setVisibility(View.INVISIBLE);
            }
        }else {
            // With mode true, an option with a null checked list stays gray. Otherwise AnswerCut
            // picks single or multiple styling.
            if (item.getCheckedItem() != null) {
                if (AnswerCut < 2) {
                    UpDataItemStatus_SingleChoice(holder, item);
                } else {
                    UpDataItemStatus_MultipleChoice(holder, item);
                }
            } else {
                holder.rlAnswer.setBackgroundResource(R.drawable.bg_radius_gray_solid_8);
                holder.tvAnswerContent.setTextColor(Color.parseColor("#333333"));
                holder.ivSelected.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * 单选题适配器  更新Item状态
     */
    private void UpDataItemStatus_SingleChoice(AnswerSelectHolder holder, AnswerOptionsBean item) {
        // With modeType true, a checked option is only marked blue, with no correct or wrong icon.
        if (AnswerListBean.modeType) {
            holder.rlAnswer.setBackgroundResource(R.drawable.bg_radius_blue_solid_8);
            holder.tvAnswerContent.setTextColor(Color.parseColor("#4092FF"));
            holder.ivSelected.setVisibility(View.INVISIBLE);
        } else {
            // Otherwise the result shows at once: a correct option is blue with a check, a wrong
            // one red with an error icon.
            if (item.getIs_answer() == 1) {
                holder.rlAnswer.setBackgroundResource(R.drawable.bg_radius_blue_solid_8);
                holder.tvAnswerContent.setTextColor(Color.parseColor("#4092FF"));
                holder.ivSelected.setImageResource(R.mipmap.tips_answer_correct);
                holder.ivSelected.setVisibility(View.VISIBLE);
            } else {
                holder.rlAnswer.setBackgroundResource(R.drawable.bg_radius_rad_solid_8);
                holder.tvAnswerContent.setTextColor(Color.parseColor("#FB7173"));
                holder.ivSelected.setImageResource(R.mipmap.tips_answer_error);
                holder.ivSelected.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 多选题Item状态更新
     */
    private void UpDataItemStatus_MultipleChoice(AnswerSelectHolder holder, AnswerOptionsBean item) {
        if (AnswerListBean.modeType) {
            holder.rlAnswer.setBackgroundResource(R.drawable.bg_radius_blue_solid_8);
            holder.tvAnswerContent.setTextColor(Color.parseColor("#4092FF"));
            holder.ivSelected.setVisibility(View.INVISIBLE);
        } else {
            //多选题的答案个数如果与选择的个数一致则判断当前选择答案是否都正确如果是则都显示蓝色，如果不是 则显示是蓝色和红色
            if (item.getCheckedItem().size() == AnswerCut) {
                if (item.getIs_answer() == 1) {
                    holder.rlAnswer.setBackgroundResource(R.drawable.bg_radius_blue_solid_8);
                    holder.tvAnswerContent.setTextColor(Color.parseColor("#4092FF"));
                    holder.ivSelected.setImageResource(R.mipmap.tips_answer_correct);
                    holder.ivSelected.setVisibility(View.VISIBLE);
                } else {
                    holder.rlAnswer.setBackgroundResource(R.drawable.bg_radius_rad_solid_8);
                    holder.tvAnswerContent.setTextColor(Color.parseColor("#FB7173"));
                    holder.ivSelected.setImageResource(R.mipmap.tips_answer_error);
                    holder.ivSelected.setVisibility(View.VISIBLE);
                }
            } else {
                // Until then icons stay hidden, and isOnClick true paints the row gray while false
                // paints it blue.
                holder.ivSelected.setVisibility(View.INVISIBLE);
                if (item.isOnClick()) {
                    holder.rlAnswer.setBackgroundResource(R.drawable.bg_radius_gray_solid_8);
                    holder.tvAnswerContent.setTextColor(Color.parseColor("#333333"));
                } else {
                    holder.rlAnswer.setBackgroundResource(R.drawable.bg_radius_blue_solid_8);
                    holder.tvAnswerContent.setTextColor(Color.parseColor("#4092FF"));
                }
            }
        }
    }
}
