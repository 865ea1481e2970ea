/*
 * Binds medal rows from MedalBean2 items, showing each name and an image loaded by Glide with
 * BaseApplication.myOptions. Tapping a row opens SkiLessonMedalInfoActivity with the whole bean
 * passed as the "MedalData" extra.
 */
package com.evrivex.pandaski.ui.activity_certification.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.evrivex.pandaski.R;
import com.evrivex.pandaski.base.BaseApplication;
import com.evrivex.pandaski.ui.activity_certification.SkiLessonMedalInfoActivity;
import com.evrivex.pandaski.ui.activity_certification.bean.MedalBean2;

import java.util.List;

public class UserMedalAdapter extends CustomBaseAdapter<MedalBean2, UserMedalAdapter.UserMedalHolder> {


    private Activity mActivity;

    public UserMedalAdapter(Activity activity, int layoutId, List<MedalBean2> list) {
        super(layoutId, list);
        this.mActivity = activity;
    }

    @Override
    public UserMedalHolder onCreateCustomViewHolder(View itemView) {
        return new UserMedalHolder(itemView);
    }

    @Override
    public void onBindCustomViewHolder(UserMedalHolder roomHolder, final MedalBean2 bean, final int position) {
        roomHolder.tvTitle.setText(bean.getName());
        // Glide.with(mActivity) ties the load to the activity's lifecycle.
        Glide.with(mActivity).load(bean.getPic()).apply(BaseApplication.myOptions).into(roomHolder.ivLevel);
        // Set on every bind, so a recycled holder's listener always refers to the bean now shown.
        roomHolder.layout.setOnClickListener(v -> {
            Intent intent = new Intent(mActivity, SkiLessonMedalInfoActivity.class);
            // This putExtra call only compiles because MedalBean2 is Serializable or Parcelable.
            // The receiving screen gets the medal data through the intent rather than by a lookup.
            intent.putExtra("MedalData", bean);
            mActivity.startActivity(intent);
            // Called right after startActivity so the custom animations apply to this transition.
            mActivity.overridePendingTransition(R.anim.out_anim, R.anim.in_anim);
        });
    }


    /**
     * The click target is layout, not the row view the base holder listens on.
     */
    class UserMedalHolder extends CustomBaseAdapter.CustomBaseHolder {

        private LinearLayout layout;
        private ImageView    ivLevel;
        private TextView     tvTitle;

        UserMedalHolder(View itemView) {
            super(itemView);
            this.layout = (LinearLayout) itemView.findViewById(R.id.layout);
            this.ivLevel = (ImageView) itemView.findViewById(R.id.ivLevel);
            this.tvTitle = (TextView) itemView.findViewById(R.id.tvTitle);
        }
    }
}
