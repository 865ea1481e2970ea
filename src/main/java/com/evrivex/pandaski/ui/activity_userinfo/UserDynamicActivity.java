/*
 * Shows another user's profile header above two tabbed fragment pages. The user arrives as a
 * serialized UserDataBean under "user_data" in the activity's bundle. initDetail reads that bean
 * and connects the pager to the tabs. onCreate then fills the header views from the bean. Because
 * onCreate reads userDataBean and the view fields right after super.onCreate, both must be set by
 * then, and initDetail is the only place here that sets userDataBean.
 */
package com.evrivex.pandaski.ui.activity_userinfo;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.evrivex.pandaski.R;
import com.evrivex.pandaski.adapter.MyACTPagerAdapter;
import com.evrivex.pandaski.base.BaseAct;
import com.evrivex.pandaski.bean.userbean.UserDataBean;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class UserDynamicActivity extends BaseAct {
    /**
     * These view fields are filled by UserDynamicActivity_ViewBinding and stay null until it runs.
     */
    TabLayout tabtitle;
    ViewPager viewpager;
    ImageView ivUserBG;
    CircleImageView User_Portrait;
    TextView tvDefault;
    ImageView iv_back;
    TextView tvUserName;
    TextView tvUserNameItem;
    TextView tvUserNameItem_two;
    TextView tvFansNum;
    TextView tvFollowNum;
    ImageView ivMessage;
    ImageView ivUserData;
    TextView tvAutograph;
    private ArrayList<Fragment> mFragments;
    /**
     * Two titles, one for each fragment added in initDetail, in the same order.
     */
    private final String[] mTitles = {"动态", "雪具交易"};
    private MyACTPagerAdapter myACTPagerAdapter;
    private UserDataBean userDataBean;
    @Override
    protected int getContentViewId() {
        return R.layout.activity_user_dynamic;
    }

    @Override
    protected void initTitleView() {
        hidetitle();
    }


    @Override
    protected void initDetail() {
        // The bundle must carry a UserDataBean under "user_data", because onCreate reads its
        // fields without a null check.
        userDataBean = (UserDataBean) bundle.getSerializable("user_data");
        mFragments = new ArrayList<>();
        mFragments.add(UserDynamic_Fragment_one.getInstance());
        mFragments.add(UserDynamic_Fragment_two.getInstance());
        // A limit of 1 keeps one page on each side of the current page alive, so with two pages
        // both fragments stay created.
        viewpager.setOffscreenPageLimit(1);
        myACTPagerAdapter = new MyACTPagerAdapter(getSupportFragmentManager(), mFragments, mTitles);
        viewpager.setAdapter(myACTPagerAdapter);
        // setupWithViewPager builds the tabs from the adapter's page titles, so it has to come
        // after setAdapter.
        tabtitle.setupWithViewPager(viewpager);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The two header icons are hidden on this screen, and the back arrow is shown in their
        // place; the arrow just calls onBackPressed.
        ivUserData.setVisibility(View.GONE);
        ivMessage.setVisibility(View.GONE);
        // Each header field is written only when its value is non-empty, so an empty value leaves
        // the layout's default content.
        if (!TextUtils.isEmpty(userDataBean.back_pic)) {
            imageLoader.displayImage(baseAct, userDataBean.back_pic, ivUserBG);
        }
        if (!TextUtils.isEmpty(userDataBean.pic)) {
            imageLoader.displayCircleImage(baseAct, userDataBean.pic, User_Portrait);
        }

        if (!TextUtils.isEmpty(userDataBean.nickname)) {
            tvUserName.setText(userDataBean.nickname);
        }
        if (!TextUtils.isEmpty(userDataBean.preference)) {

            // Only the two listed preference strings change the badge; any other value leaves
            // tvUserNameItem as it is in the layout.
            switch (userDataBean.preference) {
                case "单板":
                    tvUserNameItem.setText("单");
                    tvUserNameItem.setBackgroundResource(R.mipmap.bg_single_board);
                    break;
                case "双板":
                    tvUserNameItem.setText("双");
                    tvUserNameItem.setBackgroundResource(R.mipmap.bg_double_board);
                    break;
            }
        }
        // Unlike the fields around it, this one is set with no check; for example, a ski_age of 3
        // shows "3  Year", with two spaces.
        tvUserNameItem_two.setText(userDataBean.ski_age+"  Year");
        if (!TextUtils.isEmpty(userDataBean.fans_count)) {
            tvFansNum.setText(userDataBean.fans_count);
        }
        if (!TextUtils.isEmpty(userDataBean.attention_count)) {
            tvFollowNum.setText(userDataBean.attention_count);
        }
        if (!TextUtils.isEmpty(userDataBean.introduce)) {
            tvAutograph.setText(userDataBean.introduce);
        }
        iv_back.setVisibility(View.VISIBLE);
        iv_back.setOnClickListener(v -> onBackPressed());
    }
}
