/*
 * Lists dynamics in a RecyclerView and fetches them one page at a time from the
 * secondhand/alldynamic.php endpoint. getData sends as "session" an MD5 of the stored session, a
 * timestamp, the stored user id and the device UUID. On success it appends every group under the
 * response's "dynamic" object to Alldynamic, sorts the list by send_time in descending order and
 * notifies the adapter. page and total_page control paging: load-more advances page and fetches
 * unless page has passed total_page, and a failed request steps page back. initData builds the
 * adapter over the same Alldynamic list that getData fills.
 */
package com.evrivex.pandaski.ui.activity_userinfo;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.evrivex.pandaski.R;
import com.evrivex.pandaski.base.BaseFragment;
import com.evrivex.pandaski.bean.useralldynamicbean.UserDynamicDate;
import com.evrivex.pandaski.gps.HttpCallBack2Listener;
import com.evrivex.pandaski.gps.HttpConfig;
import com.evrivex.pandaski.gps.StatusBean;
import com.evrivex.pandaski.ui.activity_allinfo.DisContentActivity;
import com.evrivex.pandaski.util.ActivityUtils;
import com.evrivex.pandaski.util.ApiUtils;
import com.evrivex.pandaski.util.DeviceUtil;
import com.evrivex.pandaski.util.LogToast;
import com.evrivex.pandaski.util.MD5Util;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;

public class UserDynamic_Fragment_one extends BaseFragment {
    /**
     * Filled by UserDynamic_Fragment_one_ViewBinding.
     */
    RecyclerView rvList;
    SmartRefreshLayout refreshLayout;
    CommonAdapter commonAdapter;
    /**
     * The adapter reads this list directly, and getData appends to it while refresh clears it, so
     * it must be changed in place and never replaced.
     */
    private List<UserDynamicDate> Alldynamic = new ArrayList<>();
    /**
     * Starts true and is set to false by the refresh listener; getData's success path finishes the
     * refresh indicator only when it is false.
     */
    private boolean isRefresh = true;
    /**
     * Page count from the last successful response; until one arrives it is 1, so load-more stops
     * after page 1.
     */
    private int total_page = 1;
    private int page = 1;
    public Gson gson = new GsonBuilder().serializeNulls().create();

    /**
     * The arguments bundle is empty; the fragment takes no parameters.
     */
    public static UserDynamic_Fragment_one getInstance() {
        UserDynamic_Fragment_one fragment_one = new UserDynamic_Fragment_one();
        Bundle bundle = new Bundle();
        fragment_one.setArguments(bundle);
        return fragment_one;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_act_rv_refresh;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fetches page 1 when the fragment is created; results reach the screen through
        // commonAdapter, which is built in initData.
        getData();
    }

    @Override
    public void initData() {
        rvList.setLayoutManager(new LinearLayoutManager(rvList.getContext()));
        commonAdapter = new CommonAdapter(rvList.getContext(), R.layout.activity_user_dynamic_item, Alldynamic) {
            @Override
            protected void convert(ViewHolder holder, Object obj, int position) {
                ImageView imageView = holder.getView(R.id.ivImg);
                TextView tvTitle = holder.getView(R.id.tvTitle);
                TextView tvContent = holder.getView(R.id.tvContent);

                if (!TextUtils.isEmpty(Alldynamic.get(position).img)) {
                    imageLoader.displayImage(mActivity, Alldynamic.get(position).img, imageView);
                } else {
                    // Clearing Glide's request for this view keeps a recycled row from showing an
                    // earlier item's image.
                    Glide.with(mActivity).clear(imageView);
                }
                // Empty values set "" so that recycled rows don't keep text from an earlier item.
                if (!TextUtils.isEmpty(Alldynamic.get(position).title)) {
                    tvTitle.setText(Alldynamic.get(position).title);
                } else {
                    tvTitle.setText("");
                }
                if (!TextUtils.isEmpty(Alldynamic.get(position).content)) {
                    tvContent.setText(Alldynamic.get(position).content);
                } else {
                    tvContent.setText("");
                }
            }
        };
        commonAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                Bundle bundle = new Bundle();
                // Opens the detail screen for the tapped dynamic, passing its id.
                bundle.putString("dynamicId", Alldynamic.get(position).id);
                ActivityUtils.startActivityForBundleData(mActivity, DisContentActivity.class, bundle);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        rvList.setAdapter(commonAdapter);

        // Pull-to-refresh is disabled here, but the listener below is still registered; when
        // triggered it clears the list and reloads page 1.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            if (Alldynamic != null && Alldynamic.size() > 0) {
                Alldynamic.clear();
            }

