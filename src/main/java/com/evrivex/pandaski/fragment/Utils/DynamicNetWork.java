/*
 * Sends three kinds of request from feed item views: a good on an entry, a follow and an unfollow.
 * Each is an asynchronous Retrofit call whose callback updates the views passed in. Every method
 * builds a one-entry map body, enqueues it on the BlogService from the shared RetrofitManager, and
 * returns at once. Views and item change only when the server's status is accepted. Network
 * failures are ignored in all three, leaving the views as they were.
 */
package com.evrivex.pandaski.fragment.Utils;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.evrivex.pandaski.R;
import com.evrivex.pandaski.bean.homebean.HomeAlldynamicItemBean;
import com.evrivex.pandaski.bean.homebean.HomeGoodBean;
import com.evrivex.pandaski.http.BlogService;
import com.evrivex.pandaski.http.RetrofitCallback;
import com.evrivex.pandaski.http.RetrofitManager;
import com.evrivex.pandaski.http.WrapperRspEntity;
import com.evrivex.pandaski.util.LogToast;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DynamicNetWork {

    /**
     * tid is sent unchanged; on an accepted response tvSpotGood shows the server's good count and
     * gets a new left icon.
     */
    public void updateSpotLaud(final Context context, String tid, final TextView tvSpotGood) {
        Map<String, Object> map = new HashMap<>();
        map.put("tid", tid);
        RetrofitManager.getInstance().createReq(BlogService.class)
                .SubmitSpotLaud(map)
                .enqueue(new RetrofitCallback<HomeGoodBean>(context) {
                    @Override
                    public void onRes(Call<WrapperRspEntity<HomeGoodBean>> call, Response<WrapperRspEntity<HomeGoodBean>> response) {

                        // Only a status equal to RetrofitManager.CODE counts as success; any other
                        // status leaves the text and icon untouched.
                        if (response.body() != null && response.body().getStatus() == RetrofitManager.CODE) {
                            int totalMark = 0;
                            // Counts of zero or below show as 0: a good_num of 7 shows "7", while
                            // -2 shows "0".
                            if (response.body().getData().getGood_num() > 0) {
                                totalMark = response.body().getData().getGood_num();
                            } else {
                                totalMark = 0;
                            }
                            tvSpotGood.setText(String.valueOf(totalMark));
                            // The icon goes in the left compound-drawable slot, and the other
                            // three slots are cleared.
                            tvSpotGood.setCompoundDrawablesWithIntrinsicBounds(
                                    context.getResources().getDrawable(R.mipmap.icon_comment_cli), null, null, null);

                        }
                    }

                    @Override
                    public void onErr(Call<WrapperRspEntity<HomeGoodBean>> call, Throwable e) {
                    }
                });
    }

    /**
     * The callback casts context to Activity for the toast, so the caller must pass an Activity;
     * the item's id is sent as to_uid.
     */
    public void AddFollow(final Context context, final HomeAlldynamicItemBean item, final ImageView ivGuanZhu) {
        Map<String, Object> map = new HashMap<>();
        map.put("to_uid", item.getId());
        RetrofitManager.getInstance().createReq(BlogService.class)
                .AddFollow(map)
                .enqueue(new Callback<WrapperRspEntity>() {
                    @Override
                    public void onResponse(Call<WrapperRspEntity> call, Response<WrapperRspEntity> response) {

                        if (response.body() != null) {
                            int responseCode = response.body().getStatus();
                            // Both status 1 and status 4 count as followed; on either, the icon
                            // switches and the item's attention flag becomes 1, so the view and
                            // the data agree.
                            if (responseCode == 1||responseCode==4) {
                                LogToast.showToastShort((Activity) context, "关注成功");
                                ivGuanZhu.setImageResource(R.drawable.ic_btn_has_been_concerned);
                                item.setAttention(1);
                            }

                        }

                    }

                    @Override
                    public void onFailure(Call<WrapperRspEntity> call, Throwable t) {

                    }
                });

    }

    /**
     * Same flow as AddFollow, with the same Activity requirement on context, but it resets the
     * icon and sets attention to 0.
     */
    public void cancelFollow(final Context context, final HomeAlldynamicItemBean item, final ImageView ivGuanZhu) {
        Map<String, Object> map = new HashMap<>();
        map.put("to_uid", item.getId());
        RetrofitManager.getInstance().createReq(BlogService.class)
                .cancelFollow(map)
                .enqueue(new Callback<WrapperRspEntity>() {
                    @Override
                    public void onResponse(Call<WrapperRspEntity> call, Response<WrapperRspEntity> response) {

                        if (response.body() != null) {
                            int responseCode = response.body().getStatus();
                            // Unlike AddFollow, only status 1 is accepted here.
                            if (responseCode == 1) {
                                LogToast.showToastShort((Activity) context, "关注已取消");
                                ivGuanZhu.setImageResource(R.drawable.ic_btn_attention);
                                item.setAttention(0);
                            }

                        }


                    }

                    @Override
                    public void onFailure(Call<WrapperRspEntity> call, Throwable t) {

                    }
                });

    }
}
