/*
 * Binds exam history rows from GradeList items: level, day, time and score with a " 分" suffix. A
 * status colored by its value completes each row.
 */
package com.evrivex.pandaski.ui.activity_certification.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.evrivex.pandaski.R;
import com.evrivex.pandaski.ui.activity_certification.bean.GradeList;

import java.util.List;

public class UserGradeAdapter extends CustomBaseAdapter<GradeList, UserGradeAdapter.UserGradeHolder> {

    private Context mContext;

    public UserGradeAdapter(Context context, int layoutId, List<GradeList> list) {
        super(layoutId, list);
        this.mContext = context;
    }

    @Override
    public UserGradeHolder onCreateCustomViewHolder(View itemView) {
        return new UserGradeHolder(itemView);
    }

    @Override
    public void onBindCustomViewHolder(UserGradeHolder roomHolder, final GradeList bean, final int position) {
        // Concatenating with "" makes the value a String, so setText never takes it as a resource
        // id. A null value shows as "null".
        roomHolder.tvLevel.setText("" + bean.getLevel());
        roomHolder.tvDate.setText("" + bean.getDay());
        roomHolder.tvTime.setText("" + bean.getTime());
        roomHolder.tvGrade.setText(bean.getScore() + " 分");

        // Calling equals on the literal means a null status falls to the else branch instead of
        // throwing. Any status other than "未通过" gets the primary color.
        if ("未通过".equals(bean.getStatus())) {
            roomHolder.tvStatus.setText(bean.getStatus());
            // The color is set in both branches, so a recycled row never keeps the previous row's
            // color.
            roomHolder.tvStatus.setTextColor(mContext.getResources().getColor(R.color.color_rad_text_all));
        } else {
            roomHolder.tvStatus.setText(bean.getStatus());
            roomHolder.tvStatus.setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
        }
    }


    /**
     * Looks up the five text views once when the holder is created.
     */
    class UserGradeHolder extends CustomBaseAdapter.CustomBaseHolder {

        private TextView tvLevel;
        private TextView tvDate;
        private TextView tvTime;
        private TextView tvGrade;
        private TextView tvStatus;

        UserGradeHolder(View itemView) {
            super(itemView);
            this.tvLevel = (TextView) itemView.findViewById(R.id.tvLevel);
            this.tvDate = (TextView) itemView.findViewById(R.id.tvDate);
            this.tvTime = (TextView) itemView.findViewById(R.id.tvTime);
            this.tvGrade = (TextView) itemView.findViewById(R.id.tvGrade);
            this.tvStatus = (TextView) itemView.findViewById(R.id.tvStatus);
        }
    }
}
