/*
 * Hosts the home screen: a bottom radio group swaps four tab fragments inside one container, and a
 * separate centre image opens the track screens after a login and permission check. onCreate
 * registers for EventBus, builds the fragments, wires the listeners, starts a one-shot location
 * fix and then checks the first tab, which shows the home fragment through the listener. EventBus
 * messages, update settings and permission callbacks all steer the same radio buttons, dialogs and
 * shared preferences. The track state string read in onResume is kept in skiService, and the
 * permission-granted callback uses it to pick which track screen to open.
 */
package com.evrivex.pandaski.ui.activity_home;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.Display;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.evrivex.pandaski.R;
import com.evrivex.pandaski.base.BaseAct;
import com.evrivex.pandaski.base.BaseApplication;
import com.evrivex.pandaski.eventbus.MessageEvent;
import com.evrivex.pandaski.fragment.Fragment1_copy_one;
import com.evrivex.pandaski.fragment.Fragment4;
import com.evrivex.pandaski.fragment.Fragment5;
import com.evrivex.pandaski.fragment.fragment_Dynamic.Fragment_Dynamic;
import com.evrivex.pandaski.jpush.library.JPushSetUtil;
import com.evrivex.pandaski.jpush.library.Logger;
import com.evrivex.pandaski.skitrack.track_ui.trackHome.trackHomeActivity;
import com.evrivex.pandaski.skitrack.track_ui.trackSplashActivity;
import com.evrivex.pandaski.util.DownloadUtils;
import com.evrivex.pandaski.util.LogUtil;
import com.evrivex.pandaski.view.UpDataVersionDialog;

import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import butterknife.BindView;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * === 主页
 */
public class MainActivity extends BaseAct implements EasyPermissions.PermissionCallbacks {

    /**
     * Tab indexes understood by showFragment; there is no case for 2, and any index without a case
     * hides every fragment and adds or shows nothing.
     */
    public static final int HOME_FRAGMENT = 0;
    public static final int MESSAGE_FRAGMENT = 1;
    public static final int SHOPPING = 3;
    public static final int Mine = 4;

    @BindView(R.id.rg_activity_main)
    RadioGroup rgActivityMain;
    @BindView(R.id.rb_home1)
    RadioButton rbHome1;
    @BindView(R.id.rb_home2)
    RadioButton rbHome2;
    @BindView(R.id.iv_home3)
    ImageView iv_home3;
    @BindView(R.id.rb_home4)
    RadioButton rbHome4;
    @BindView(R.id.rb_home5)
    RadioButton rbHome5;

    /**
     * Holds the support fragment manager used for every tab transaction; it is assigned in
     * initFragment, so showFragment fails if called before that.
     */
    private FragmentManager messageFragment;
    Fragment1_copy_one fragment1;
    Fragment_Dynamic fragment2;
    Fragment4 fragment4;
    Fragment5 fragment5;

    /**
     * Built on the first isUPdate call and reused afterwards, so later calls show the same dialog
     * and ignore their new version and text.
     */
    private UpDataVersionDialog promptDialog;

    /**
     * Refreshed from the "skiState" preference on each onResume, and read again when the track
     * permission is granted.
     */
    String skiService;

    private AMapLocationClient mLocationClient;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_main;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Each later step relies on this one: initView must attach the listener before rbHome1 is
        // checked, and initFragment must run first because that check fires the listener, which
        // calls showFragment(HOME_FRAGMENT).
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        initFragment();
        initView();
        startLoction();

        rbHome1.setChecked(true);

