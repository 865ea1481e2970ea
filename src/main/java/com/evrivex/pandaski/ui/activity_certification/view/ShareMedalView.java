/*
 * Builds and shows a full-screen share popup with the user's avatar, nickname, study-day count,
 * rank text, level badge and two three-column medal grids, then turns the scrollable content into
 * an image to share. ShowView inflates the layout, lets PopupWindowViewInit fill it, and shows it.
 * A tap on a share button stores a target in ShareImgType. After 200 ms the scroll view is drawn
 * to a bitmap, mergeBitmap appends a fixed image below it, and savePicture writes a JPEG,
 * registers it with the gallery and passes its path to ShareUtil for the stored target.
 */
package com.evrivex.pandaski.ui.activity_certification.view;

import android.app.Activity;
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
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.evrivex.pandaski.R;
import com.evrivex.pandaski.base.BaseApplication;
import com.evrivex.pandaski.share.ShareUtil;
import com.evrivex.pandaski.ui.activity_certification.adapter.UserMedalAdapter;
import com.evrivex.pandaski.ui.activity_certification.bean.MedalUserInfo;
import com.evrivex.pandaski.ui.activity_certification.bean.MedalBean2;
import com.evrivex.pandaski.util.LogToast;
import com.evrivex.pandaski.util.LogUtil;
import com.evrivex.pandaski.view.JudgeNestedScrollView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class ShareMedalView {
    private Activity mActivity;
    private View view;
    private PopupWindow popupWindow;
    private MedalUserInfo UserMedalInfo;
    private List<MedalBean2> colorfulLifeMedals, challengeMedals;
    /**
     * Names saved images to the second, so two saves in the same second get the same file name and
     * the later write replaces the earlier file.
     */
    private static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yyyyMMdd_HHmmss");
    /**
     * Assigned in PopupWindowViewInit and drawn by the delayed capture in onClickListener, so a
     * capture needs ShowView to have run first.
     */
    private JudgeNestedScrollView jnsv_share_view;//ScrollView

    public ShareMedalView(Activity mActivity, View view, MedalUserInfo userMedalInfo, List<MedalBean2> colorfulLifeMedals, List<MedalBean2> challengeMedals) {
        this.mActivity = mActivity;
        this.view = view;
        this.UserMedalInfo = userMedalInfo;
        this.colorfulLifeMedals = colorfulLifeMedals;
        this.challengeMedals = challengeMedals;
    }

    public void ShowView() {
        View contentView;
        //设置弹出窗体的View
        contentView = ((LayoutInflater) mActivity.getSystemService(mActivity.LAYOUT_INFLATER_SERVICE)).inflate(
                R.layout.share_medal_popupwiond, null, false);
        popupWindow = new PopupWindow(contentView, WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT, true);
        // Fills the content before the popup is shown. Each ShowView call builds a new popup and
        // overwrites the field, and the close button reads that field when tapped, so it dismisses
        // the latest popup.
        PopupWindowViewInit(contentView);
        //设置弹出窗体动画效果
        popupWindow.setAnimationStyle(R.style.popWinAnimBot);
        // The popup is built focusable but set to non-focusable before it is shown. Turning
        // clipping off lets the window extend past the screen bounds.
        popupWindow.setClippingEnabled(false);
        popupWindow.setFocusable(false);
        //显示弹出窗体
        popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);

    }

    private void PopupWindowViewInit(View contentView) {
        contentView.findViewById(R.id.ivClose).setOnClickListener(v -> {
            popupWindow.dismiss();
        });
        CircleImageView iv_User_pic_top = contentView.findViewById(R.id.iv_User_pic_top);
        TextView tvUserName_Day_top = contentView.findViewById(R.id.tvUserName_Day_top);

        CircleImageView iv_User_pic = contentView.findViewById(R.id.iv_User_pic);
        TextView tvUserName_Day = contentView.findViewById(R.id.tvUserName_Day);
        TextView tvUserIntroduction = contentView.findViewById(R.id.tvUserIntroduction);
        ImageView ivUserLevel = contentView.findViewById(R.id.ivUserLevel);
        LinearLayout llCenter = contentView.findViewById(R.id.llCenter);
        RecyclerView rvCenter = contentView.findViewById(R.id.rvCenter);
        LinearLayout llBottom = contentView.findViewById(R.id.llBottom);
        RecyclerView rvBottom = contentView.findViewById(R.id.rvBottom);
        // The avatar URL is read from shared preferences with an empty-string default, and the
        // same image goes into both the top and the main avatar views.
        String head_pic = BaseApplication.sharedPreferencesHelper.getString("head_pic", "");
        Glide.with(mActivity).load(head_pic).apply(BaseApplication.myUserPicOptions).into(iv_User_pic);
        Glide.with(mActivity).load(head_pic).apply(BaseApplication.myUserPicOptions).into(iv_User_pic_top);
        // The styling relies on the nickname coming first and on the fixed 15-character text after
        // it. With nickname "abc" and day 12 the text is 22 characters: indices 0..3 get the white
        // 40 size, the rest gets grey 30, and the underline runs from 18 to 20, covering only
        // "12".
        RichTextUserNameDay(tvUserName_Day, UserMedalInfo.getNickname() + "\n我在雪狐运动学习冰雪知识第 " + UserMedalInfo.getDay_num() + " 天");
        RichTextUserNameDay(tvUserName_Day_top, UserMedalInfo.getNickname() + "\n我在雪狐运动学习冰雪知识第 " + UserMedalInfo.getDay_num() + " 天");
        // Span offsets in RichTextUserIntroduction are fixed positions in this concatenation, so
        // they depend on the lengths of year and rank.
        RichTextUserIntroduction(tvUserIntroduction, "我 是" + UserMedalInfo.getYear() + "年\nNo." + UserMedalInfo.getRank() + "位\n学习冰雪知识的勇士\n\n" + UserMedalInfo.getPasscontent());
        // Only the level strings "1", "2" and "3" show a badge. Any other value hides the view, so
        // it takes no layout space.
        switch (UserMedalInfo.getUserLevel()) {
            case "1":
                ivUserLevel.setVisibility(View.VISIBLE);
                ivUserLevel.setImageResource(R.mipmap.share_medal_primary);
                break;
            case "2":
                ivUserLevel.setVisibility(View.VISIBLE);
                ivUserLevel.setImageResource(R.mipmap.share_medal_intermediate);
                break;
            case "3":
                ivUserLevel.setVisibility(View.VISIBLE);
                ivUserLevel.setImageResource(R.mipmap.share_medal_senior);
                break;
            default:
                ivUserLevel.setVisibility(View.GONE);
        }
        LogUtil.error("绚丽人生 == " + colorfulLifeMedals.size());
        // An empty medal list hides its whole section rather than showing an empty grid. The same
        // rule applies to the challenge list below.
        if (colorfulLifeMedals.size() > 0) {
            llCenter.setVisibility(View.VISIBLE);
            rvCenter.setLayoutManager(new GridLayoutManager(mActivity, 3));
            //填充适配器
            rvCenter.setAdapter(new UserMedalAdapter(mActivity, R.layout.activity_skilesson_medal_item_1, colorfulLifeMedals));
        } else {
            llCenter.setVisibility(View.GONE);
        }
        LogUtil.error("挑战自我 == " + challengeMedals.size());
        if (challengeMedals.size() > 0) {
            llBottom.setVisibility(View.VISIBLE);
            rvBottom.setLayoutManager(new GridLayoutManager(mActivity, 3));
            //填充适配器
            rvBottom.setAdapter(new UserMedalAdapter(mActivity, R.layout.activity_skilesson_medal_item_1, challengeMedals));
        } else {
            llBottom.setVisibility(View.GONE);
        }
        jnsv_share_view = contentView.findViewById(R.id.jnsv_share_view);
        // fling(0) stops any fling still in progress, then the content scrolls back to the top.
        jnsv_share_view.fling(0);
        jnsv_share_view.smoothScrollTo(0, 0);

        contentView.findViewById(R.id.tvDynamic).setVisibility(View.GONE);
        // All share buttons and Copy share one listener that branches on the view id.
        contentView.findViewById(R.id.tvWX).setOnClickListener(onClickListener);
        contentView.findViewById(R.id.tvWxPYQ).setOnClickListener(onClickListener);
        contentView.findViewById(R.id.tvWB).setOnClickListener(onClickListener);
        contentView.findViewById(R.id.tvQQ).setOnClickListener(onClickListener);
        contentView.findViewById(R.id.tvQQKJ).setOnClickListener(onClickListener);
        contentView.findViewById(R.id.tvCopy).setOnClickListener(onClickListener);
        TextView tvPrompt = contentView.findViewById(R.id.tvPrompt);

        // The prompt appears only when there are more than three colourful-life medals, which is
        // more than one row of the three-column grid.
        if (colorfulLifeMedals.size() > 3) {
            tvPrompt.setVisibility(View.VISIBLE);
        } else {
            tvPrompt.setVisibility(View.GONE);
        }
        jnsv_share_view.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            // The prompt becomes fully transparent once the content is scrolled more than 100 px
            // and reappears at or above that point. Only its alpha changes, not its visibility.
            if (scrollY > 100) {
                tvPrompt.setAlpha(0f);
            } else {
                tvPrompt.setAlpha(1f);
            }
        });
    }

    /**
     * Written by the click listener and read later by savePicture to pick the share target. It
     * stays null until one of the listed buttons is tapped.
     */
    private String ShareImgType = null;
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.tvDynamic:
                    LogToast.showToastShort(mActivity, "我是雪狐动态");
                    break;
                case R.id.tvWX:
                    ShareImgType = "WX";
                    break;
                case R.id.tvWxPYQ:
                    ShareImgType = "WxPYQ";
                    break;
                case R.id.tvWB:
                    ShareImgType = "WB";
                    break;
                case R.id.tvQQ:
                    ShareImgType = "QQ";
                    break;
                case R.id.tvQQKJ:
                    ShareImgType = "QQKJ";
                    break;
                case R.id.tvCopy:
                    ShareImgType = "Copy";
                    break;
            }
            // The target is stored first; the capture runs 200 ms later on the thread that handled
            // the click, and it always reads the current ShareImgType.
            new Handler().postDelayed(() -> {
                // The merged image is the full scroll content with the share_download resource
                // appended below it.
                Bitmap mergeBitmap = mergeBitmap(getScrollViewBitmap(jnsv_share_view), BitmapFactory.decodeResource(mActivity.getResources(), R.mipmap.share_download, null));
                String cookieName = DATE_FORMAT.format(new Date(System.currentTimeMillis())) + ".jpg";
                savePicture(mergeBitmap, cookieName);
            }, 200);
        }
    };

    //将公用的字体样式写在这里
    private void RichTextUserNameDay(TextView textView, String UserNameDay) {
        // 创建一个 SpannableString对象
        SpannableString sp = new SpannableString(UserNameDay);
        //设置名字颜色
        sp.setSpan(new ForegroundColorSpan(Color.parseColor("#FFFFFF")), 0, UserMedalInfo.getNickname().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        //设置名字字体大小40
        sp.setSpan(new AbsoluteSizeSpan(40), 0, UserMedalInfo.getNickname().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // 设置第二段的字体颜色
        sp.setSpan(new ForegroundColorSpan(Color.parseColor("#A3ABBB")), UserMedalInfo.getNickname().length(), UserNameDay.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        //设置字体大小30
        sp.setSpan(new AbsoluteSizeSpan(30), UserMedalInfo.getNickname().length(), UserNameDay.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        //添加下划线
        sp.setSpan(new UnderlineSpan(), UserMedalInfo.getNickname().length() + 15, UserNameDay.length() - 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(sp);
    }

    /**
     * Offsets assume a four-digit year. With "2021", 0..1 is the leading character and 2..8 covers
     * the character after the space, the year and the year suffix. 9..13 covers "No." plus the
     * first rank character. setSpan throws IndexOutOfBoundsException if an end offset passes the
     * text length.
     */
    private void RichTextUserIntroduction(TextView textView, String UserIntroduction) {
        // 创建一个 SpannableString对象
        SpannableString sp = new SpannableString(UserIntroduction);
        //设置[我]颜色
        sp.setSpan(new ForegroundColorSpan(Color.parseColor("#FFFFFF")), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        //设置字体大小65
        sp.setSpan(new AbsoluteSizeSpan(65), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // 设置第二段的字体颜色为白色
        sp.setSpan(new ForegroundColorSpan(Color.parseColor("#FFFFFF")), 2, 8, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        //设置字体大小40
        sp.setSpan(new AbsoluteSizeSpan(40), 2, 8, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        //No.9-12
        sp.setSpan(new ForegroundColorSpan(Color.parseColor("#FFFFFF")), 9, 13, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        sp.setSpan(new AbsoluteSizeSpan(70), 9, 13, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The end offset grows with the year length: a four-digit year gives 13..20.
        sp.setSpan(new ForegroundColorSpan(Color.parseColor("#FFFFFF")), 13, 14 + UserMedalInfo.getYear().length() + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        sp.setSpan(new AbsoluteSizeSpan(40), 13, 14 + UserMedalInfo.getYear().length() + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        sp.setSpan(new ForegroundColorSpan(Color.parseColor("#FFFFFF")), 15, 24, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        sp.setSpan(new AbsoluteSizeSpan(40), 15, 24, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        //设置个人简介的字体颜色为灰色
        if (!"0".equals(UserMedalInfo.getUserLevel())) {
            // For any level other than "0", everything from index 25 to the end, which includes
            // the pass content, is drawn grey at size 30.
            sp.setSpan(new ForegroundColorSpan(Color.parseColor("#767E90")), 25, UserIntroduction.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            //设置该段的字体大小30
            sp.setSpan(new AbsoluteSizeSpan(30), 25, UserIntroduction.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        textView.setText(sp);
    }

    /**
     * Does nothing when the bitmap is null. After a successful write it registers the file with
     * the gallery, then shares it according to ShareImgType. "Copy" only saves and reports success.
     */
    public void savePicture(Bitmap bitmap_Tile, String cookieName) {
        FileOutputStream fileOutputStream = null;
        try {
            if (bitmap_Tile == null) {
                Log.i("xing", "savePicture: ------------------图片为空------");
                return;
            }

            // 首先保存图片 1.builde相对路径
            File appDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM) + File.separator + "xmhx/screenshot");
            // A failed mkdirs is only logged; the write below does not need this folder, because
            // the file is created in its parent.
            if (!appDir.exists()) {
                boolean mkdir = appDir.mkdirs();
                if (!mkdir) {
                    LogUtil.error("savePicture: mkdirs failed: " + appDir.getAbsolutePath());
                }
            }
            // The file goes into appDir's parent, the xmhx folder under DCIM, and not into the
            // screenshot subfolder.
            File file = new File(appDir.getParent(), cookieName);

            // 3.生成路径
            LogUtil.error("saveImage. filepath: " + file.getAbsolutePath());
            String imagePath = file.getAbsolutePath();

            // 4.保存图片
            fileOutputStream = new FileOutputStream(file);
            // JPEG at quality 100. If compress returns false, nothing is registered or shared and
            // no message is shown.
            boolean b = bitmap_Tile.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
            LogUtil.error("saveBitmap: " + b);
            //5.插入Android数据库
            if (b) {
                // insertImage adds an entry to the media store, and the scan broadcast below asks
                // the scanner to index the written file path.
                MediaStore.Images.Media.insertImage(mActivity.getContentResolver(), file.getAbsolutePath(), cookieName, null);
                // 最后通知图库更新
                mActivity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + imagePath)));
                //分享
                switch (ShareImgType) {
                    case "WX":
                        //检查手机是否安装微信
                        if (BaseApplication.iwxapi.isWXAppInstalled()) {
                            new ShareUtil(mActivity, "wx", null, null, imagePath).Share();
                        } else {
                            LogToast.showToastShort(mActivity, "您没有安装微信,请您安装微信后分享");
                        }
                        break;
                    // Besides the install check, this target needs the reported API level to be at
                    // least the given constant; otherwise a toast is shown instead of sharing.
                    case "WxPYQ":
                        //检查手机是否安装微信
                        if (BaseApplication.iwxapi.isWXAppInstalled()) {
                            if (BaseApplication.iwxapi.getWXAppSupportAPI() >= 553779201) {//微信版本支持分享到朋友圈
                                new ShareUtil(mActivity, "pyq", null, null, imagePath).Share();
                            } else {
                                LogToast.showToastShort(mActivity, "很抱歉,您的微信当前版本不支持发送到朋友圈!");
                            }
                        } else {
                            LogToast.showToastShort(mActivity, "您没有安装微信,请您安装微信后分享");
                        }
                        break;
                    case "WB":
                        // Only this target passes share text along with the image path.
                        new ShareUtil(mActivity, "wb", null, "成为2022年北京张家口冬奥会的“专业”观众， 走近冰雪世界，感受冰雪运动的独特魅力，从雪狐运动冰雪课堂开始。", imagePath).Share();
                        break;
                    case "QQ":
                        new ShareUtil(mActivity, "qq", null, null, imagePath).Share();
                        break;
                    case "QQKJ":
                        new ShareUtil(mActivity, "qqkj", null, null, imagePath).Share();
                        break;
                    // Copy only confirms the save, because the file has already been written and
                    // registered.
                    case "Copy":
                        LogToast.showToastShort(mActivity, "保存成功");
                        break;
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
            // Any IOException from opening, writing or registering the file ends the save with a
            // failure toast and no share.
            LogToast.showToastShort(mActivity, "保存失败");
        } finally {
            // The stream is closed on every path after it was opened, including early failure. The
            // null check covers the bitmap-null return, when no stream exists.
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Sizes the bitmap to the scroll view's width and the summed height of its children, so the
     * whole scrollable content is drawn, not just the visible part. A zero width or height makes
     * createBitmap throw IllegalArgumentException.
     */
    private Bitmap getScrollViewBitmap(JudgeNestedScrollView scrollView) {
        int h = 0;
        Bitmap bitmap = null;
        for (int i = 0; i < scrollView.getChildCount(); i++) {
            h += scrollView.getChildAt(i).getHeight();
        }
        bitmap = Bitmap.createBitmap(scrollView.getWidth(), h, Bitmap.Config.ARGB_8888);
        final Canvas canvas = new Canvas(bitmap);
        scrollView.draw(canvas);
        return bitmap;
    }

    /**
     * Stacks the second bitmap under the first and centres it horizontally. A 1080x3000 first and
     * a 600x200 second give a 1080x3200 result with the second drawn at x=240, y=3000. A second
     * bitmap at least as wide as the first is drawn at x=0, and any part wider than the first is
     * cut off.
     */
    private Bitmap mergeBitmap(Bitmap firstBitmap, Bitmap secondBitmap) {
        int width = firstBitmap.getWidth();
        int height = firstBitmap.getHeight();
        int woff = secondBitmap.getWidth();
        int hoff = secondBitmap.getHeight();
        Bitmap newBitmap = Bitmap.createBitmap(width, height + hoff, firstBitmap.getConfig());
        Canvas canvas = new Canvas(newBitmap);
        // The white fill shows in the margins beside the centred second bitmap and wherever either
        // bitmap is transparent.
        canvas.drawRGB(255, 255, 255);
        canvas.drawBitmap(firstBitmap, new Matrix(), null);
        canvas.drawBitmap(secondBitmap, width - woff > 0 ? (width - woff) / 2 : 0, height, null);

        return newBitmap;
    }
}