            isRefresh = false;
            page = 1;
            getData();
        });
        refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // page is advanced before the check; for example, with page 3 and total_page 3 it
            // becomes 4, the toast shows and no request is sent.
            page++;
            if (page > total_page) {
                LogToast.showToastShort(mActivity, "没有更多数据了！");
                refreshLayout.finishLoadMore();
            } else {
                getData();
            }
        });
    }


    @Override
    public void onResume() {
        super.onResume();
    }


    protected void getData() {
        // Empty defaults mean a request is still sent when nothing is stored, with an empty
        // user_id and session.
        String user_id = sharedPreferencesHelper.getString("user_id", "");
        String session = sharedPreferencesHelper.getString("session", "");
        String equipment = DeviceUtil.get_UUID();
        long time = System.currentTimeMillis();
        // The session field carries this digest, not the raw session; for example, session "s",
        // time 1000, user "7" and UUID "u" are hashed as "s10007u".
        String sessionEntryption = MD5Util.MD5Encode(session + time + user_id + equipment, "");

        FormBody.Builder formBody = new FormBody.Builder();
        formBody.add("manufacturer", ApiUtils.getDeviceBrand());
        formBody.add("system_version", "Android " + ApiUtils.getSystemVersion());
        formBody.add("user_id", sharedPreferencesHelper.getString("user_id", ""));
        formBody.add("app_vertion", String.valueOf(ApiUtils.getLocalVersionName(mActivity)));
        formBody.add("time_stamp", String.valueOf(time));
        formBody.add("equipment", equipment);
        formBody.add("session", sessionEntryption);
        formBody.add("page", String.valueOf(page));
        formBody.add("type", "1");
        new HttpConfig().Post("secondhand/alldynamic.php?", formBody, new HttpCallBack2Listener() {
            @Override
            public void OnSucccess(JsonObject jsonObject) {
                // When the key is missing, String.valueOf of the null result gives "null", which
                // the check below treats as no data.
                String dynamic = String.valueOf(jsonObject.getAsJsonObject("dynamic"));
                if (!"null".equals(dynamic) && !"".equals(dynamic)) {
                    // fastjson is used only to list the keys and skip null entries; each non-null
                    // group is then read again from the Gson tree as a list of UserDynamicDate and
                    // appended.
                    Map<String, Object> map = (Map) JSON.parseObject(dynamic);
                    if (map.size() > 0) {
                        for (Object key : map.keySet()) {
                            if (map.get(key) != null) {
                                JsonElement elememt = jsonObject.getAsJsonObject("dynamic").get(String.valueOf(key));
                                Alldynamic.addAll(gson.fromJson(elememt, new TypeToken<List<UserDynamicDate>>() {
                                }.getType()));
                            }
                        }
                    }

                    // Sorts the merged groups together with earlier pages; comparing send_time
                    // "300" with "200" gives 200-300 = -100, so 300 comes first. Each send_time
                    // must parse as an int.
                    Collections.sort(Alldynamic, (date, date1) -> {
                        int diff = Integer.valueOf(date1.send_time)
                                - Integer.valueOf(date.send_time);
                        return diff;
                    });

                    commonAdapter.notifyDataSetChanged();
                    // total_page is updated only when the response has dynamic data.
                    JsonElement total_pageElement = jsonObject.get("total_page");
                    total_page = gson.fromJson(total_pageElement, new TypeToken<Integer>() {
                    }.getType());
                }

                // The load-more indicator is always finished; the refresh indicator only once
                // isRefresh is false.
                refreshLayout.finishLoadMore();
                if (!isRefresh) {
                    refreshLayout.finishRefresh();
                }
            }

            @Override
            public void OnOther(StatusBean statusBean) {
                // A failed load rolls page back so the next load-more asks for the same page
                // again; page never drops below 1.
                if (page > 1) {
                    page--;
                }
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }

            @Override
            public void OnFail() {
                super.OnFail();
                if (page > 1) {
                    page--;
                }
                // Passing false finishes both indicators as failed rather than successful.
                refreshLayout.finishRefresh(false);
                refreshLayout.finishLoadMore(false);
            }
        });
    }
}
