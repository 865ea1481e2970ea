/*
 * Shows a full-screen, bottom-anchored popup with the user's avatar and name and a medal's
 * picture, name, explanation and optional award day, then turns part of it into a shareable image.
 * ShowView must run first: it inflates the layout, wires the listeners and stores llTop, which the
 * share listener later captures. A share tap records the chosen channel in ShareImgType. After 200
 * ms it renders llTop to a bitmap, appends an icon below it, writes the result as a JPEG and
 * registers it with the media store. savePicture then reads ShareImgType and either hands the file
 * path to ShareUtil for that channel or reports the save.
 */
package com.evrivex.pandaski.ui.activity_certification.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.evrivex.pandaski.R;
import com.evrivex.pandaski.base.BaseApplication;
import com.evrivex.pandaski.share.ShareUtil;
import com.evrivex.pandaski.ui.activity_certification.bean.MedalBean2;
import com.evrivex.pandaski.util.LogToast;
import com.evrivex.pandaski.util.LogUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 分享奖章信息
 */
public class ShareMedalInfoView {

    private Activity mActivity;
    private View view;
    private PopupWindow popupWindow;
    /**
     * Medal whose picture, name, explanation and day fill the popup; it is read only while the
     * popup is initialised.
     */
    private MedalBean2 MedalInfoData;
    private boolean Background_status;// 是否需要背景色
    /**
     * Region rendered into the shared image; it stays null until PopupWindowViewInit runs.
     */
    private LinearLayout llTop;

    /**
     * Only stores its arguments, and nothing is inflated until ShowView. The view passed in is
     * used solely as the anchor for showAtLocation.
     */
    public ShareMedalInfoView(Activity mActivity, View view,MedalBean2 MedalInfoData,boolean Background_status) {
        this.mActivity = mActivity;
        this.view = view;
        this.MedalInfoData=MedalInfoData;
        this.Background_status=Background_status;
    }

