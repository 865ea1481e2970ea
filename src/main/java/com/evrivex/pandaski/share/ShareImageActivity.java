/*
 * Builds four swipeable share cards from a bean and an image-URL array passed in the bundle. The
 * user can replace a card's background with a cropped camera or gallery photo. On a share tap the
 * selected card is drawn to a JPEG, and the file path goes to a target chosen by a type tag.
 * initDetail reads the bundle, makes the QR bitmap and sets up the pager; the inner adapter
 * inflates each page and stores its views in activity fields; onPageSelected keeps isPosition
 * current; onViewClicked sets ShareImgType before a delayed getViewBitmap and savePicture. The
 * photo flow runs ShowPopuWindow, then choosePhoto or takePhoto, then onActivityResult through a
 * crop step.
 */
package com.evrivex.pandaski.share;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.bingoogolapple.baseadapter.BGABaseAdapterUtil;
import cn.bingoogolapple.photopicker.imageloader.BGAImage;
import cn.bingoogolapple.photopicker.util.BGAPhotoHelper;
import cn.bingoogolapple.photopicker.util.BGAPhotoPickerUtil;

import com.bumptech.glide.Glide;
import com.evrivex.pandaski.R;
import com.evrivex.pandaski.base.BaseAct;
import com.evrivex.pandaski.base.BaseApplication;
import com.evrivex.pandaski.eventbus.ShareImgDataEvent;
import com.evrivex.pandaski.ui.activity_home.ReleaseDynamicActivity;
import com.evrivex.pandaski.util.FinishActivityManager;
import com.evrivex.pandaski.util.LogUtil;
import com.evrivex.pandaski.util.QRCodeUtil;
import com.evrivex.pandaski.view.CameraChoiceDialog;
import com.evrivex.pandaski.view.MyRoundLayout;
import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

public class ShareImageActivity extends BaseAct implements EasyPermissions.PermissionCallbacks {

    LinearLayout track_home_title;
    ImageView iv_back;
    TextView tvTitleContent;
    ViewPager mViewPager;
    TextView ivCopy;
    TextView ivQQKJ;
    TextView ivQQ;
    TextView ivWB;
    TextView ivWX;
    TextView ivWxPYQ;
    TextView ivDynamic;
    LinearLayout ll_layout;
    private ShareCardAdapter noteCardAdapter;
    /**
     * Starts as an empty array so length checks have something to read. initDetail replaces it
     * with the bundle's array, and the adapter and the refresh buttons read it from then on. Index
     * N is the default background of page N, and every index is a candidate for a random refresh.
     */
    private String[] strings = {};

    //微博分享
    public IWeiboShareAPI mWeiboShareAPI = null;

    //雪场logo,雪场名字,位置,时间,天气,上坡数据
    private ShareDataBean shareDataBean;
    /**
     * Index of the page the pager reports as selected, set only in onPageSelected. Both the share
     * snapshot and the crop result use it to pick which of the four cards to act on.
     */
    private int isPosition;
    private MyRoundLayout cardItem0;
    private TextView tvUserName;
    private TextView tvAddress;
    private TextView tvDataAndWeather;
    private TextView tvSkiName;
    private CircleImageView ivUserPic;
    /**
     * QR bitmap made once in initDetail and set on the QR view of every page the adapter builds.
     * When it is null the QR view keeps its layout content.
     */
    private Bitmap bitmap = null;

    private ImageView ivUserPhoto0;
    private ImageView ivUserPhoto1;
    private ImageView ivUserPhoto2;
    private ImageView ivUserPhoto3;
    private ImageView ivRefresh0;
    private ImageView ivRefresh1;
    private ImageView ivRefresh2;
    private ImageView ivRefresh3;
    private ImageView ivCardBg0;
    private ImageView ivCardBg1;
    private ImageView ivCardBg2;
    private ImageView ivCardBg3;
    private MyRoundLayout cardItem1;
    private MyRoundLayout cardItem2;
    private MyRoundLayout cardItem3;

    /**
     * True after a cropped photo has been applied to that card in onActivityResult. While it is
     * true, tapping that card's photo button restores the default background instead of opening
     * the photo dialog.
     */
    private boolean isSelect0 = false;
    private boolean isSelect1 = false;
    private boolean isSelect2 = false;
    private boolean isSelect3 = false;
    private CameraChoiceDialog jxCameraChoiceDialog;

    /**
     * The permission codes and the activity-result codes share values, 1 and 2. They do not
     * collide because EasyPermissions routes permission results and onActivityResult receives
     * activity results through separate callbacks.
     */
    private static final int REQUEST_CODE_PERMISSION_CHOOSE_PHOTO = 1;
    private static final int REQUEST_CODE_CHOOSE_PHOTO = 1;
    private static final int REQUEST_CODE_PERMISSION_TAKE_PHOTO = 2;
    private static final int REQUEST_CODE_TAKE_PHOTO = 2;
    /**
     * Result code for the crop activity that both the gallery and the camera branches start. Its
     * result is the only one that changes a card.
     */
    private static final int REQUEST_CODE_CROP = 3;
    /**
     * Owns the camera and crop temp files. onActivityResult reads their paths back from it and
     * deletes them when a step fails or is cancelled.
     */
    private BGAPhotoHelper mPhotoHelper;
    private static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yyyyMMdd_HHmmss");