        LogUtil.error("USER_IS_ONE = " + sharedPreferencesHelper.getString("user_is_one", ""));
    }

    /**
     * Requests a single high-accuracy fix with an address, mock locations refused and the cache
     * allowed, and saves latitude and longitude as strings under "Latitude" and "Longitude".
     */
    private void startLoction() {
        mLocationClient = new AMapLocationClient(baseAct);
        AMapLocationClientOption option = new AMapLocationClientOption();
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        option.setNeedAddress(true);
        option.setOnceLocation(true);
        option.setMockEnable(false);
        option.setLocationCacheEnable(true);
        mLocationClient.setLocationOption(option);
        mLocationClient.setLocationListener(aMapLocation -> {
            if (aMapLocation != null) {
                // Only error code 0 counts as a fix; otherwise the stored coordinates are left
                // unchanged and only the error text is logged.
                if (aMapLocation.getErrorCode() == 0) {
                    sharedPreferencesHelper.putString("Latitude", String.valueOf(aMapLocation.getLatitude()));
                    sharedPreferencesHelper.putString("Longitude", String.valueOf(aMapLocation.getLongitude()));
                } else {
                    LogUtil.debug(aMapLocation.getErrorInfo());
                }
            } else {
                LogUtil.debug("数据异常");
            }
        });

        mLocationClient.startLocation();
    }

    @Override
    protected void initDetail() {
        int is_UpDate_Version = sharedPreferencesHelper.getInt("is_UpDate_Version", 0);
        String UpDate_Version = sharedPreferencesHelper.getString("UpDate_Version", "");
        String UpDate_Version_Content = sharedPreferencesHelper.getString("UpDate_Version_Content", "");
        switch (is_UpDate_Version) {
            case 0:
                break;
            case 1:
                isUPdate(UpDate_Version, UpDate_Version_Content, 1);
                break;
            case 2:
                isUPdate(UpDate_Version, UpDate_Version_Content, 2);
                break;
        }
    }

    @Override
    protected void initTitleView() {
        hidetitle();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        hidetitle();
    }

    public void initView() {
        // Tabs 1, 2 and 4 switch directly; the "mine" tab needs a logged-in user, and otherwise
        // the selection is moved back to the home tab before the login screen opens.
        rgActivityMain.setOnCheckedChangeListener((radioGroup, checkID) -> {
            switch (checkID) {
                case R.id.rb_home1:
                    showFragment(HOME_FRAGMENT);
                    break;
                case R.id.rb_home2:
                    showFragment(MESSAGE_FRAGMENT);
                    break;
                case R.id.rb_home4:
                    showFragment(SHOPPING);
                    break;
                case R.id.rb_home5:
                    if (BaseApplication.isUserLogin()) {
                        showFragment(Mine);
                    } else {
                        rbHome1.setChecked(true);
                        rbHome4.setChecked(false);
                        gotoLogin();
                    }
                    break;
            }
        });

        // The centre image is not part of the radio group, so it never changes the checked tab; a
        // logged-in user goes through the permission request with code 1002, which ends in
        // onPermissionsGranted.
        iv_home3.setOnClickListener(v -> {
            if (BaseApplication.isUserLogin()) {
                registerpermission(1002);
            } else {
                gotoLogin();
            }
        });
    }

    public void initFragment() {
        messageFragment = getSupportFragmentManager();
        fragment1 = new Fragment1_copy_one();
        fragment2 = new Fragment_Dynamic();
        fragment4 = new Fragment4();
        fragment5 = new Fragment5();
    }

    /**
     * Each call first hides every added fragment and then adds the chosen one on first use or
     * shows it later, all in one commit, so only one tab is visible at a time and no fragment is
     * added twice.
     */
    public void showFragment(int index) {
        FragmentTransaction beginTransaction = messageFragment.beginTransaction();
        hideFragments(beginTransaction);
        switch (index) {
            case HOME_FRAGMENT:
                if (!fragment1.isAdded()) {
                    beginTransaction.add(R.id.rl_main_layout, fragment1);
                } else {
                    beginTransaction.show(fragment1);
                }
                break;
            case MESSAGE_FRAGMENT:
                if (!fragment2.isAdded()) {
                    beginTransaction.add(R.id.rl_main_layout, fragment2);
                } else {
                    beginTransaction.show(fragment2);
                }
                break;
            case SHOPPING:
                if (!fragment4.isAdded()) {
                    beginTransaction.add(R.id.rl_main_layout, fragment4);
                } else {
                    beginTransaction.show(fragment4);
                }
                break;
            case Mine:
                if (!fragment5.isAdded()) {
                    beginTransaction.add(R.id.rl_main_layout, fragment5);
                } else {
                    beginTransaction.show(fragment5);
                }
                break;
            default:
                break;
        }
        beginTransaction.commit();
    }

    private void hideFragments(FragmentTransaction beginTransaction) {
        // The isAdded checks skip fragments that have never been shown, since they are not in the
        // container yet.
        if (fragment1 != null && fragment1.isAdded()) {
            beginTransaction.hide(fragment1);
        }
        if (fragment2 != null && fragment2.isAdded()) {
            beginTransaction.hide(fragment2);
        }
        if (fragment4 != null && fragment4.isAdded()) {
            beginTransaction.hide(fragment4);
        }
        if (fragment5 != null && fragment5.isAdded()) {
            beginTransaction.hide(fragment5);
        }
    }

    /**
     * Runs on the main thread, so the Handlers created below bind to the main looper. Each known
     * message string moves the tab selection or opens the track flow, and unknown strings are
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void MyMessageThread(MessageEvent event) {
        Logger.d("TAG", "MyMessageThread " + event.getMessage());
        switch (event.getMessage()) {
            case "全部动态跳转":
                rbHome1.setChecked(false);
                rbHome2.setChecked(true);
                break;
            case "雪场雪票跳转":
                rbHome1.setChecked(false);
                rbHome4.setChecked(true);
                break;
            case "回到首页1":
                // The "回到首页" cases act 500 ms later rather than at once; checking a radio button
                // fires the group listener, which switches the fragment.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        rbHome1.setChecked(true);
                        showFragment(HOME_FRAGMENT);
                    }
                }, 500);
                break;
            case "回到首页2":
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        rbHome2.setChecked(true);
                    }
                }, 500);
                break;
            case "回到首页3":
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (BaseApplication.isUserLogin()) {
                            registerpermission(1002);
                        } else {
                            gotoLogin();
                        }
                    }
                }, 500);
                break;
            case "回到首页4":
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        rbHome4.setChecked(true);
                    }
                }, 500);
                break;
            case "回到首页5":
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        rbHome5.setChecked(true);
                    }
                }, 500);
                break;
            case "用户退出":
                // Checking the home tab moves the selection off the "mine" tab, which a logged-out
                // user cannot keep.
                rbHome1.setChecked(true);
                rbHome5.setChecked(false);
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        hidetitle();

        skiService = sharedPreferencesHelper.getString("skiState", "");
        LogUtil.error("skiService == " + skiService);

        // Either of these two state strings gives the highlighted track icon; any other value,
        // including the empty default, gives the plain icon.
        if ("轨迹服务运行中".equals(skiService) || "暂停轨迹服务".equals(skiService)) {
            iv_home3.setImageDrawable(getResources().getDrawable(R.mipmap.tab_icon_trajectory_pre));
        } else {
            iv_home3.setImageDrawable(getResources().getDrawable(R.mipmap.tab_icon_trajectory));
        }
    }

    /**
     * Clears the exit flag when the delayed message sent by onKeyDown arrives.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Onkey = false;
        }
    };
    /**
     * Set by the first back press and cleared 3 seconds later, so a second press inside that
     * window closes the activity.
     */
    private boolean Onkey = false;

    @Override
    protected void onDestroy() {
        // Unregisters from EventBus and releases the location client so neither still refers to
        // this activity after it is destroyed.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (mLocationClient != null) {
            mLocationClient.onDestroy();
            mLocationClient = null;
        }
        JPushSetUtil.getInstance().setPushMessage(false);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Double-back-to-exit: a press at 0 s sets Onkey and shows the toast; a press at 2 s
        // finishes the activity; with no second press, the message at 3 s resets the flag and the
        // next press asks again.
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            if (Onkey) {
                finish();
            } else {
                Onkey = true;
                Toast.makeText(MainActivity.this, "再按一次退出熊猫滑雪", Toast.LENGTH_SHORT).show();
                handler.sendEmptyMessageDelayed(0, 3 * 1000);
            }

            return true;                                //不执行父类点击事件
        }
        return super.onKeyDown(keyCode, event);
    }


    /**
     * The "<br/>" tags and each "。" in the update text become line breaks, so "A。<br/>B" turns
     * into "A\n\nB". The confirm callback builds the download URL and the file name from the
     * version, passes them to DownloadUtils and closes the dialog.
     */
    public void isUPdate(String UpVersion, String updateObj, int type) {
        if (promptDialog == null) {
            updateObj = updateObj.replace("<br/>", "\n");
            String fina = updateObj.replace("。", "\n");

            String titleMsg = "v" + UpVersion + "\n" + "版本更新";
            promptDialog = new UpDataVersionDialog(baseAct, R.style.DialogTheme,
                    titleMsg, type, fina,
                    view -> promptDialog.dismiss(), view -> {
                String downUrl = "https://www.skiapp.example/app/skiapp_v" + UpVersion + ".apk";
                String fileName = "pandaski_v" + UpVersion + ".apk";
                //下载apk
                DownloadUtils downloadUtils = new DownloadUtils(baseAct, downUrl, fileName);
                promptDialog.dismiss();
            });
            promptDialog.show();
            //获取屏幕尺寸
            Display display = baseAct.getWindowManager().getDefaultDisplay();
            // The width is set after show(), when the window exists; requireNonNull throws if the
            // dialog has no window, and the dialog is stretched to the full display width.
            WindowManager.LayoutParams lp = Objects.requireNonNull(promptDialog.getWindow()).getAttributes();
            lp.width = display.getWidth();
            promptDialog.getWindow().setAttributes(lp);
        } else {
            promptDialog.show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 10086 is only logged; code 300 reopens the update dialog with type 1, using
        // the version and text saved in preferences.
        if (requestCode == 10086) {
            LogUtil.error("设置了安装未知应用后的回调。。。");
        }
        if (requestCode == 300) {
            String UpDate_Version_Content = sharedPreferencesHelper.getString("UpDate_Version_Content", "");
            isUPdate(sharedPreferencesHelper.getString("UpDate_Version", ""), UpDate_Version_Content, 1);
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the result to EasyPermissions, which calls onPermissionsGranted or
        // onPermissionsDenied below.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        LogUtil.error("已经获得此权限！");

        if (requestCode == 1002) {
            // A running or paused track service brings the existing track home screen to the front
            // without creating a new one; any other state starts the track splash screen.
            if ("轨迹服务运行中".equals(skiService) || "暂停轨迹服务".equals(skiService)) {
                Intent intent = new Intent(this, trackHomeActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                startActivity(intent);
                this.overridePendingTransition(R.anim.down_to_up, R.anim.main_none);
            } else {
                startActivity(new Intent(this, trackSplashActivity.class)); // 滑雪首页
                this.overridePendingTransition(R.anim.down_to_up, R.anim.main_none);
            }
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        LogUtil.error("申请的权限被拒绝了，提醒用户去设置");
        // The settings dialog appears only when a permission was permanently denied; an ordinary
        // refusal is just logged.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            showPermissionDialog();
        }
    }

    /**
     * Created on first need and reused, so repeated denials do not stack new dialogs.
     */
    AlertDialog mPermissionDialog;

    /**
     * 显示系统权限说明 dialog
     */
    private void showPermissionDialog() {
        if (mPermissionDialog == null) {
            mPermissionDialog = new AlertDialog.Builder(this)
                    .setMessage("已禁用权限，请手动授予")
                    .setPositiveButton("设置", (dialog, which) -> {
                        // Opens this package's app details page in system settings so the user can
                        // grant the permission there.
                        Uri packageURI = Uri.parse("package:com.evrivex.pandaski");
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI);
                        startActivity(intent);

                        mPermissionDialog.cancel();
                    })
                    .setNegativeButton("取消", (dialog, which) -> mPermissionDialog.cancel())
                    .create();
        }
        mPermissionDialog.show();
    }

}
