/*
 * Shows one ranking from a RankBean passed in the arguments. The first three entries sit in a
 * podium header and the rest fill a plain scrolling list. getInstance stores the bean, and
 * initData reads it back, builds the header and hands the remaining entries to RankListAdapter.
 * Pull-to-refresh and load-more are off, so the list shows exactly what the bean held.
 */
package com.evrivex.pandaski.ui.activity_certification;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import com.evrivex.pandaski.R;
import com.evrivex.pandaski.base.BaseFragment;
import com.evrivex.pandaski.ui.activity_certification.adapter.RankListAdapter;
import com.evrivex.pandaski.ui.activity_certification.bean.RankBean;
import com.evrivex.pandaski.ui.activity_certification.bean.RankList;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class SkiLessonUserGradeFragment_Right_F1 extends BaseFragment {

    @BindView(R.id.rvList)
    XRecyclerView rvList;
    @BindView(R.id.btnClear)
    Button btnClear;

    /**
     * Read from the arguments in initData; stays null when the fragment has no arguments.
     */
    RankBean rankBean;
    RankListAdapter rankListAdapter;

    public static SkiLessonUserGradeFragment_Right_F1 getInstance(RankBean rankBean) {
        SkiLessonUserGradeFragment_Right_F1 fragment = new SkiLessonUserGradeFragment_Right_F1();
        Bundle bundle = new Bundle();
        // The bean is stored as a Parcelable in the arguments, so it comes back when the fragment
        // is recreated.
        bundle.putParcelable("rankBean", rankBean);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_skilesson_user_favorite_fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void initData() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            rankBean = arguments.getParcelable("rankBean");
        }
        // The layout's clear button has no role on this page.
        btnClear.setVisibility(View.GONE);
        rvList.setVisibility(View.VISIBLE);
        rvList.setPullRefreshEnabled(false);
        rvList.setLoadingMoreEnabled(false);
        rvList.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false));
        // The header is inflated without a parent, so explicit layout params give it full width
        // and content height.
        View headerView = LayoutInflater.from(mActivity).inflate(R.layout.activity_skilesson_universal_view_6, null);
        headerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        rvList.addHeaderView(headerView);

        CircleImageView iv_User_pic_1 = (CircleImageView) headerView.findViewById(R.id.iv_User_pic_1);
        TextView tvUserName_1 = (TextView) headerView.findViewById(R.id.tvUserName_1);
        TextView tvFraction_1 = (TextView) headerView.findViewById(R.id.tvFraction_1);
        TextView tvTime_1 = (TextView) headerView.findViewById(R.id.tvTime_1);
        CircleImageView iv_User_pic_2 = (CircleImageView) headerView.findViewById(R.id.iv_User_pic_2);
        TextView tvUserName_2 = (TextView) headerView.findViewById(R.id.tvUserName_2);
        TextView tvFraction_2 = (TextView) headerView.findViewById(R.id.tvFraction_2);
        TextView tvTime_2 = (TextView) headerView.findViewById(R.id.tvTime_2);
        CircleImageView iv_User_pic_3 = (CircleImageView) headerView.findViewById(R.id.iv_User_pic_3);
        TextView tvUserName_3 = (TextView) headerView.findViewById(R.id.tvUserName_3);
        TextView tvFraction_3 = (TextView) headerView.findViewById(R.id.tvFraction_3);
        TextView tvTime_3 = (TextView) headerView.findViewById(R.id.tvTime_3);


        // The top three go into the header (second place left, first in the middle, third right); the rest fill the list
        List<RankList> allList = new ArrayList<>(rankBean.getList());
        // With fewer than three entries the header keeps its layout defaults and every entry goes
        // to the list. With five entries, entries 1, 0 and 2 fill slots 1, 2 and 3, and the list
        // shows entries 3 and 4.
        if (allList.size() >= 3) {
            // Index 1 goes to slot 1, index 0 to slot 2 and index 2 to slot 3.
            imageLoader.displayImage(mActivity, allList.get(1).getPic(), iv_User_pic_1);
            imageLoader.displayImage(mActivity, allList.get(0).getPic(), iv_User_pic_2);
            imageLoader.displayImage(mActivity, allList.get(2).getPic(), iv_User_pic_3);
            tvUserName_1.setText(allList.get(1).getNickname());
            tvUserName_2.setText(allList.get(0).getNickname());
            tvUserName_3.setText(allList.get(2).getNickname());
            tvFraction_1.setText(allList.get(1).getScore());
            tvFraction_2.setText(allList.get(0).getScore());
            tvFraction_3.setText(allList.get(2).getScore());
            tvTime_1.setText(allList.get(1).getTime());
            tvTime_2.setText(allList.get(0).getTime());
            tvTime_3.setText(allList.get(2).getTime());

            // Removing index 0 three times drops the first three entries, because each removal
            // shifts the rest down. allList is a copy, so the bean's own list keeps every entry.
            allList.remove(0);
            allList.remove(0);
            allList.remove(0);
        }
        // Each remaining entry is drawn with the row layout given here.
        rankListAdapter = new RankListAdapter(mActivity, R.layout.activity_skilesson_universal_view_5, allList);
        rvList.setAdapter(rankListAdapter);
        rankListAdapter.notifyDataSetChanged();
    }

}