    public void ShowView() {

        // 加载布局
        LayoutInflater inflater = (LayoutInflater) mActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with a null parent, so the root's own layout params are dropped and the
        // PopupWindow's MATCH_PARENT size applies instead.
        View v = inflater.inflate(R.layout.share_medal_info_popupwiond, null, false);
        // The true focus flag given here is overridden by setFocusable(false) below before the
        // window is shown.
        popupWindow = new PopupWindow(v, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        // 初始化页面
        PopupWindowViewInit(v);
        //设置显示动画
        popupWindow.setAnimationStyle(R.style.popWinAnimBot);
        // Turning clipping off lets the window extend past the screen's normal content bounds,
        // such as under the status bar.
        popupWindow.setClippingEnabled(false);
        popupWindow.setFocusable(false);
        // 在底部显示
        popupWindow.showAtLocation(this.view, Gravity.BOTTOM, 0, 0);
    }

    // 初始化页面
    private void PopupWindowViewInit(View v) {

         //关闭按钮点击监听
        v.findViewById(R.id.ivClose).setOnClickListener(view->{
            //背景图 关闭页面
            if(Background_status){
                // With the dimmed background, closing also finishes the host activity, so the user
                // leaves it along with the popup.
                popupWindow.dismiss();
                mActivity.finish();
            }else{
                //直接关闭弹窗
                popupWindow.dismiss();
            }
        });


        CircleImageView iv_User_pic = v.findViewById(R.id.iv_User_pic);
        TextView tvUserName = v.findViewById(R.id.tvUserName);
        TextView tvDay = v.findViewById(R.id.tvDay);
        ImageView ivMedalPic = v.findViewById(R.id.ivMedalPic);
        // Glide loads the medal image asynchronously, so its pixels appear only once loading
        // completes.
        Glide.with(mActivity).load(MedalInfoData.getPic()).apply(BaseApplication.myOptions).into(ivMedalPic);
        TextView tvMedalName = v.findViewById(R.id.tvMedalName);
        TextView tvMedalInfo = v.findViewById(R.id.tvMedalInfo);
        LinearLayout rl_fx_layout=v.findViewById(R.id.rl_fx_layout);
        //判断是否要背景图
        if(Background_status){
            // The colour is black with alpha 0x90, giving a translucent dim over whatever lies
            // beneath the popup.
            rl_fx_layout.setBackgroundColor(Color.parseColor("#90000000"));
        }
        //用户头像和昵称
        String pic = BaseApplication.sharedPreferencesHelper.getString("head_pic", "");
        // Avatar and name come from saved preferences. A missing avatar loads an empty string, and
        // a missing name falls back to the default text.
        Glide.with(mActivity).load(pic).apply(BaseApplication.myUserPicOptions).into(iv_User_pic);
        tvUserName.setText(BaseApplication.sharedPreferencesHelper.getString("user_name", "小白"));
        //判断日期有没有需要隐藏
        if(!TextUtils.isEmpty(MedalInfoData.getDay())){
            // The day is framed by dashes and the obtained-medal phrase. With no day, GONE removes
            // the line so it takes no space.
            tvDay.setText("—    " + MedalInfoData.getDay() + " 获得此勋章    —");
            tvDay.setVisibility(View.VISIBLE);
        }else {
            tvDay.setVisibility(View.GONE);
        }
        tvMedalName.setText(MedalInfoData.getName());
        tvMedalInfo.setText(MedalInfoData.getExplain());

        //需要截图保存的布局
        llTop = v.findViewById(R.id.llTop);

        //隐藏动态不能用
        View tvDynamic = v.findViewById(R.id.tvDynamic);
        // Hidden and given no listener, so the only reachable buttons are the six wired below.
        tvDynamic.setVisibility(View.GONE);
        v.findViewById(R.id.tvWX).setOnClickListener(onClickListener);//微信
        v.findViewById(R.id.tvWxPYQ).setOnClickListener(onClickListener);//微信朋友圈
        v.findViewById(R.id.tvWB).setOnClickListener(onClickListener);//微博
        v.findViewById(R.id.tvQQ).setOnClickListener(onClickListener);//QQ
        v.findViewById(R.id.tvQQKJ).setOnClickListener(onClickListener);//QQ空间
        // All six buttons share one listener, which branches on the view id.
        v.findViewById(R.id.tvCopy).setOnClickListener(onClickListener);//保存图片

    }

    /**
     * 分享方式点击监听
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {

            // The switch only records the channel, and the default branch leaves the previous
            // ShareImgType in place.
            switch (view.getId()) {
                case R.id.tvDynamic:

                    LogToast.showToastShort(mActivity,"我是熊猫动态");

                    break;
                case R.id.tvWX:
                    ShareImgType="WX";
                    break;
                case R.id.tvWxPYQ:
                    ShareImgType="WxPYQ";
                    break;
                case R.id.tvWB:
                    ShareImgType="WB";

                    break;
                case R.id.tvQQ:
                    ShareImgType="QQ";

                    break;
                case R.id.tvQQKJ:
                    ShareImgType="QQKJ";
                    break;
                case R.id.tvCopy:
                    ShareImgType="Copy";
                    break;
                default:
                    break;
            }


            // A Handler created with no looper argument binds to the thread running onClick, the
            // main thread, so the capture and the save also run there. Each tap posts its own
            // capture, so repeated taps produce several files.
            new Handler().postDelayed(() -> {

                //获取大布局
                Bitmap linearLayoutBitmap = getLinearLayoutBitmap(llTop);
                //获取图标
                Bitmap scanBitmap = BitmapFactory.decodeResource(mActivity.getResources(), R.mipmap.share_download, null);

                //合成一个图片
                Bitmap bitmap = mergeBitmap(linearLayoutBitmap, scanBitmap);

                //然后保存到本地
                savePicture(bitmap, DATE_FORMAT.format(new Date(System.currentTimeMillis())) + ".jpg");


            }, 200);//延迟200毫秒执行
        }
    };

    /**
     * The pattern has one-second resolution. Two saves in the same second get the same name, and
     * the later write overwrites the earlier file.
     */
    private static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yyyyMMdd_HHmmss");// 日期格式化For文件命名
    /**
     * Set by each click before the delayed capture reads it in savePicture; "Copy" has no share
     * branch, so that choice only saves the image and reports success.
     */
    private String ShareImgType = null;//点击的分享方式 微信;微信朋友圈;微博;QQ;QQ空间;


    /*** 保存图片到本地 */
    private void savePicture(Bitmap bitmap, String path) {
        // A null bitmap is only logged, so the user gets no toast and no share.
        if (bitmap == null) {
            LogUtil.error("savePicture: ------------------图片为空------");
            return;
        }


        // The target folder is screenshot under xmhx in the public DCIM directory. A mkdirs
        // failure is only logged, and the write is still attempted.
        File appDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM) + File.separator + "xmhx" + "/screenshot");
        if (!appDir.exists()) {
            boolean mkdir = appDir.mkdirs();
            if (!mkdir) {
                LogUtil.error("savePicture: mkdirs failed: " + appDir.getAbsolutePath());
            }
        }


        // The file is created in appDir's parent, the xmhx folder, rather than inside screenshot.
        File file = new File(appDir.getParent(), path);

        LogUtil.error("saveImage. filepath: " + file.getAbsolutePath());

        String filepath = file.getAbsolutePath();//获取地址
        FileOutputStream fos = null;

