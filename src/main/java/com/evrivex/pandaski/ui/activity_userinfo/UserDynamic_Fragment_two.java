/*
 * Shows the stored user's second-hand posts as a paged RecyclerView that loads more when pulled
 * up, newest first. onResume makes the first fetch when the shared list is empty. Each later page
 * comes from the load-more listener, which raises page and calls getData. getData posts a signed
 * form with that page and type 2, appends each non-null list found under the response's dynamic
 * object to Alldynamic, re-sorts the whole list and notifies the adapter. page and total_page are
 * shared between the listener and the callbacks, and the failure callbacks step page back so the
 * next pull asks for the same page.
 */
package com.evrivex.pandaski.ui.activity_userinfo;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.evrivex.pandaski.R;
import com.evrivex.pandaski.base.BaseFragment;
import com.evrivex.pandaski.bean.useralldynamicbean.UserDynamicDate;
import com.evrivex.pandaski.gps.HttpCallBack2Listener;
import com.evrivex.pandaski.gps.HttpConfig;
import com.evrivex.pandaski.gps.StatusBean;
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
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;

public class UserDynamic_Fragment_two extends BaseFragment {

    @BindView(R.id.rvList)
    RecyclerView rvList;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    CommonAdapter commonAdapter;
    /**
     * Backing list shared by the adapter and getData; it only grows and is re-sorted in place, so
     * the adapter must be notified after each change.
     */
    private List<UserDynamicDate> Alldynamic = new ArrayList<>();
    /**
     * Starts true and is set false by the first load-more; the success path finishes the footer
     * animation only once it is false.
     */
    private boolean isRefresh = true;
    /**
     * serializeNulls only affects output; here the instance is used to read lists and the page
     * count from the response.
     */
    public Gson gson = new GsonBuilder().serializeNulls().create();
    /**
     * Page count from the last response that had dynamic data; while it is 0, any load-more ends
     * with the no-more-data toast, because page is already at least 2.
     */
    private int total_page = 0;
    /**
     * 1-based page sent in the next request; the load-more listener raises it before fetching and
     * the failure callbacks lower it again.
     */
    private int page = 1;

    public static UserDynamic_Fragment_two getInstance() {
        UserDynamic_Fragment_two fragment = new UserDynamic_Fragment_two();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_act_rv_refresh;
    }

