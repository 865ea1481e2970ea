/*
 * Shows a full-screen share menu in a PopupWindow and sends each button tap to an action on the
 * current ShareDataBean. _show inflates a new view, wires the listeners through initLayout, stores
 * the bean and shows the window at the bottom of the screen. The MViewClick listeners read that
 * stored bean when tapped. Target-app buttons pass the title, a platform-specific text and the URL
 * to ShareUtil. Copy puts the URL on the clipboard. Close calls _close, which dismisses the window
 * and clears every view reference, so the next _show builds them again.
 */
package com.evrivex.pandaski.share;

import android.animation.ObjectAnimator;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.evrivex.pandaski.R;
import com.evrivex.pandaski.ui.activity_home.ReleaseDynamicActivity;
import com.sina.weibo.sdk.api.share.IWeiboShareAPI;

/**
 * Reached through one shared instance, so the view fields and shareDataBean belong to whichever
 * caller last invoked _show.
 */
public class PopupMenuShare {

    private static final String TAG = "PopupMenuUtil";
    private static final int TIMELINE_SUPPORTED_VERSION = 0x21020001;
    private View rootVew;
    private PopupWindow popupWindow;
    private TextView ivDynamic;
    private TextView ivWX;
    private TextView ivWxPYQ;
    private TextView ivWB;
    private TextView ivQQ;
    private TextView ivQQKJ;
    private TextView ivCopy;
    //关闭按钮
    private TextView ivClose;


    /**
     * Keyframe values for translationY used by the opening animation.
     */
    float animatorProperty[] = null;

    /**
     * End offsets in pixels for the closing animations: top applies to most buttons, bottom only
     * to ivWX.
     */
    int top = 0;
    int bottom = 0;

    public IWeiboShareAPI mWeiboShareAPI = null;
    private Toast toast = null;


    /**
     * 单例模式
     *
     * @return
     */
    public static PopupMenuShare getInstance() {
        return MenuUtilHolder.INSTANCE;
    }

    /**
     * The holder class is initialized on the first getInstance call, and JVM class initialization
     * makes sure the instance is constructed once.
     */
    private static class MenuUtilHolder {
        public static PopupMenuShare INSTANCE = new PopupMenuShare();
    }