        try {

            fos = new FileOutputStream(file);

            // Quality 100 requests maximum JPEG quality. Registration and sharing happen only when
            // compress returns true; a false result ends after the log line.
            boolean b = bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);

            LogUtil.error("saveBitmap: " + b);
            if (b) {

                // insertImage adds a media-store entry titled with the file name, and the scan
                // broadcast then registers the file at its own path too.
                MediaStore.Images.Media.insertImage(mActivity.getContentResolver(), file.getAbsolutePath(), path, null);
                // 最后通知图库更新
                mActivity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + filepath)));

                //分享
                switch (ShareImgType) {
                    case "WX":
                        //本地没有微信直接提示
                        if (BaseApplication.iwxapi.isWXAppInstalled()) {

                            new ShareUtil(mActivity, "wx", null, null, filepath).Share();

                        } else {
                            LogToast.showToastShort(mActivity, "您没有安装微信,请您安装微信后分享");
                        }

                        break;
                    case "WxPYQ":
                        if (BaseApplication.iwxapi.isWXAppInstalled()) {
                            // Sharing to Moments also requires the installed app to report a
                            // support level of at least this threshold; otherwise a toast explains
                            // it.
                            if (BaseApplication.iwxapi.getWXAppSupportAPI() >= 0x21020001) {
                                new ShareUtil(mActivity, "pyq", null, null, filepath).Share();
                            } else {
                                LogToast.showToastShort(mActivity, "很抱歉,您的微信当前版本不支持发送到朋友圈!");
                            }

                        } else {
                            LogToast.showToastShort(mActivity, "您没有安装微信,请您安装微信后分享");
                        }

                        break;
                    case "WB":
                        // Only the Weibo share passes a text caption; the other channels send the
                        // image path alone.
                        new ShareUtil(mActivity, "wb", null, "成为2022年北京张家口冬奥会的“专业”观众， 走近冰雪世界，感受冰雪运动的独特魅力，从熊猫滑雪冰雪课堂开始。", filepath).Share();
                        break;
                    case "QQ":

                        new ShareUtil(mActivity, "qq", null, null, filepath).Share();

                        break;
                    case "QQKJ":

                        new ShareUtil(mActivity, "qqkj", null, null, filepath).Share();

                        break;
                    case "Copy":
                        LogToast.showToastShort(mActivity, "保存成功");
                        break;
                    default:
                        break;
                }

            }
        } catch (IOException e) {
            // An IOException from opening or writing shows a failure toast. The stream is closed
            // in finally either way, and a close error is only printed.
            e.printStackTrace();
            LogToast.showToastShort(mActivity, "保存失败");
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

        }
    }

    /**
     * 合并bitmap
     */
    private Bitmap mergeBitmap(Bitmap firstBitmap, Bitmap secondBitmap) {
        // The result is as wide as the first bitmap and as tall as both stacked. For example, a
        // 1080×1600 capture plus a 300×120 icon gives 1080×1720.
        Bitmap bitmap = Bitmap.createBitmap(firstBitmap.getWidth(), firstBitmap.getHeight() + secondBitmap.getHeight(), firstBitmap.getConfig());
        Canvas canvas = new Canvas(bitmap);
        // The white fill shows through transparent pixels and fills the margins beside a narrower
        // icon.
        canvas.drawRGB(255, 255, 255);
        canvas.drawBitmap(firstBitmap, new Matrix(), null);
        //设置居中

        int i = firstBitmap.getWidth() - secondBitmap.getWidth();
        // Centres the icon horizontally: (1080 − 300) / 2 = 390. An icon as wide as or wider than
        // the capture starts at 0, and any extra width is cut off.
        if (i > 0) {
            i = i / 2;
        } else {
            i = 0;
        }
        canvas.drawBitmap(secondBitmap, i, firstBitmap.getHeight(), null);


        return bitmap;
    }
    /**
     * 获取linearlayout控件的bitmap图
     */
    private Bitmap getLinearLayoutBitmap(LinearLayout mLinearLayout) {
        // Uses the laid-out size, so llTop must already have been measured. A zero width or height
        // makes createBitmap throw.
        int h = 0;
        Bitmap bitmap;
        // 获取linearLayout实际高度
        h = mLinearLayout.getHeight();
        // 创建对应大小的bitmap
        bitmap = Bitmap.createBitmap(mLinearLayout.getWidth(), h,
                Bitmap.Config.ARGB_8888);
        final Canvas canvas = new Canvas(bitmap);
        // draw renders the layout and its children, background included, into the bitmap as they
        // currently appear.
        mLinearLayout.draw(canvas);
        return bitmap;
    }

}
