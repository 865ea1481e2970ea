/*
 * Alphabetical brand list with a letter side bar, filtered by categories chosen on
 * BrandScreenActivity. The filter icon opens that screen, which posts a MessageEvent;
 * MyMessageThread stores the chosen ids in the request map as "cateid". onResume runs again on
 * return and calls getData with that map. getData copies the reply into DataList, rebuilds
 * NewDataList through filledData, sorts it with PinyinComparator and installs a fresh
 * BrandAdapter. The EventBus registration made in onCreate is removed in onDestroy.
 */
package com.evrivex.pandaski.ui.activity_home;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.evrivex.pandaski.R;
import com.evrivex.pandaski.adapter.BrandAdapter;
import com.evrivex.pandaski.base.BaseAct;
import com.evrivex.pandaski.bean.brandbean.BrandListBean;
import com.evrivex.pandaski.eventbus.MessageEvent;
import com.evrivex.pandaski.http.BlogService;
import com.evrivex.pandaski.http.RetrofitCallback;
import com.evrivex.pandaski.http.RetrofitManager;
import com.evrivex.pandaski.http.WrapperRspEntity;
import com.evrivex.pandaski.view.ptsidebar.CharacterParser;
import com.evrivex.pandaski.view.ptsidebar.PinyinComparator;
import com.evrivex.pandaski.view.ptsidebar.PtSideBar;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Response;

public class BrandActivity extends BaseAct {


    ListView lvBrand;
    PtSideBar sidrbar;
    BrandAdapter brandAdapter;

    /**
     * DataList holds the raw reply; NewDataList holds the copied, acronym-normalised and sorted
     * entries that the adapter shows.
     */
    private List<BrandListBean> DataList = new ArrayList<>();
    private List<BrandListBean> NewDataList = new ArrayList<>();
    /**
     * 汉字转换成拼音的类
     */
    private CharacterParser characterParser;
    /**
     * 根据拼音来排列ListView里面的数据类
     */
    private PinyinComparator pinyinComparator;
    /**
     * Category ids last received from the filter screen.
     */
    private Object[] data;

    public BrandActivity() {

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Registered here so that the filter screen's event reaches this activity while it is
        // paused underneath that screen.
        super.onCreate(savedInstanceState);
        //注册事件
        EventBus.getDefault().register(this);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_brand;
    }

    @Override
    protected void initTitleView() {
        setTvTextTitle("品牌");

        getIvLeftImage().setVisibility(View.VISIBLE);
        getIvLeftImage().setOnClickListener(view -> onBackPressed());
        getIvRightImage().setVisibility(View.VISIBLE);
        getIvRightImage().setImageResource(R.mipmap.icon_filter);
        getIvRightImage().setOnClickListener(view -> {
            // The request code 0 result is not read here; the selection comes back through the
            // EventBus event instead.
            startActivityForResult(new Intent(baseAct, BrandScreenActivity.class), 0);
            overridePendingTransition(R.anim.out_anim, R.anim.in_anim);
        });
    }

    @Override
    protected void initDetail() {

        characterParser = CharacterParser.getInstance();
        pinyinComparator = new PinyinComparator();
        // 右侧边栏滑动
        sidrbar.setOnTouchingLetterChangedListener(s -> {
            // 该字母首次出现的位置
            if (brandAdapter == null) {
                return;
            }
            // Touches before the first reply are ignored because brandAdapter is still null.
            // Otherwise the touched letter's first character is looked up, and -1 means no brand
            // is filed under it, so the list does not move.
            int position = brandAdapter.getPositionForSection(s.charAt(0));
            if (position != -1) {
                lvBrand.setSelection(position);
            }
        });
    }

    private void getData() {
        //获取品牌列表
        RetrofitManager.getInstance().createReq(BlogService.class).getBrandList(map)
                .enqueue(new RetrofitCallback<List<BrandListBean>>(baseAct) {
                    @Override
                    public void onRes(Call<WrapperRspEntity<List<BrandListBean>>> call, Response<WrapperRspEntity<List<BrandListBean>>> response) {
                        // Only a success status with a non-empty list changes anything; an empty
                        // list, a failed status or an error (onErr is empty) leaves the shown list
                        // as it was.
                        if (response.body() != null && response.body().getStatus() == RetrofitManager.CODE) {

                            if (response.body().getData() != null && response.body().getData().size() > 0) {
                                if (DataList != null && DataList.size() > 0) {
                                    DataList.clear();
                                }
                                if (NewDataList != null && NewDataList.size() > 0) {
                                    NewDataList.clear();
                                }
                                // Both lists are emptied first, so each reply replaces the old
                                // data instead of appending to it; a new adapter is built each
                                // time rather than the old one being notified.
                                DataList.addAll(response.body().getData());
                                // 根据a-z进行排序源数据
                                NewDataList = filledData(DataList);
                                Collections.sort(NewDataList, pinyinComparator);
                                brandAdapter = new BrandAdapter(baseAct, NewDataList);
                                lvBrand.setAdapter(brandAdapter);

                            }
                        }

                    }

                    @Override
                    public void onErr(Call<WrapperRspEntity<List<BrandListBean>>> call, Throwable e) {

                    }
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so returning from the filter screen reloads with the updated
        // "cateid" value in map.
        getData();
    }

    /**
     * 为ListView填充数据
     */
    private List<BrandListBean> filledData(List<BrandListBean> data) {
        // Copies each entry into a new BrandListBean with its brand, translation, id, logo and
        // status, so the entries in the reply list are not modified.
        List<BrandListBean> mSortList = new ArrayList<>();

        for (int i = 0; i < data.size(); i++) {
            BrandListBean sortModel = new BrandListBean();
            sortModel.setBrand(data.get(i).getBrand());
            sortModel.setTranslation(data.get(i).getTranslation());
            sortModel.setId(data.get(i).getId());
            sortModel.setLogo(data.get(i).getLogo());
            sortModel.setStatus(data.get(i).getStatus());
            // matches requires the whole acronym to be exactly one uppercase letter: "B" is kept,
            // while "b", "AB" or a digit becomes "#".
            if (data.get(i).getAcronym().matches("[A-Z]")) {
                sortModel.setAcronym(data.get(i).getAcronym());
            } else {
                sortModel.setAcronym("#");
            }
            mSortList.add(sortModel);
        }
        return mSortList;

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void MyMessageThread(MessageEvent messageEvent) {
        // Only events with this message are taken. The ids are stored as their Arrays.toString
        // text, so ids 2 and 5 become "[2, 5]", which getData sends as "cateid" on the next
        // resume.
        if ("筛选品牌".equals(messageEvent.getMessage())) {
            data = messageEvent.getData();
            map.put("cateid", Arrays.toString(data));
        }

    }

    @Override
    protected void onDestroy() {
        // The unregister that follows stops filter events from reaching the activity once it is
        // destroyed.
        super.onDestroy();
        //反注册事件
        EventBus.getDefault().unregister(this);
    }
}