    @Override
    public void initData() {
        rvList.setLayoutManager(new LinearLayoutManager(rvList.getContext()));
        // Rows read Alldynamic by position rather than using the adapter's item argument, so the
        // list and the adapter must stay the same object.
        commonAdapter = new CommonAdapter(rvList.getContext(), R.layout.activity_user_dynamic_item_two, Alldynamic) {
            @Override
            protected void convert(ViewHolder holder, Object o, int position) {
                ImageView ivImg = holder.getView(R.id.ivImg);
                TextView TextView1 = holder.getView(R.id.TextView1);
                TextView tvContent = holder.getView(R.id.tvContent);
                TextView tvPrice = holder.getView(R.id.tvPrice);
                // The image view is set to GONE when a post has no image, so rows without one keep
                // no space for it.
                if (!TextUtils.isEmpty(Alldynamic.get(position).img)) {
                    ivImg.setVisibility(View.VISIBLE);
                    imageLoader.displayImage(mActivity, Alldynamic.get(position).img, ivImg);
                } else {
                    ivImg.setVisibility(View.GONE);
                }
                // Only type "1" gets the first label on a blue background; any other value, and an
                // empty or null type, fall through to the second label on red.
                if (!TextUtils.isEmpty(Alldynamic.get(position).type)) {
                    if (Alldynamic.get(position).type.equals("1")) {
                        TextView1.setText("出售");
                        TextView1.setBackgroundResource(R.drawable.bg_radius_blue_50_solid);
                    } else {
                        TextView1.setText("求购");
                        TextView1.setBackgroundResource(R.drawable.bg_radius_rad_50_solid);
                    }
                } else {
                    TextView1.setText("求购");
                    TextView1.setBackgroundResource(R.drawable.bg_radius_rad_50_solid);
                }
                // Each field is set in both branches because rows are recycled; a view left unset
                // would still show the previous item's text.
                if (!TextUtils.isEmpty(Alldynamic.get(position).title)) {
                    tvContent.setText(Alldynamic.get(position).title);
                } else {
                    tvContent.setText("");
                }
                if (!TextUtils.isEmpty(Alldynamic.get(position).price)) {
                    tvPrice.setText("¥ " + Alldynamic.get(position).price);
                } else {
                    tvPrice.setText("");
                }
            }
        };
        rvList.setAdapter(commonAdapter);

        // Pull-to-refresh is off, so pulling up is the only way to fetch, and the list is never
        // reset here.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setOnLoadMoreListener(refreshlayout -> {
            // Example: with total_page 3 and page 3, a pull makes page 4, which is past the end,
            // so the toast shows and no request is sent.
            page++;
            if (page > total_page) {
                LogToast.showToastShort(mActivity, "没有更多数据了！");
                refreshlayout.finishLoadMore();
            } else {
                isRefresh = false;
                getData();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Fetches only when nothing is loaded yet, so returning to the fragment keeps the pages
        // already shown instead of appending them again.
        if (Alldynamic.size() == 0) {
            getData();
        }
    }

    protected void getData() {
        String user_id = sharedPreferencesHelper.getString("user_id", "");
        String session = sharedPreferencesHelper.getString("session", "");
        String uuid = DeviceUtil.get_UUID();
        long time = System.currentTimeMillis();
        // The sign is the MD5 of session, timestamp, user id and device UUID joined in that order,
        // and it is sent in the session field; time_stamp and equipment carry the same time and
        // UUID.
        String sss = session + time + user_id + uuid;
        String sign = MD5Util.MD5Encode(sss, "");
        FormBody.Builder formBody = new FormBody.Builder()
                .add("manufacturer", ApiUtils.getDeviceBrand())
                .add("system_version", "Android" + " " + ApiUtils.getSystemVersion())
                .add("user_id", sharedPreferencesHelper.getString("user_id", ""))
                .add("app_vertion", String.valueOf(ApiUtils.getLocalVersionName(mActivity)))
                .add("time_stamp", String.valueOf(time))
                .add("equipment", uuid)
                .add("session", sign)
                .add("page", String.valueOf(page))
                .add("type", "2");
        new HttpConfig().Post("secondhand/alldynamic.php?", formBody, new HttpCallBack2Listener() {
            @Override
            public void OnSucccess(JsonObject jo) {
                // getAsJsonObject returns null when the key is missing, and String.valueOf turns
                // that into "null", which the next check treats as no data, leaving the list and
                // total_page unchanged.
                String stringDynamic = String.valueOf(jo.getAsJsonObject("dynamic"));
                if ("null".equals(stringDynamic) || "".equals(stringDynamic)) {

                } else {
                    // fastjson is used only to list the keys of dynamic and skip those whose value
                    // is null; each remaining value is read again through Gson as a list of
                    // UserDynamicDate and appended.
                    Map map = JSON.parseObject(stringDynamic);
                    if (map.size() > 0) {
                        for (Object key : map.keySet()) {
                            if (map.get(key) == null) {
                                continue;
                            } else {
                                JsonElement dynamicList = jo.getAsJsonObject("dynamic").get(String.valueOf(key));
                                List<UserDynamicDate> list = gson.fromJson(dynamicList, new TypeToken<List<UserDynamicDate>>() {
                                }.getType());
                                Alldynamic.addAll(list);
                            }
                        }
                    }
                    // Sorts newest first by send_time read as an integer: for send times 100 and
                    // 200 the comparator returns 200 - 100 = 100, placing the 200 item ahead. The
                    // whole list is re-sorted, so earlier pages mix with the new one, and
                    // send_time must be a numeric string.
                    Collections.sort(Alldynamic, ((date, date1) -> (Integer.valueOf(date1.send_time) - Integer.valueOf(date.send_time))));
                    commonAdapter.notifyDataSetChanged();
                    JsonElement total_page_json = jo.get("total_page");
                    total_page = gson.fromJson(total_page_json, new TypeToken<Integer>() {
                    }.getType());
                }
                // On the first load isRefresh is still true and no footer animation is running, so
                // nothing is finished here.
                if (!isRefresh) {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                }
            }

            @Override
            public void OnOther(StatusBean model) {
                // Rolls back the increment made by the load-more listener so the next pull asks
                // for the same page; page never drops below 1.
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
                // Passing false ends both animations in their failed state.
                refreshLayout.finishRefresh(false);
                refreshLayout.finishLoadMore(false);
            }
        });
    }

}
