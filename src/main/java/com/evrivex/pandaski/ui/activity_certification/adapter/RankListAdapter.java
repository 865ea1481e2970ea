/*
 * Binds leaderboard rows from RankList items: rank, an avatar loaded by Glide with the shared
 * BaseApplication.myUserPicOptions, nickname, city, score and time. It uses the layoutId-based
 * base constructor and keeps its own context for Glide.
 */
package com.evrivex.pandaski.ui.activity_certification.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.evrivex.pandaski.R;
import com.evrivex.pandaski.base.BaseApplication;
import com.evrivex.pandaski.ui.activity_certification.bean.RankList;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class RankListAdapter extends CustomBaseAdapter<RankList, RankListAdapter.UserRankHolder> {

    private Context mContext;

    public RankListAdapter(Context context, int layoutId, List<RankList> list) {
        super(layoutId, list);
        this.mContext = context;
    }

    @Override
    public UserRankHolder onCreateCustomViewHolder(View itemView) {
        return new UserRankHolder(itemView);
    }

    @Override
    public void onBindCustomViewHolder(UserRankHolder roomHolder, final RankList bean, final int position) {
        // Concatenating with "" yields a String, so setText treats the value as text. A bare int
        // would pick the setText(int) overload and be read as a string resource id. A null value
        // is shown as "null".
        roomHolder.tvNumber.setText("" + bean.getRank());
        // Glide.with(mContext) ties the image request to that context's lifecycle. The loaded
        // image replaces whatever a recycled holder showed before.
        Glide.with(mContext).load(bean.getPic()).apply(BaseApplication.myUserPicOptions).into(roomHolder.iv_User_pic);
        roomHolder.tvUserName.setText("" + bean.getNickname());
        roomHolder.tvUserCity.setText("" + bean.getCity());
        // A score of 85 is shown as "85 分".
        roomHolder.tvFraction.setText(bean.getScore() + " 分");
        roomHolder.tvTime.setText(bean.getTime());
    }


    /**
     * Looks up the row's views once when the holder is created, so each bind only sets values.
     */
    class UserRankHolder extends CustomBaseAdapter.CustomBaseHolder {

        private TextView       tvNumber;
        private CircleImageView iv_User_pic;
        private TextView       tvUserName;
        private TextView       tvUserCity;
        private TextView       tvFraction;
        private TextView       tvTime;

        UserRankHolder(View itemView) {
            super(itemView);
            this.tvNumber = (TextView) itemView.findViewById(R.id.tvNumber);
            this.iv_User_pic = (CircleImageView) itemView.findViewById(R.id.iv_User_pic);
            this.tvUserName = (TextView) itemView.findViewById(R.id.tvUserName);
            this.tvUserCity = (TextView) itemView.findViewById(R.id.tvUserCity);
            this.tvFraction = (TextView) itemView.findViewById(R.id.tvFraction);
            this.tvTime = (TextView) itemView.findViewById(R.id.tvTime);
        }
    }
}