    /**
     * Set by each share button before the delayed snapshot runs. savePicture switches on it after
     * a successful write, so it must hold one of the seven tags checked there by then.
     */
    private String ShareImgType = null;
    /**
     * Absolute path of the JPEG last written by savePicture. Every share target and the
     * release-dynamic screen receive this path.
     */
    private String ShareImgUrl = null;
    /**
     * 初始化页面
     */
    @Override
    protected int getContentViewId() {
        return R.layout.activity_share_image;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The base class's onCreate comes first. EventBus registration follows it and is undone in
        // onDestroy, so MyMessageThread only receives events while the activity is alive.
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        // Registers this activity with the manager, so MyMessageThread can later close it by class
        // through the same manager.
        FinishActivityManager.getManager().addActivity(this);
        baseAct.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);

        // 注册到新浪微博
        mWeiboShareAPI = WeiboShareSDK.createWeiboAPI(this, "YOUR_WEIBO_APP_KEY");
        // The Weibo SDK requires registerApp on the created API object before it can share.
        // mWeiboShareAPI is public and is not used again in this class.
        mWeiboShareAPI.registerApp();
    }

    @Override
    protected void initDetail() {
        //上个界面传值
        strings = bundle.getStringArray("分享图片");
        // Preconditions: the bundle must carry both entries. shareDataBean is dereferenced on the
        // next line and again in the adapter's shared block without a null check, and the adapter
        // reads strings.length directly.
        shareDataBean = (ShareDataBean) bundle.getSerializable("分享数据集合");
        //动态生成二维码
        bitmap = QRCodeUtil.createQRCodeBitmap(shareDataBean.getUrl(), 196, 196);

        // The touch listener returns false, so it never consumes a touch and events continue to
        // the layout's normal handling.
        ll_layout.setOnTouchListener((v, event) -> false);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                LogUtil.error("当前显示 == " + position);
                // Stored because the share buttons and the crop result both need the current page.
                // Pager positions range over 0 to 3 because getCount is 4.
                isPosition = position;

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        noteCardAdapter = new ShareCardAdapter(strings);
        mViewPager.setAdapter(noteCardAdapter);
        // An off-screen limit of 3 with four pages keeps every page alive. From any selected page,
        // the other three are within three positions. This matters because getViewBitmap and
        // savePicture set the visibility of all eight photo and refresh buttons, and those fields
        // are only assigned when a page is instantiated.
        mViewPager.setOffscreenPageLimit(3);
        mViewPager.setPageMargin(30);
        // The first argument, true, makes the pager draw pages in reverse order, which is what
        // ViewPager expects for a transformer that overlaps pages.
        mViewPager.setPageTransformer(true, new ZoomOutPageTransformer());
        noteCardAdapter.notifyDataSetChanged();
        // The page-change listener is added before this call, so the jump from page 0 to page 2
        // goes through onPageSelected and sets isPosition to 2 on the first frame.
        mViewPager.setCurrentItem(2);
        // Passing an empty child name gives the external storage root itself. BGAPhotoHelper keeps
        // its camera and crop temp files under this directory.
        File takePhotoDir = new File(Environment.getExternalStorageDirectory(), "");
        mPhotoHelper = new BGAPhotoHelper(takePhotoDir);
    }

    @Override
    protected void initTitleView() {
        // Hides the base title bar. The screen's own title view gets its text on the next line
        // instead.
        hidetitle();
        tvTitleContent.setText("分享至");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            //分享微信
            case R.id.tvWX:
                // Each share case differs only in the tag it sets; the delayed snapshot-and-save
                // block is the same in all seven. The new Handler binds to the main looper because
                // click callbacks run there, so the snapshot runs on the UI thread 200 ms later.
                ShareImgType = "WX";
                new Handler().postDelayed(() -> {
                    //保存截屏
                    Bitmap bitmap = null;
                    // Chooses the card that matches the selected page. Any other value would leave
                    // bitmap null, and savePicture would then only log. Because isPosition comes
                    // from onPageSelected with four pages, it stays within 0 to 3.
                    switch (isPosition){
                        case 0:
                            bitmap = getViewBitmap(cardItem0);
                            break;
                        case 1:
                            bitmap = getViewBitmap(cardItem1);
                            break;
                        case 2:
                            bitmap = getViewBitmap(cardItem2);
                            break;
                        case 3:
                            bitmap = getViewBitmap(cardItem3);
                            break;
                    }
                    // The name follows the pattern yyyyMMdd_HHmmss plus ".jpg": eight date digits,
                    // an underscore, six time digits. Two saves in the same second get the same
                    // name, and the FileOutputStream in savePicture truncates, so the later image
                    // replaces the earlier file.
                    savePicture(bitmap,DATE_FORMAT.format(new Date(System.currentTimeMillis())) + ".jpg");
                },200);
                break;
            //分享朋友圈
            case R.id.tvWxPYQ:
                // The moments tag leads savePicture to check the supported-API level before
                // sharing, in addition to checking that the app is installed.
                ShareImgType = "WxPYQ";
                new Handler().postDelayed(() -> {
                    //保存截屏
                    Bitmap bitmap = null;
                    switch (isPosition){
                        case 0:
                            bitmap = getViewBitmap(cardItem0);
                            break;
                        case 1:
                            bitmap = getViewBitmap(cardItem1);
                            break;
                        case 2:
                            bitmap = getViewBitmap(cardItem2);
                            break;
                        case 3:
                            bitmap = getViewBitmap(cardItem3);
                            break;
                    }
                    savePicture(bitmap,DATE_FORMAT.format(new Date(System.currentTimeMillis())) + ".jpg");
                },200);
                break;
            //分享QQ
            case R.id.tvQQ:
                ShareImgType = "QQ";
                new Handler().postDelayed(() -> {
                    //保存截屏
                    Bitmap bitmap = null;
                    switch (isPosition){
                        case 0:
                            bitmap = getViewBitmap(cardItem0);
                            break;
                        case 1:
                            bitmap = getViewBitmap(cardItem1);
                            break;
                        case 2:
                            bitmap = getViewBitmap(cardItem2);
                            break;
                        case 3:
                            bitmap = getViewBitmap(cardItem3);
                            break;
                    }
                    savePicture(bitmap,DATE_FORMAT.format(new Date(System.currentTimeMillis())) + ".jpg");
                },200);
                break;
            //分享QQ空间
            case R.id.tvQQKJ:
                ShareImgType = "QQKJ";
                new Handler().postDelayed(() -> {
                    //保存截屏
                    Bitmap bitmap = null;
                    switch (isPosition){
                        case 0:
                            bitmap = getViewBitmap(cardItem0);
                            break;
                        case 1:
                            bitmap = getViewBitmap(cardItem1);
                            break;
                        case 2:
                            bitmap = getViewBitmap(cardItem2);
                            break;
                        case 3:
                            bitmap = getViewBitmap(cardItem3);
                            break;
                    }
                    savePicture(bitmap,DATE_FORMAT.format(new Date(System.currentTimeMillis())) + ".jpg");
                },200);

                break;
            //分享微博
            case R.id.tvWB:
                ShareImgType = "WB";
                new Handler().postDelayed(() -> {
                    //保存截屏
                    Bitmap bitmap = null;
                    switch (isPosition){
                        case 0:
                            bitmap = getViewBitmap(cardItem0);
                            break;
                        case 1:
                            bitmap = getViewBitmap(cardItem1);
                            break;
                        case 2:
                            bitmap = getViewBitmap(cardItem2);
                            break;
                        case 3:
                            bitmap = getViewBitmap(cardItem3);
                            break;
                    }
                    savePicture(bitmap,DATE_FORMAT.format(new Date(System.currentTimeMillis())) + ".jpg");
                },200);
                break;
            //发布到动态
            case R.id.tvDynamic:
                // This tag does not go to ShareUtil. savePicture opens ReleaseDynamicActivity with
                // the saved path and the bean.
                ShareImgType = "Dynamic";
                new Handler().postDelayed(() -> {
                    //保存截屏
                    Bitmap bitmap = null;
                    switch (isPosition){
                        case 0:
                            bitmap = getViewBitmap(cardItem0);
                            break;
                        case 1:
                            bitmap = getViewBitmap(cardItem1);
                            break;
                        case 2:
                            bitmap = getViewBitmap(cardItem2);
                            break;
                        case 3:
                            bitmap = getViewBitmap(cardItem3);
                            break;
                    }
                    savePicture(bitmap,DATE_FORMAT.format(new Date(System.currentTimeMillis())) + ".jpg");
                },200);
                break;
            //保存到手机
            case R.id.tvCopy:
                // This tag only saves to the gallery. savePicture shows a toast after a successful
                // write and starts no share.
                ShareImgType = "Copy";
                new Handler().postDelayed(() -> {
                    //保存截屏
                    Bitmap bitmap = null;
                    switch (isPosition){
                        case 0:
                            bitmap = getViewBitmap(cardItem0);
                            break;
                        case 1:
                            bitmap = getViewBitmap(cardItem1);
                            break;
                        case 2:
                            bitmap = getViewBitmap(cardItem2);
                            break;
                        case 3:
                            bitmap = getViewBitmap(cardItem3);
                            break;
                    }
                    savePicture(bitmap,DATE_FORMAT.format(new Date(System.currentTimeMillis())) + ".jpg");
                },200);
                break;
            case R.id.iv_back:
                finish();
                // Replaces the default exit animation. It is called right after finish, which is
                // where the transition takes effect.
                overridePendingTransition(R.anim.main_none, R.anim.up_to_down);
                break;
            default:
                break;
        }
    }

    /**
     * viewpager 适配器
     */
    class ShareCardAdapter extends PagerAdapter {
        private String[] mList;

        public ShareCardAdapter(String[] mList) {
            this.mList = mList;
        }

        public String[] getList() {
            return mList;
        }

        public void setList(String[] list) {
            mList = list;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View item = null;
            switch (position) {
                case 0:
                    item = View.inflate(container.getContext(), R.layout.activity_share_image_card_item_zero, null);
                    cardItem0 = item.findViewById(R.id.cardItem0);
                    ivUserPhoto0 = item.findViewById(R.id.ivUserPhoto0);
                    ivRefresh0 = item.findViewById(R.id.ivRefresh0);
                    ivCardBg0 = item.findViewById(R.id.ivCardBg0);
                    // Rounds the card's corners with a radius of 18. This is the view later drawn
                    // into the share bitmap.
                    cardItem0.setAllDiagonal(18);
                    // A card loads its default background only when the array has an entry at its
                    // own index. With two URLs, for example, cards 0 and 1 load strings[0] and
                    // strings[1], and cards 2 and 3 keep the layout's background.
                    if (strings.length>0){
                        Glide.with(baseAct).load(strings[0]).into(ivCardBg0);
                    }
                    // A toggle. When a custom photo is showing, the tap restores the default
                    // background, or R.mipmap.bg if there is no URL at this index, and makes
                    // refresh visible again. Otherwise it opens the camera/gallery dialog, and the
                    // crop result later sets isSelect0.
                    ivUserPhoto0.setOnClickListener(v -> {
                        if (isSelect0) {
                            isSelect0 = false;
                            ivUserPhoto0.setImageResource(R.mipmap.btn_share_customize);
                            ivRefresh0.setVisibility(View.VISIBLE);
                            if (strings.length>0){
                                Glide.with(baseAct).load(strings[0]).into(ivCardBg0);
                            }else {
                                ivCardBg0.setImageResource(R.mipmap.bg);
                            }
                        } else {
                            ShowPopuWindow();
                        }
                    });
                    ivRefresh0.setOnClickListener(v -> {
                        if (strings!=null&&strings.length>0){
                            // Picks an index uniformly from 0 to length-1 and can repeat the
                            // current one. With three URLs and a random value of 0.99: 0.99 * 3 =
                            // 2.97, which truncates to 2.
                            Glide.with(baseAct).load(strings[(int) (Math.random() * strings.length)]).into(ivCardBg0);
                        }
                    });
                    //设置滑雪数据
                    TextView tvTotalDistance = item.findViewById(R.id.tvTotalDistance);
                    TextView tvMaxSpeed = item.findViewById(R.id.tvMaxSpeed);
                    TextView tvMaxSlope = item.findViewById(R.id.tvMaxSlope);
                    TextView tvSkiTime = item.findViewById(R.id.tvSkiTime);
                    TextView tvSlideDrop = item.findViewById(R.id.tvSlideDrop);
                    TextView tvSlideNum = item.findViewById(R.id.tvSlideNum);
                    TextView tvTelpherNumber = item.findViewById(R.id.tvTelpherNumber);
                    // Page 0 shows seven statistics. Each value is turned into text by
                    // concatenating an empty string, so a null getter value appears as the text
                    // "null".
                    if (shareDataBean != null) {
                        tvTotalDistance.setText(shareDataBean.getAlldistance() + "");
                        tvMaxSpeed.setText(shareDataBean.getMaxspeed() + "");
                        tvMaxSlope.setText(shareDataBean.getMaxslope() + "");
                        tvSkiTime.setText(shareDataBean.getSkitime() + "");
                        tvSlideDrop.setText(shareDataBean.getFallraisedis() + "");
                        tvSlideNum.setText(shareDataBean.getFallraisetimes() + "");
                        tvTelpherNumber.setText(shareDataBean.getSkilifttimes() + "");
                    }
                    break;

                case 1:

                    item = View.inflate(container.getContext(), R.layout.activity_share_image_card_item_one, null);
                    cardItem1 = item.findViewById(R.id.cardItem1);
                    ivUserPhoto1 = item.findViewById(R.id.ivUserPhoto1);
                    ivRefresh1 = item.findViewById(R.id.ivRefresh1);
                    ivCardBg1 = item.findViewById(R.id.ivCardBg1);
                    cardItem1.setAllDiagonal(18);
                    if (strings.length>1){
                        Glide.with(baseAct).load(strings[1]).into(ivCardBg1);
                    }
                    ivUserPhoto1.setOnClickListener(v -> {
                        if (isSelect1) {
                            isSelect1 = false;
                            ivUserPhoto1.setImageResource(R.mipmap.btn_share_customize);
                            ivRefresh1.setVisibility(View.VISIBLE);
                            if (strings.length>1){
                                Glide.with(baseAct).load(strings[1]).into(ivCardBg1);
                            }else {
                                ivCardBg1.setImageResource(R.mipmap.bg);
                            }
                        } else {
                            ShowPopuWindow();
                        }
                    });
                    ivRefresh1.setOnClickListener(v -> {
                        if (strings!=null&&strings.length>0) {
                            Glide.with(baseAct).load(strings[(int) (Math.random() * strings.length)]).into(ivCardBg1);
                        }
                    });
                    //设置滑雪数据
                    TextView tvTotalDistancef = item.findViewById(R.id.tvTotalDistance);
                    TextView tvMaxSpeedf = item.findViewById(R.id.tvMaxSpeed);
                    TextView tvMaxSlopef = item.findViewById(R.id.tvMaxSlope);
                    TextView tvSkiTimef = item.findViewById(R.id.tvSkiTime);
                    if (shareDataBean != null) {
                        tvTotalDistancef.setText(shareDataBean.getAlldistance() + "");
                        tvMaxSpeedf.setText(shareDataBean.getMaxspeed() + "");
                        tvMaxSlopef.setText(shareDataBean.getMaxslope() + "");
                        tvSkiTimef.setText(shareDataBean.getSkitime() + "");

                    }
                    break;
                case 2:

                    item = View.inflate(container.getContext(), R.layout.activity_share_image_card_item_two, null);
                    cardItem2 = item.findViewById(R.id.cardItem2);
                    ivUserPhoto2 = item.findViewById(R.id.ivUserPhoto2);
                    ivRefresh2 = item.findViewById(R.id.ivRefresh2);
                    ivCardBg2 = item.findViewById(R.id.ivCardBg2);
                    cardItem2.setAllDiagonal(18);
                    if (strings.length>2){
                        Glide.with(baseAct).load(strings[2]).into(ivCardBg2);
                    }
                    ivUserPhoto2.setOnClickListener(v -> {
                        if (isSelect2) {
                            isSelect2 = false;
                            ivUserPhoto2.setImageResource(R.mipmap.btn_share_customize);
                            ivRefresh2.setVisibility(View.VISIBLE);
                            if (strings.length>2){
                                Glide.with(baseAct).load(strings[2]).into(ivCardBg2);
                            }else {
                                ivCardBg2.setImageResource(R.mipmap.bg);
                            }
                        } else {
                            ShowPopuWindow();
                        }
                    });
                    ivRefresh2.setOnClickListener(v -> {
                        if (strings!=null&&strings.length>0) {
                            Glide.with(baseAct).load(strings[(int) (Math.random() * strings.length)]).into(ivCardBg2);
                        }
                    });
                    //设置滑雪数据
                    TextView tvSkiDuraMax = item.findViewById(R.id.tvSkiDuraMax);
                    TextView tvTotalDistancef1 = item.findViewById(R.id.tvTotalDistance);
                    TextView tvMaxSpeedf1 = item.findViewById(R.id.tvMaxSpeed);
                    TextView tvMaxSlopef1 = item.findViewById(R.id.tvMaxSlope);
                    TextView tvSkiTimef1 = item.findViewById(R.id.tvSkiTime);
                    if (shareDataBean != null) {
                        tvSkiDuraMax.setText(shareDataBean.getNum() + "");
                        tvTotalDistancef1.setText(shareDataBean.getAlldistance() + "");
                        tvMaxSpeedf1.setText(shareDataBean.getMaxspeed() + "");
                        tvMaxSlopef1.setText(shareDataBean.getMaxslope() + "");
                        tvSkiTimef1.setText(shareDataBean.getSkitime() + "");

                    }
                    break;
                case 3:
                    item = View.inflate(container.getContext(), R.layout.activity_share_image_card_item_three, null);
                    cardItem3 = item.findViewById(R.id.cardItem3);
                    ivUserPhoto3 = item.findViewById(R.id.ivUserPhoto3);
                    ivRefresh3 = item.findViewById(R.id.ivRefresh3);
                    ivCardBg3 = item.findViewById(R.id.ivCardBg3);
                    cardItem3.setAllDiagonal(18);
                    if (strings.length>3){
                        Glide.with(baseAct).load(strings[3]).into(ivCardBg3);
                    }
                    ivUserPhoto3.setOnClickListener(v -> {
                        if (isSelect3) {
                            isSelect3 = false;
                            ivUserPhoto3.setImageResource(R.mipmap.btn_share_customize);
                            ivRefresh3.setVisibility(View.VISIBLE);
                            if (strings.length>3){
                                Glide.with(baseAct).load(strings[3]).into(ivCardBg3);
                            }else {
                                ivCardBg3.setImageResource(R.mipmap.bg);
                            }
                        } else {
                            ShowPopuWindow();
                        }
                    });
                    ivRefresh3.setOnClickListener(v -> {
                        if (strings!=null&&strings.length>0) {
                            Glide.with(baseAct).load(strings[(int) (Math.random() * strings.length)]).into(ivCardBg3);
                        }
                    });

                    //设置滑雪数据
                    TextView tvTotalDistancef3 = item.findViewById(R.id.tvTotalDistance);
                    TextView tvMaxSpeedf3 = item.findViewById(R.id.tvMaxSpeed);
                    TextView tvMaxSlopef3 = item.findViewById(R.id.tvMaxSlope);
                    TextView tvSkiTimef3 = item.findViewById(R.id.tvSkiTime);
                    if (shareDataBean != null) {
                        tvTotalDistancef3.setText(shareDataBean.getAlldistance() + "");
                        tvMaxSpeedf3.setText(shareDataBean.getMaxspeed() + "");
                        tvMaxSlopef3.setText(shareDataBean.getMaxslope() + "");
                        tvSkiTimef3.setText(shareDataBean.getSkitime() + "");
                    }
                    break;
                default:
                    break;
            }

            // 分别设置每个卡牌的动态生成的二维码，个人头像，个人名字，地址，天气时间，雪场名字
            if (item != null) {
                //头像
                ivUserPic = item.findViewById(R.id.ivUserPic);
                //用户名
                tvUserName = item.findViewById(R.id.tvUserName);
                //地址
                tvAddress = item.findViewById(R.id.tvAddress);
                //天气时间
                tvDataAndWeather = item.findViewById(R.id.tvDataAndWeather);
                //雪场名字
                tvSkiName = item.findViewById(R.id.tvSkiName);
                //二维码
                ImageView ivZxingQRCode = item.findViewById(R.id.ivZxingQRCode);

                // 设置个人数据填充进去
                String headPic = sharedPreferencesHelper.getString("head_pic", "");
                String nickName = sharedPreferencesHelper.getString("user_name", "");
                //设置二维码
                if (bitmap != null) {
                    LogUtil.error("动态生成的二维码");
                    ivZxingQRCode.setImageBitmap(bitmap);
                }
                Glide.with(baseAct).load(headPic).apply(BaseApplication.myUserPicOptions).into(ivUserPic);
                tvUserName.setText(nickName);
                tvAddress.setText(shareDataBean.getCity());
                // Dashes in getDay become dots, so "a-b-c" becomes "a.b.c". The weather text goes
                // through Html.fromHtml to parse its markup, then the temperature is appended
                // after a slash. This line needs non-null getDay and shareDataBean.
                tvDataAndWeather.setText(shareDataBean.getDay().replace("-", ".") + " " + Html.fromHtml(shareDataBean.getWeather_font()) + "/" + shareDataBean.getWeather_temperature());
                tvSkiName.setText(shareDataBean.getSkiname());
            }
            container.addView(item);

            return item;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the same view that instantiateItem added, which works because the page
            // object is the view itself.
            container.removeView((View) object);
        }

        @Override
        public int getCount() {
            // Must match the four cases in instantiateItem. A larger count would give positions
            // with a null item.
            return 4;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }

    /**
     * 生成图片并且保存截屏
     *
     * @param bitmap
     * @param photoName
     */
    public void savePicture(Bitmap bitmap, String photoName) {
        if(bitmap!=null){
            // If DCIM/xmhx/screenshot is missing, mkdirs creates it as a directory with its
            // parents, so createNewFile then finds it present and adds nothing.
            File appDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM) + File.separator + "xmhx/screenshot");
            if (!appDir.exists()) {
                appDir.mkdirs();
                try {
                    appDir.createNewFile();
                }
                catch (IOException e) {
                    e.printStackTrace();
                }

            }
            // The file is created in appDir's parent, DCIM/xmhx, not in the screenshot folder
            // itself. The path is stored before writing, so ShareImgUrl is updated even if the
            // write then fails.
            File file = new File(appDir.getParent(), photoName);
            ShareImgUrl = file.getAbsolutePath();
            FileOutputStream fos = null;
            try {
                fos = new FileOutputStream(file);
                // Quality 100 is the highest JPEG setting. compress returns false when encoding
                // fails, and in that case none of the steps below run.
                boolean b = bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                Log.d("TAG", "saveBitmap: " + b);
                if (b) {
                    // insertImage adds a separate copy of the file to the media store under the
                    // same title. The scan broadcast that follows tells the gallery to index the
                    // file at this path.
                    MediaStore.Images.Media.insertImage(this.getContentResolver(), file.getAbsolutePath(), photoName, null);
                    // 最后通知图库更新
                    Uri uri = Uri.parse("file://" + file.getAbsolutePath());
                    sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
                    // Puts back the buttons hidden by getViewBitmap. This happens after a
                    // successful compress and in the catch below; if compress returns false, they
                    // stay GONE.
                    ivUserPhoto0.setVisibility(View.VISIBLE);
                    ivRefresh0.setVisibility(View.VISIBLE);
                    ivUserPhoto1.setVisibility(View.VISIBLE);
                    ivRefresh1.setVisibility(View.VISIBLE);
                    ivUserPhoto2.setVisibility(View.VISIBLE);
                    ivRefresh2.setVisibility(View.VISIBLE);
                    ivUserPhoto3.setVisibility(View.VISIBLE);
                    ivRefresh3.setVisibility(View.VISIBLE);
                    // ShareImgType is always set by a click case before the delayed save, so it is
                    // non-null when the switch runs. A tag that matches no case saves the file
                    // without a follow-up.
                    switch (ShareImgType){
                        case "WX":
                            // Shares only when the app is installed, checked through the API
                            // object held by BaseApplication. Otherwise a short toast asks the
                            // user to install it.
                            if (BaseApplication.iwxapi.isWXAppInstalled()) {
                                //分享微信
                                new ShareUtil(baseAct, "wx", null, null, ShareImgUrl).Share();
                            } else {
                                Toast.makeText(this, "您没有安装微信,请您安装微信后分享", Toast.LENGTH_SHORT).show();
                            }
                            break;
                        case "WxPYQ":
                            //判断是否安装微信
                            if (BaseApplication.iwxapi.isWXAppInstalled()) {
                                //判断微信版本是否支持发送到朋友圈
                                int wxSdkVersion = BaseApplication.iwxapi.getWXAppSupportAPI();
                                // Compares the installed app's supported-API level with a fixed
                                // threshold. Versions below it get a long toast instead of a
                                // share.
                                if (wxSdkVersion >= 553779201) {
                                    new ShareUtil(baseAct, "pyq", null, null, ShareImgUrl).Share();
                                } else {
                                    Toast.makeText(this, "很抱歉,您的微信当前版本不支持发送到朋友圈!", Toast.LENGTH_LONG).show();
                                }
                            } else {
                                Toast.makeText(this, "您没有安装微信,请您安装微信后分享", Toast.LENGTH_SHORT).show();
                            }
                            break;
                        case "QQ":
                            //分享QQ
                            new ShareUtil(baseAct, "qq", null, null, ShareImgUrl).Share();
                            break;
                        case "QQKJ":
                            //分享QQ空间
                            new ShareUtil(baseAct, "qqkj", null, null, ShareImgUrl).Share();
                            break;
                        case "WB":
                            //分享微博
                            new ShareUtil(baseAct, "wb", null, null, ShareImgUrl).Share();
                            break;
                        case "Dynamic":
                            //分享发布动态
                            Intent release = new Intent(baseAct, ReleaseDynamicActivity.class);
                            release.putExtra("form", "卡片分享");
                            release.putExtra("分享网页", ShareImgUrl);
                            // Passes the bean under the same key initDetail read it from, next to
                            // the image path and a source marker.
                            release.putExtra("分享数据集合", shareDataBean);
                            startActivity(release);
                            break;
                        case "Copy":
                            Toast.makeText(this, "保存成功!", Toast.LENGTH_SHORT).show();
                            break;
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
                ivUserPhoto0.setVisibility(View.VISIBLE);
                ivRefresh0.setVisibility(View.VISIBLE);
                ivUserPhoto1.setVisibility(View.VISIBLE);
                ivRefresh1.setVisibility(View.VISIBLE);
                ivUserPhoto2.setVisibility(View.VISIBLE);
                ivRefresh2.setVisibility(View.VISIBLE);
                ivUserPhoto3.setVisibility(View.VISIBLE);
                ivRefresh3.setVisibility(View.VISIBLE);
                Toast.makeText(this, "保存失败!", Toast.LENGTH_SHORT).show();
            } finally {
                // The stream is closed whether the write succeeded or failed. fos stays null if
                // the constructor threw, hence the check.
                try {
                    if (null != fos) {
                        fos.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        } else {
            Log.i("xing", "savePicture: ------------------图片为空------");
        }

    }
    //将控件view生成bitmap
    public Bitmap getViewBitmap(View view) {
        ivUserPhoto0.setVisibility(View.GONE);
        ivRefresh0.setVisibility(View.GONE);
        ivUserPhoto1.setVisibility(View.GONE);
        ivRefresh1.setVisibility(View.GONE);
        ivUserPhoto2.setVisibility(View.GONE);
        ivRefresh2.setVisibility(View.GONE);
        ivUserPhoto3.setVisibility(View.GONE);
        ivRefresh3.setVisibility(View.GONE);
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        // Drawing skips children marked GONE, so the buttons are hidden in the bitmap without
        // waiting for a new layout pass.
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    private String buildTransaction(final String type) {
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    /**
     * 添加相机弹窗
     */
    private void ShowPopuWindow() {
        if (jxCameraChoiceDialog == null) {
            jxCameraChoiceDialog = new CameraChoiceDialog(ShareImageActivity.this, R.style.DialogTheme, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    takePhoto();
                    jxCameraChoiceDialog.dismiss();
                }
            }, view -> {
                choosePhoto();
                jxCameraChoiceDialog.dismiss();
            });
            jxCameraChoiceDialog.show();

            Display bis = getWindowManager().getDefaultDisplay();
            WindowManager.LayoutParams lp = jxCameraChoiceDialog.getWindow().getAttributes();
            lp.width = bis.getWidth();
            jxCameraChoiceDialog.getWindow().setAttributes(lp);
        } else {
            jxCameraChoiceDialog.show();
        }
    }

    @AfterPermissionGranted(REQUEST_CODE_PERMISSION_CHOOSE_PHOTO)
    public void choosePhoto() {
        String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
        if (EasyPermissions.hasPermissions(this, perms)) {
            startActivityForResult(mPhotoHelper.getChooseSystemGalleryIntent(), REQUEST_CODE_CHOOSE_PHOTO);
        } else {
            EasyPermissions.requestPermissions(this, "请开起存储空间权限，以正常使用", REQUEST_CODE_PERMISSION_CHOOSE_PHOTO, perms);
        }
    }

    @AfterPermissionGranted(REQUEST_CODE_PERMISSION_TAKE_PHOTO)
    public void takePhoto() {
        String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
        if (EasyPermissions.hasPermissions(this, perms)) {
            try {
                startActivityForResult(mPhotoHelper.getTakePhotoIntent(), REQUEST_CODE_TAKE_PHOTO);
            } catch (Exception e) {
                BGAPhotoPickerUtil.show(R.string.bga_pp_not_support_take_photo);
            }
        } else {
            EasyPermissions.requestPermissions(this, "请开起存储空间和相机权限，以正常使用", REQUEST_CODE_PERMISSION_TAKE_PHOTO, perms);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Gallery and camera results both lead to the same crop, with 300 and 400 passed as its
        // size arguments. Only a successful crop changes a card. A cancelled or failed crop
        // deletes both temp files, while a cancelled gallery or camera step does nothing.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_CODE_CHOOSE_PHOTO) {
                try {
                    // requireNonNull turns an unresolvable URI into an exception, which the catch
                    // handles like any other crop failure: it deletes the crop file and shows a
                    // toast.
                    startActivityForResult(mPhotoHelper.getCropIntent(Objects.requireNonNull(BGAPhotoHelper.getFilePathFromUri(data.getData())), 300, 400), REQUEST_CODE_CROP);
                } catch (Exception e) {
                    mPhotoHelper.deleteCropFile();
                    BGAPhotoPickerUtil.show(R.string.bga_pp_not_support_crop);
                    e.printStackTrace();
                }
            } else if (requestCode == REQUEST_CODE_TAKE_PHOTO) {
                try {
                    startActivityForResult(mPhotoHelper.getCropIntent(mPhotoHelper.getCameraFilePath(), 300, 400), REQUEST_CODE_CROP);
                } catch (Exception e) {
                    mPhotoHelper.deleteCameraFile();
                    mPhotoHelper.deleteCropFile();
                    BGAPhotoPickerUtil.show(R.string.bga_pp_not_support_crop);
                    e.printStackTrace();
                }
            } else if (requestCode == REQUEST_CODE_CROP) {
                // Applies the photo to the page that is selected when the result arrives. If the
                // user swiped while the photo activity was open, the photo goes to the new page.
                // The refresh button is hidden and the photo button shows the delete icon, so its
                // next tap reverts.
                switch (isPosition){
                    case 0:
                        isSelect0 = true;
                        ivUserPhoto0.setImageResource(R.mipmap.btn_share_delete);
                        ivRefresh0.setVisibility(View.GONE);
                        // Loads the cropped file through the picker's image loader with a
                        // placeholder and a 400 dp size converted to pixels.
                        BGAImage.display(ivCardBg0, R.mipmap.bga_pp_ic_holder_light, mPhotoHelper.getCropFilePath(), BGABaseAdapterUtil.dp2px(400));
                        break;
                    case 1:
                        isSelect1 = true;
                        ivUserPhoto1.setImageResource(R.mipmap.btn_share_delete);
                        ivRefresh1.setVisibility(View.GONE);
                        BGAImage.display(ivCardBg1, R.mipmap.bga_pp_ic_holder_light, mPhotoHelper.getCropFilePath(), BGABaseAdapterUtil.dp2px(400));
                        break;
                    case 2:
                        isSelect2 = true;
                        ivUserPhoto2.setImageResource(R.mipmap.btn_share_delete);
                        ivRefresh2.setVisibility(View.GONE);
                        BGAImage.display(ivCardBg2, R.mipmap.bga_pp_ic_holder_light, mPhotoHelper.getCropFilePath(), BGABaseAdapterUtil.dp2px(400));
                        break;
                    case 3:
                        isSelect3 = true;
                        ivUserPhoto3.setImageResource(R.mipmap.btn_share_delete);
                        ivRefresh3.setVisibility(View.GONE);
                        BGAImage.display(ivCardBg3, R.mipmap.bga_pp_ic_holder_light, mPhotoHelper.getCropFilePath(), BGABaseAdapterUtil.dp2px(400));
                        break;
                }


            }
        } else if (requestCode == REQUEST_CODE_CROP) {
            mPhotoHelper.deleteCameraFile();
            mPhotoHelper.deleteCropFile();
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }

    /**
     * Left empty, so a denial leaves the dialog's action undone without any message.
     */
    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {

    }

    /**
     * EasyPermissions接管权限处理逻辑
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // This call is what triggers the @AfterPermissionGranted methods and the callbacks above.
        // Without it, a grant would not re-run choosePhoto or takePhoto.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }


    /**
     * 接收EventBus消息
     *
     * @param eventBusEntity
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void MyMessageThread(ShareImgDataEvent eventBusEntity) {
        if ("关闭页面".equals(eventBusEntity.getMessage())) {
            FinishActivityManager.getManager().finishActivity(ShareImageActivity.class);
        }
    }
}
