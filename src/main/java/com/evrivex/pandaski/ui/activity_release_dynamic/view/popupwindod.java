/*
 * Shows a full-screen popup over the host activity that lists the path of each image row in the
 * device media store in a four-column grid. Constructing it shows the popup at once, and view
 * setup starts a worker thread that fills fileNames and then signals mHandler, which builds the
 * adapter on the handler's thread. Collapsing the app bar swaps between two title views, and
 * tapping a title or pulling the header far enough dismisses the popup. Dismissal swaps the
 * visibility of the two host views passed in, while tapping tvNum posts the adapter's paths and
 * finishes the activity.
 */
package com.evrivex.pandaski.ui.activity_release_dynamic.view;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.evrivex.pandaski.R;
import com.evrivex.pandaski.eventbus.MessageEvent;
import com.evrivex.pandaski.ui.activity_release_dynamic.adapter.ImageListAdapter;
import com.evrivex.pandaski.ui.activity_release_dynamic.bean.imageBean;
import com.evrivex.pandaski.ui.activity_release_dynamic.util.GridItemDecoration;
import com.evrivex.pandaski.view.noscrollbehavior.NoScrollBehavior;
import com.huawei.hms.mlsdk.imgseg.client.RemoteImageSegmentationDecoder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnMultiPurposeListener;
import com.sina.weibo.sdk.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class popupwindod {


    /**
     * Replaced by a new instance on every ShowView call and never null after the constructor,
     * which getShowStatus and dismiss rely on.
     */
    private PopupWindow popupWindow = null;
    private Activity mActivity = null;
    private View view;
    private LinearLayout layout;
    AppBarLayout appBar;
    private TextView tvTitle;
    private TextView tvTitles;
    private TextView tvNum;
    private SmartRefreshLayout RefreshLayout;
    private RecyclerView rvList;
    NoScrollBehavior myAppBarLayoutBehavoir;
    /**
     * Written by the worker thread in getImages and read by mHandler only after the worker has
     * posted its message.
     */
    private List<String> fileNames;
    /**
     * Stays null until mHandler has run, so the tvNum click must check it before reading image
     * data.
     */
    ImageListAdapter imageListAdapter;


    /**
     * view is the popup's anchor and is hidden on dismiss, and layout is shown on dismiss; the
     * popup is shown immediately with islove false.
     */
    public popupwindod(Activity mActivity, View view, LinearLayout layout) {
        this.mActivity = mActivity;
        this.view = view;
        this.layout = layout;
        ShowView(false);
    }

    /**
     * islove only picks between the two animation styles; every call inflates fresh content and
     * starts a new image query through PopupWindowViewInit.
     */
    public void ShowView(boolean islove) {
        LayoutInflater inflater = (LayoutInflater) mActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // This local shadows the layout field, which is why the dismiss listener uses this.layout
        // to reach the host view.
        View layout = inflater.inflate(R.layout.popupwindod, null, false);
        popupWindow = new PopupWindow();
        popupWindow.setContentView(layout);
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setFocusable(true);
        if (islove) {
            popupWindow.setAnimationStyle(R.style.pop_animation);
        } else {
            popupWindow.setAnimationStyle(R.style.pop_animation_gone);
        }
        // Lets the popup window extend beyond the screen bounds instead of being clipped to them.
        popupWindow.setClippingEnabled(false);
        PopupWindowViewInit(layout);

        if (popupWindow != null && !popupWindow.isShowing()) {
            // The anchor view supplies the window token, so it must already be attached to a
            // window when this runs.
            popupWindow.showAtLocation(this.view, Gravity.BOTTOM, 0, 0);
            popupWindow.setOnDismissListener(() -> {
                this.layout.setVisibility(View.VISIBLE);
                this.view.setVisibility(View.GONE);
            });
        }
    }

    private void PopupWindowViewInit(View contentView) {
        appBar = contentView.findViewById(R.id.app_bar);
        tvTitle = contentView.findViewById(R.id.tvTitle);
        tvTitles = contentView.findViewById(R.id.tvTitles);
        tvNum = contentView.findViewById(R.id.tvNum);
        RefreshLayout = contentView.findViewById(R.id.RefreshLayout);
        rvList = contentView.findViewById(R.id.rvList);
        // Four columns per row.
        rvList.setLayoutManager(new GridLayoutManager(mActivity, 4));
        rvList.addItemDecoration(new GridItemDecoration(mActivity, true));
        // The query runs asynchronously, so the grid stays empty until mHandler sets the adapter.
        getImages();
        tvTitle.setOnClickListener(v -> {
            dismiss();
        });
        tvTitles.setOnClickListener(v -> {
            dismiss();

        });
        // The cast requires app_bar's CoordinatorLayout behavior to be a NoScrollBehavior; any
        // other behavior throws ClassCastException here.
        myAppBarLayoutBehavoir = (NoScrollBehavior) ((CoordinatorLayout.LayoutParams) appBar.getLayoutParams()).getBehavior();

        appBar.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (appBarLayout, verticalOffset) -> {
            // Maps the collapse fraction onto 300 down to 0, e.g. range 400 and offset -250 gives
            // 300 - 0.625 * 300 = 112.5, truncated to 112.
            int alpha = (int) (300.0F - (float) Math.abs(verticalOffset) / appBarLayout.getTotalScrollRange() * 300.0F);
            LogUtil.e("sss", "alpha == " + alpha);
            // Below 150 means the bar is more than half collapsed, so the second title replaces
            // the first; 112 from the example shows tvTitles.
            if (alpha < 150) {
                tvTitle.setVisibility(View.GONE);
                tvTitles.setVisibility(View.VISIBLE);
            } else {
                tvTitle.setVisibility(View.VISIBLE);
                tvTitles.setVisibility(View.INVISIBLE);
            }


        });
        tvNum.setOnClickListener(v -> {
            List<String> strings = new ArrayList<>();
            // With no adapter yet or no data, an empty list is still posted.
            if (imageListAdapter != null && imageListAdapter.getImageData().size() > 0) {
                for (int j = 0; j < imageListAdapter.getImageData().size(); j++) {
                    strings.add(imageListAdapter.getImageData().get(j).getPath());
                }
            }
           MessageEvent messageEvent = new MessageEvent();
            messageEvent.setMessage("图片链接群");
            messageEvent.setStrList(strings);
            // The event goes out before finish so a subscriber on the previous screen can receive
            // the paths.
            EventBus.getDefault().post(messageEvent);
            mActivity.finish();
        });


        myAppBarLayoutBehavoir.setNoScroll(false);
        // Both refresh and load more are off; the listener below is used only for its header pull
        // callbacks.
        RefreshLayout.setEnableLoadMore(false);
        RefreshLayout.setEnableRefresh(false);
        RefreshLayout.setOnMultiPurposeListener(new OnMultiPurposeListener() {
            @Override
            public void onHeaderPulling(RefreshHeader header, float percent, int offset, int headerHeight, int extendHeight) {
                LogUtil.e("ssss", "ssss == " + percent);


                // percent is the pull offset as a fraction of header height, so 0.1 hides the
                // title early in the drag.
                if (percent > 0.1F) {
                    tvTitle.setVisibility(View.INVISIBLE);
                }
                // Pulling beyond the full header height dismisses the popup instead of refreshing.
                if (percent > 1) {
                    dismiss();
                }
            }

            @Override
            public void onHeaderReleasing(RefreshHeader header, float percent, int offset, int headerHeight, int extendHeight) {
                // Shows the title again once the released header is nearly back in place.
                if (percent < 0.1) {
                    tvTitle.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onHeaderReleased(RefreshHeader header, int headerHeight, int extendHeight) {

            }

            @Override
            public void onFooterReleased(RefreshFooter footer, int footerHeight, int extendHeight) {

            }

            @Override
            public void onHeaderStartAnimator(RefreshHeader header, int headerHeight, int extendHeight) {

            }

            @Override
            public void onHeaderFinish(RefreshHeader header, boolean success) {

            }

            @Override
            public void onFooterPulling(RefreshFooter footer, float percent, int offset, int footerHeight, int extendHeight) {

            }

            @Override
            public void onFooterReleasing(RefreshFooter footer, float percent, int offset, int footerHeight, int extendHeight) {

            }

            @Override
            public void onFooterStartAnimator(RefreshFooter footer, int footerHeight, int extendHeight) {

            }

            @Override
            public void onFooterFinish(RefreshFooter footer, boolean success) {

            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {

            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {

            }

            @Override
            public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {

            }
        });
    }

    private void dismiss() {
        popupWindow.dismiss();
    }

    public boolean getShowStatus() {
        return popupWindow.isShowing();
    }


    /**
     * Created with no Looper argument, so it binds to the looper of the thread constructing this
     * object; field initialisers run before the constructor body, so it exists before getImages
     * starts the worker.
     */
    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            Log.i(RemoteImageSegmentationDecoder.TAG, "handleMessage: 完成");
            List<imageBean> imageList = new ArrayList<>();
            // Each path becomes a bean marked unselected.
            for (String file : fileNames) {
                imageBean imagedata = new imageBean();
                imagedata.setPath(file);
                imagedata.setSelcet(false);
                imageList.add(imagedata);
            }
            // The adapter receives tvNum so it can update that view itself; any earlier adapter is
            // replaced.
            imageListAdapter = new ImageListAdapter(mActivity, R.layout.image_item, imageList, tvNum);
            rvList.setAdapter(imageListAdapter);
        }
    };


    /**
     * 方法描述：在子线程中查询媒体库中所有图片的路径，完成后通知主线程
     */
    private void getImages() {
        new Thread(() -> {
            // A fresh list per query, so repeated ShowView calls do not accumulate paths.
            fileNames = new ArrayList<String>();
            ContentResolver contentResolver = mActivity.getContentResolver();
            Cursor cursor = contentResolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, null, null, null);
            // On a null cursor the thread returns without signalling, so no adapter is ever set.
            if (cursor == null) {
                Log.i(RemoteImageSegmentationDecoder.TAG, "run: 空");
                return;
            }
            while (cursor.moveToNext()) {
                // 获取指定列的索引
                int filePathColumnIndex = cursor.getColumnIndex("_data");

                byte[] data = cursor.getBlob(filePathColumnIndex);
                // The last byte of the blob is dropped before decoding it into a path.
                fileNames.add(new String(data, 0, data.length - 1));
                Log.i(RemoteImageSegmentationDecoder.TAG, "run: " + new String(data, 0, data.length - 1));

            }
            // Signalled before the cursor is closed; the handler reads only fileNames, not the
            // cursor.
            mHandler.sendMessage(mHandler.obtainMessage());
            cursor.close();
        }).start();
    }
}