    private void _createView(Context context) {
        // Inflated with a null parent, so the root's own layout params are not used; the
        // PopupWindow's MATCH_PARENT size decides how large the menu is.
        rootVew = LayoutInflater.from(context).inflate(R.layout.activity_share_popumenu, null);
        popupWindow = new PopupWindow(rootVew, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setAnimationStyle(R.style.AnimBottom);
        //背景
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#F9000C1F")));
        // 外部不可点击
        popupWindow.setOutsideTouchable(false);
        // 不获取焦点
        popupWindow.setFocusable(false);


        initLayout(context);
    }

    /**
     * Multiplies by the display density and adds 0.5 before truncating, which rounds positive
     * values to the nearest pixel; for example, 10dp at density 2.75 gives 27.5 + 0.5 = 28.0, so
     * 28px.
     */
    public static int dip2px(Context context, float dpValue) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * density + 0.5F);
    }

    /**
     * Must run after rootVew is inflated. Each button gets its own MViewClick holding a fixed
     * index from 0 to 7 that matches the ONCLICK_ constants, plus the context passed to _show for
     * starting activities and reaching system services.
     */
    private void initLayout(Context context) {

        ivDynamic = rootVew.findViewById(R.id.tvDynamic);
        ivWX = rootVew.findViewById(R.id.tvWX);
        ivWxPYQ = rootVew.findViewById(R.id.tvWxPYQ);
        ivWB = rootVew.findViewById(R.id.tvWB);
        ivQQ = rootVew.findViewById(R.id.tvQQ);
        ivQQKJ = rootVew.findViewById(R.id.tvQQKJ);
        ivCopy = rootVew.findViewById(R.id.tvCopy);
        ivClose = rootVew.findViewById(R.id.ivClose);

        ivDynamic.setOnClickListener(new PopupMenuShare.MViewClick(0, context));
        ivWX.setOnClickListener(new PopupMenuShare.MViewClick(1, context));
        ivWxPYQ.setOnClickListener(new PopupMenuShare.MViewClick(2, context));
        ivWB.setOnClickListener(new PopupMenuShare.MViewClick(3, context));
        ivQQ.setOnClickListener(new PopupMenuShare.MViewClick(4, context));
        ivQQKJ.setOnClickListener(new PopupMenuShare.MViewClick(5, context));
        ivCopy.setOnClickListener(new PopupMenuShare.MViewClick(6, context));
        ivClose.setOnClickListener(new PopupMenuShare.MViewClick(7, context));

    }

    /**
     * Keeps a single Toast and only changes its text on later calls, so a new message replaces the
     * current one instead of queuing behind it.
     */
    private void showToast(Context context, String text) {
        if (toast == null) {
            toast = Toast.makeText(context, text, Toast.LENGTH_SHORT);
        } else {
            toast.setText(text);
        }
        toast.show();
    }

    /**
     * Non-static inner class, so it reads the outer shareDataBean when clicked, not when it is
     * created.
     */
    private class MViewClick implements View.OnClickListener {

        //主菜单
        public static final int ONCLICK_DYNAMIC = 0;             //发布动态
        public static final int ONCLICK_WX = 1;                 //微信分享
        public static final int ONCLICK_WXPYQ = 2;              //微信朋友圈分享
        public static final int ONCLICK_WB = 3;                 //微博分享
        public static final int ONCLICK_QQ = 4;                    //QQ分享
        public static final int ONCLICK_QQKJ = 5;             //QQ空间分享
        public static final int ONCLICK_COPY = 6;             //复制链接
        public static final int ONCLICK_CLOSE = 7;             //点击关闭弹出框
        public int index = ONCLICK_DYNAMIC;
        public Context context;

        public MViewClick(int index, Context context) {
            this.index = index;
            this.context = context;
        }

        @Override
        public void onClick(View v) {
            switch (index) {

                // The bean goes in under the same extra key that ShareActivity reads, together
                // with a tag naming where the share came from.
                case ONCLICK_DYNAMIC: {
                    Intent intent = new Intent(context, ReleaseDynamicActivity.class);
                    intent.putExtra("form", "网页分享");
                    intent.putExtra("分享数据集合", shareDataBean);
                    context.startActivity(intent);
                }
                break;
                // WeChat and Moments use the WeChat text, while Weibo, QQ and QQ Zone use
                // getContent_weiboqq. These share cases leave the popup open; only copy and close
                // dismiss it.
                case ONCLICK_WX: {
                    new ShareUtil(context, "wx", shareDataBean.getTitle(), shareDataBean.getContent_weixin(), shareDataBean.getUrl()).Share();
                }
                break;
                case ONCLICK_WXPYQ: {
                    new ShareUtil(context,"pyq",shareDataBean.getTitle(),shareDataBean.getContent_weixin(),shareDataBean.getUrl()).Share() ;
                }
                break;
                case ONCLICK_WB: {
                    new ShareUtil(context,"wb",shareDataBean.getTitle(),shareDataBean.getContent_weiboqq(),shareDataBean.getUrl()).Share() ;
                }
                ;
                break;
                case ONCLICK_QQ: {
                    new ShareUtil(context,"qq",shareDataBean.getTitle(),shareDataBean.getContent_weiboqq(),shareDataBean.getUrl()).Share() ;
                }
                ;
                break;
                case ONCLICK_QQKJ: {
                    new ShareUtil(context,"qqkj",shareDataBean.getTitle(),shareDataBean.getContent_weiboqq(),shareDataBean.getUrl()).Share() ;
                }
                ;
                break;
                case ONCLICK_COPY: {
                    ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData clip = ClipData.newPlainText("Label", shareDataBean.getUrl());
                    clipboard.setPrimaryClip(clip);
                    Toast.makeText(context, "复制成功", Toast.LENGTH_SHORT).show();
                    _close();
                }
                ;
                break;
                case ONCLICK_CLOSE: {
                    _close();
                }
                break;
                default:
                    break;
            }
        }

    }

    /**
     * Replaced on each _show call and read by every share case.
     */
    ShareDataBean shareDataBean;

    /**
     * Builds a new window and new listeners on every call before storing the bean. The anchor only
     * provides the window token for showAtLocation. Any exception from showing, such as an anchor
     * not yet attached, is swallowed and nothing is displayed.
     */
    public void _show(Context context, View mView, ShareDataBean shareDataBean) {

        _createView(context);

        this.shareDataBean = shareDataBean;
        if (popupWindow != null && !popupWindow.isShowing()) {
            try {
                popupWindow.showAtLocation(mView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            } catch (Exception e) {

            }
        }

    }

    /**
     * Does nothing unless the view has been built. It rotates ivDynamic to 135 degrees and
     * animates each button's translationY from 0 to top (bottom for ivWX) over 300 to 550 ms. It
     * then posts _close on ivDynamic to run after 300 ms.
     */
    public void _rlClickAction() {

        if (ivDynamic != null) {
            ObjectAnimator anim = ObjectAnimator.ofFloat(ivDynamic, "rotation", 0f, 135f);
            anim.setDuration(300);
            anim.start();
            _closeAnimation(ivDynamic, 300, top);
            _closeAnimation(ivWX, 550, bottom);
            _closeAnimation(ivWxPYQ, 500, top);
            _closeAnimation(ivWB, 450, top);
            _closeAnimation(ivQQ, 400, top);
            _closeAnimation(ivQQKJ, 350, top);
            _closeAnimation(ivCopy, 350, top);

            ivDynamic.postDelayed(new Runnable() {
                @Override
                public void run() {
                    _close();
                }
            }, 300);


        }

    }

    /**
     * Clearing all references releases the inflated views and the context they hold, and makes
     * _isShowing return false until the next _show.
     */
    public void _close() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        popupWindow = null;
        rootVew = null;
        ivDynamic = ivWX = ivWxPYQ = ivWB = ivQQ = ivQQKJ = ivCopy = ivClose = null;
    }

    /**
     * 判断弹窗是否显示
     *
     * @return
     */
    public boolean _isShowing() {
        // Returns false after _close or before the first _show, because the window reference is
        // null then.
        if (popupWindow == null) {
            return false;
        }
        return popupWindow.isShowing();
    }

    private void _openPopupWindowAction() {
        ObjectAnimator anim = ObjectAnimator.ofFloat(ivDynamic, "rotation", 135f, 0f);
        anim.setDuration(200);
        anim.start();

        _startAnimation(ivDynamic, 600, animatorProperty);
        _startAnimation(ivWX, 350, animatorProperty);
        _startAnimation(ivWxPYQ, 400, animatorProperty);
        _startAnimation(ivWB, 450, animatorProperty);
        _startAnimation(ivQQ, 500, animatorProperty);
        _startAnimation(ivQQKJ, 550, animatorProperty);
        _startAnimation(ivCopy, 550, animatorProperty);

    }

    /**
     * 关闭动画
     *
     * @param view
     * @param duration
     * @param property
     */
    private void _closeAnimation(View view, int duration, int property) {
        // The animation always starts at 0, and property is the end translationY in pixels.
        ObjectAnimator anim = ObjectAnimator.ofFloat(view, "translationY", 0, property);
        anim.setDuration(duration);
        anim.start();
    }

    /**
     * 打开动画
     *
     * @param view
     * @param duration
     * @param property
     */
    private void _startAnimation(View view, int duration, float property[]) {
        // The array is passed straight to ObjectAnimator as translationY keyframes.
        ObjectAnimator anim = ObjectAnimator.ofFloat(view, "translationY", property);
        anim.setDuration(duration);
        anim.start();
    }


}
