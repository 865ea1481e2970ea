/*
 * Sets up the publish screen: the bundle carries sell lists, tags, images and a preset choice,
 * which decide whether the ViewPager holds one fixed page or both pages under a tab bar. The pager
 * and TabLayout are linked through MyACTPagerAdapter.
 */
package com.evrivex.pandaski.ui.activity_home;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;

import com.evrivex.pandaski.R;
import com.evrivex.pandaski.adapter.MyACTPagerAdapter;
import com.evrivex.pandaski.base.BaseAct;
import com.evrivex.pandaski.bean.userfansbean.UserSellImgList;
import com.evrivex.pandaski.bean.userfansbean.UserSellList;
import com.evrivex.pandaski.bean.userfansbean.UserSellTagList;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;

public class ReleaseActivity extends BaseAct {

    private String SelectPosition;
    private MyACTPagerAdapter myACTPagerAdapter;
    private final String mTitles[] = {
            "出售", "求购"
    };
    private ArrayList<Fragment> mFragments;
    private List<UserSellList> SellList = new ArrayList<>();
    private List<UserSellTagList> how_old = new ArrayList<>();
    private List<UserSellImgList> imgs = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @BindView(R.id.tabtitle)
    TabLayout tabtitle;
    @BindView(R.id.viewpager)
    ViewPager viewpager;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_release;
    }

    @Override
    protected void initDetail() {
        // Reads the passed lists and the preset choice from the base-class bundle; the fragments
        // receive these lists, and the images go only to the sell page.
        SellList = bundle.getParcelableArrayList("SellList");
        how_old = bundle.getParcelableArrayList("SellListHowOld");
        imgs = bundle.getParcelableArrayList("SellListImags");
        SelectPosition = bundle.getString("SelectPosition");

        mFragments = new ArrayList<>();
        // A preset of "出售" or "求购" loads only that page and hides the tabs, an empty preset loads
        // both pages with the tabs visible, and any other non-empty string matches no case and
        // leaves the page list empty.
        if (!TextUtils.isEmpty(SelectPosition)) {
            switch (SelectPosition) {
                case "出售":
                    viewpager.setCurrentItem(0);
                    ReleaseSell_Fragment_One sell_01 = ReleaseSell_Fragment_One.getInstance(SellList, how_old, imgs, SelectPosition);
                    mFragments.add(sell_01);
                    tabtitle.setVisibility(View.GONE);
                    break;
                case "求购":
                    viewpager.setCurrentItem(1);
                    ReleaseSell_Fragment_Two sell_02 = ReleaseSell_Fragment_Two.getInstance(SellList, how_old, SelectPosition);
                    mFragments.add(sell_02);
                    tabtitle.setVisibility(View.GONE);
                    break;
            }
        } else {
            ReleaseSell_Fragment_One sell_01 = ReleaseSell_Fragment_One.getInstance(SellList, how_old, imgs, SelectPosition);
            ReleaseSell_Fragment_Two sell_02 = ReleaseSell_Fragment_Two.getInstance(SellList, how_old, SelectPosition);
            mFragments.add(sell_01);
            mFragments.add(sell_02);
            tabtitle.setVisibility(View.VISIBLE);
        }

        //使用适配器将ViewPager与Fragment绑定在一起
        viewpager.setOffscreenPageLimit(2);
        myACTPagerAdapter = new MyACTPagerAdapter(getSupportFragmentManager(), mFragments, mTitles);
        viewpager.setAdapter(myACTPagerAdapter);
        //将TabLayout与ViewPager绑定在一起
        tabtitle.setupWithViewPager(viewpager);
    }

    @Override
    protected void initTitleView() {
        // The left image acts as a back button.
        setTvTextTitle("发布");
        getIvLeftImage().setVisibility(View.VISIBLE);
        getIvLeftImage().setOnClickListener(v -> onBackPressed());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }




}
