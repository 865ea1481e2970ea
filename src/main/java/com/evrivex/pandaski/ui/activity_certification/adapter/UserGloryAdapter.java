/*
 * Binds a small menu of tiles and picks each tile's icon, tag and badge by matching the item's
 * title string. All tiles share one click listener. It first checks a profile-completion flag in
 * shared preferences and sends the user to the completion screen when that flag is 0. Otherwise it
 * uses the tag stored at bind time to choose the favorites, grade or medal screen. The tag is the
 * only link between a tile and its destination, so the numbers set in the bind step must match the
 * listener's switch cases.
 */
package com.evrivex.pandaski.ui.activity_certification.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evrivex.pandaski.R;
import com.evrivex.pandaski.base.BaseApplication;
import com.evrivex.pandaski.ui.activity_certification.SkiLessonMedalActivity;
import com.evrivex.pandaski.ui.activity_certification.SkiLessonUserFavoriteActivity;
import com.evrivex.pandaski.ui.activity_certification.SkiLessonUserGradeActivity;
import com.evrivex.pandaski.ui.activity_certification.SkiLessonUserInfoPerfectActivity;
import com.evrivex.pandaski.ui.activity_certification.bean.TestBean;
import com.evrivex.pandaski.ui.activity_certification.view.ShadowDrawable;
import com.evrivex.pandaski.util.ActivityUtils;
import com.evrivex.pandaski.util.Constant;

import java.util.List;

public class UserGloryAdapter extends CustomBaseAdapter<TestBean, UserGloryAdapter.UserGloryHolder> {


    private Activity mActivity;

    public UserGloryAdapter(Activity activity, int layoutId, List<TestBean> list) {
        super(layoutId, list);
        this.mActivity = activity;
    }

    @Override
    public UserGloryHolder onCreateCustomViewHolder(View itemView) {
        return new UserGloryHolder(itemView);
    }

    @Override
    public void onBindCustomViewHolder(UserGloryHolder roomHolder, final TestBean bean, final int position) {
        // A title matching none of the cases leaves icon, text, tag and badge as a recycled holder
        // last had them. A null title throws NullPointerException in the String switch.
        switch (bean.getTitle()) {
            case "我的收藏":
                roomHolder.ivImg.setImageResource(R.mipmap.icon_my_collection);
                roomHolder.tvTitle.setText(bean.getTitle());
                roomHolder.tvContent.setText(bean.getContent());
                // Tag 0 makes the shared listener open SkiLessonUserFavoriteActivity.
                roomHolder.layout.setTag(0);
                //收藏
                if (Constant.UserHomeNum.收藏数 > 0 || Constant.UserHomeNum.错题数 > 0) {
                    roomHolder.ivNum.setVisibility(View.VISIBLE);
                } else {
                    roomHolder.ivNum.setVisibility(View.INVISIBLE);
                }
                break;
            case "成绩排行":
                roomHolder.ivImg.setImageResource(R.mipmap.icon_my_ranking);
                roomHolder.tvTitle.setText(bean.getTitle());
                roomHolder.tvContent.setText(bean.getContent());
                roomHolder.layout.setTag(1);
                // This tile never shows a badge.
                roomHolder.ivNum.setVisibility(View.INVISIBLE);
                break;
            case "我的勋章":
                roomHolder.ivImg.setImageResource(R.mipmap.icon_my_medal);
                roomHolder.tvTitle.setText(bean.getTitle());
                roomHolder.tvContent.setText(bean.getContent());
                roomHolder.layout.setTag(2);
                //勋章
                if (Constant.UserHomeNum.勋章数 > 0) {
                    roomHolder.ivNum.setVisibility(View.VISIBLE);
                } else {
                    roomHolder.ivNum.setVisibility(View.INVISIBLE);
                }
                break;
        }
        // The shadow is applied again on every bind, including on recycled holders.
        ShadowDrawable.setShadowDrawable(mActivity, roomHolder.layout);
        // The same listener instance is shared by every tile; only the view's tag tells them
        // apart.
        roomHolder.layout.setOnClickListener(clickListener);
    }

    /**
     * 获奖 点击事件
     */
    private View.OnClickListener clickListener = v -> {

        //资料完善情况
        int skiLessonIsPerfect = BaseApplication.sharedPreferencesHelper.getInt("资料完善状态", 0);
        // The key is read with a default of 0, so a missing value counts as incomplete. The method
        // then returns before the tile's own destination is opened.
        if (skiLessonIsPerfect == 0) {
            ActivityUtils.startActivityForBundleData(mActivity, SkiLessonUserInfoPerfectActivity.class, null);
            return;
        }

        // Unboxes the Integer tag set in onBindCustomViewHolder. Tags other than 0, 1 or 2 open
        // nothing.
        int postion = (int) v.getTag();
        switch (postion) {
            case 0:
                ActivityUtils.startActivity(mActivity, SkiLessonUserFavoriteActivity.class);
                break;
            case 1:
                ActivityUtils.startActivity(mActivity, SkiLessonUserGradeActivity.class);
                break;
            case 2:
                ActivityUtils.startActivity(mActivity, SkiLessonMedalActivity.class);
                break;
        }
    };

    /**
     * Multiplies dp by screen density and truncates. For example, 10 dp at density 2.75 gives
     * 27.5, which becomes 27.
     */
    private int dip2px(float dpValue) {
        final float scale = mActivity.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale);
    }


    /**
     * Holds the tile's container, icon, badge and two text views, looked up once at creation.
     */
    class UserGloryHolder extends CustomBaseAdapter.CustomBaseHolder {

        private LinearLayout layout;
        private ImageView    ivImg;
        private ImageView    ivNum;
        private TextView     tvTitle;
        private TextView     tvContent;

        UserGloryHolder(View itemView) {
            super(itemView);
            this.layout = (LinearLayout) itemView.findViewById(R.id.layout);
            this.ivImg = (ImageView) itemView.findViewById(R.id.ivImg);
            this.ivNum = (ImageView) itemView.findViewById(R.id.ivNum);
            this.tvTitle = (TextView) itemView.findViewById(R.id.tvTitle);
            this.tvContent = (TextView) itemView.findViewById(R.id.tvContent);
        }
    }
}
