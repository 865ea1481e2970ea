/*
 * Builds and shows a focusable, full-width dropdown popup under an anchor view, using a layout the
 * caller supplies. The isTitle flag picks one of two content modes. In one, a list of the given
 * items passes each tapped item as a string to a registered ItemClickListener. In the other, two
 * rows each open WebActivity with a web address that carries the stored user id. showShadow must
 * run before dismissShadow, because it creates the PopupWindow that dismissShadow closes.
 */
package com.evrivex.pandaski.skitrack.track_view;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.evrivex.pandaski.R;
import com.evrivex.pandaski.base.BaseApplication;
import com.evrivex.pandaski.ui.activity_web.WebActivity;

public class CustomPopupWindow {
    private PopupWindow popupWindow;
    private View view;//定位参考View
    private Context mContext;
    private int LayoutId;
    private ListView lvSkiYear;
    private Object[] strings;
    private boolean isTitle;
    private ItemClickListener Listener;
    private TextView textView;

    public CustomPopupWindow(Context mContext, int LayoutId, View view, Object[] strings, boolean isTitle, TextView textView) {
        this.mContext = mContext;
        this.LayoutId = LayoutId;
        this.view = view;
        this.strings = strings;
        this.isTitle = isTitle;
        this.textView = textView;
    }

    public void showShadow() {
        LayoutInflater layoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);//获取服务
        View popupView = layoutInflater.inflate(LayoutId, null, false);//获取布局
        popupWindow = new PopupWindow(popupView,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);//参数为1,2：指定弹窗的宽度和高度3.可获取焦点
        // The collapse drawable is loaded once per show, so the dismiss listener can put it back
        // on the optional TextView whenever the popup closes.
        Drawable drawable = mContext.getResources().getDrawable(R.mipmap.btn_collapse);
        popupWindow.setOnDismissListener(() -> {
            if (textView != null) {
                textView.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
            }
        });
        // Click handling is wired into the inflated content before the window is shown, so the
        // first tap is handled.
        PopupWindowOnClick(popupView);
        view.getMeasuredWidth();//获取宽度
        int xoffInPixels = popupWindow.getWidth();
        // Shown beneath the anchor view with no vertical offset, shifted horizontally by the width
        // value read back from the popup window.
        popupWindow.showAsDropDown(view, xoffInPixels, 0);//弹窗位置设置
    }

    public void dismissShadow() {
        popupWindow.dismiss();//关闭弹窗
    }

    private void PopupWindowOnClick(View popupView) {
        //滑雪历年
        if (isTitle) {
            lvSkiYear = popupView.findViewById(R.id.lvSkiYear);
            lvSkiYear.setAdapter(new ArrayAdapter(mContext, android.R.layout.simple_list_item_1, strings));
            // The item is read back as strings[position].toString(), so the adapter shows items in
            // the same order. A listener must be registered through setOnItemClickListener before
            // any tap.
            lvSkiYear.setOnItemClickListener((parent, view1, position, id) -> Listener.returnItem(strings[position].toString()));
        } else {
            //运动回顾
            popupView.findViewById(R.id.llSkiReview).setOnClickListener(v -> {
                Intent intent = new Intent(mContext, WebActivity.class);
                // The user id comes from shared preferences, with an empty string as the default,
                // and is appended as the uid query parameter; the ranking row below builds its
                // address the same way.
                intent.putExtra("url", "https://www.app.example/v13/track/skiBack.php?uid=" + BaseApplication.sharedPreferencesHelper.getString("user_id", ""));
                mContext.startActivity(intent);
            });
            //滑雪排名
            popupView.findViewById(R.id.llSkiRanking).setOnClickListener(v -> {
                Intent intent = new Intent(mContext, WebActivity.class);
                intent.putExtra("url", "https://www.app.example/v13/track/rank.php?uid=" + BaseApplication.sharedPreferencesHelper.getString("user_id", ""));
                mContext.startActivity(intent);
            });
        }
    }

    /**
     * Only used in list mode; the callback receives the tapped item's string form.
     */
    public void setOnItemClickListener(ItemClickListener Listener) {
        this.Listener = Listener;
    }

    public interface ItemClickListener {
        void returnItem(String item);
    }
}
