/*
 * Lists question categories, numbering the rows from 1 and showing each category's name and count.
 * pageName controls whether the trailing arrow shows and which "Category" extra a tap sends. A tap
 * sets three static flags on AnswerListBean, then opens SkiLessonAnswerActivity with the category
 * id as "Qtype".
 */
package com.evrivex.pandaski.ui.activity_certification.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evrivex.pandaski.R;
import com.evrivex.pandaski.ui.activity_certification.SkiLessonAnswerActivity;
import com.evrivex.pandaski.ui.activity_certification.bean.AnswerListBean;
import com.evrivex.pandaski.ui.activity_certification.bean.TypeListBean;

import java.util.List;

public class SpeciaExerciseAdapter extends CustomBaseAdapter<TypeListBean, SpeciaExerciseAdapter.SpeciaExerciseHolder> {

    private Activity mActivity;
    private String   pageName;

    public SpeciaExerciseAdapter(Activity activity, String pageName, int layoutId, List<TypeListBean> list) {
        super(layoutId, list);
        this.mActivity = activity;
        this.pageName = pageName;
    }

    @Override
    public SpeciaExerciseHolder onCreateCustomViewHolder(View itemView) {
        return new SpeciaExerciseHolder(itemView);
    }

    @Override
    public void onBindCustomViewHolder(final SpeciaExerciseHolder roomHolder, final TypeListBean bean, final int position) {

        // position is 0-based, so the first row shows "1".
        roomHolder.tvNumber.setText(String.valueOf(position + 1));
        roomHolder.tvContent.setText(bean.getName());
        roomHolder.tvCount.setText(bean.getNum());

        // Only the page named "专项练习" hides the arrow; every other pageName shows it.
        if ("专项练习".equals(pageName)) {
            roomHolder.ivMore.setVisibility(View.GONE);
        } else {
            roomHolder.ivMore.setVisibility(View.VISIBLE);
        }

        // The listener is set on every bind, replacing the one left on a recycled holder, so the
        // captured bean always belongs to the row now shown.
        roomHolder.rlLayout.setOnClickListener(v -> {
            Intent intent = new Intent(mActivity, SkiLessonAnswerActivity.class);
            intent.putExtra("Qtype", bean.getId());
            // Switching on a String throws NullPointerException if pageName is null. Page names
            // other than the two cases send no "Category" extra.
            switch (pageName) {
                case "我的错题":
                    intent.putExtra("Category", 3);
                    break;
                case "我的收藏":
                    intent.putExtra("Category", 6);
                    break;
            }
            // These are static fields on the class, not intent extras, so they stay set for any
            // later reader after this screen.
            AnswerListBean.mode = true;
            AnswerListBean.Sataus = true;
            AnswerListBean.modeType = false;
            mActivity.startActivity(intent);
            // Called right after startActivity, so the custom enter and exit animations apply to
            // this transition.
            mActivity.overridePendingTransition(R.anim.out_anim, R.anim.in_anim);
        });
    }


    /**
     * rlLayout gets its own click listener in the bind step, separate from the row-level listener
     * the base holder installs.
     */
    class SpeciaExerciseHolder extends CustomBaseAdapter.CustomBaseHolder {

        private RelativeLayout rlLayout;
        private TextView       tvNumber;
        private TextView       tvContent;
        private TextView       tvCount;
        private ImageView      ivMore;

        SpeciaExerciseHolder(View itemView) {
            super(itemView);
            rlLayout = (RelativeLayout) itemView.findViewById(R.id.rlLayout);
            this.tvNumber = (TextView) itemView.findViewById(R.id.tvNumber);
            this.tvContent = (TextView) itemView.findViewById(R.id.tvContent);
            this.tvCount = (TextView) itemView.findViewById(R.id.tvCount);
            this.ivMore = (ImageView) itemView.findViewById(R.id.ivMore);
        }
    }
}
