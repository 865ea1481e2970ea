/*
 * Helps the user grant two background-running permissions for ski tracking, and paints each
 * granted one's button blue. The first button opens a brand-specific settings page through
 * ManufacturersUtils and records this in the 'isSkiPermission' preference. The second asks the
 * system to exempt the app from battery optimization and checks again when the user returns. When
 * opened with 'form' equal to '轨迹启动页', onResume closes the screen once both are in place.
 */
package com.evrivex.pandaski.skitrack.track_ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import com.evrivex.pandaski.R;
import com.evrivex.pandaski.base.BaseAct;
import com.evrivex.pandaski.skitrack.track_ui.trackHome.Utils.ManufacturersUtils;
import com.evrivex.pandaski.util.LogToast;

/**
 * 滑雪轨迹权限
 */
public class trackSkiPermissionSettingActivity extends BaseAct {

    TextView tvOne;
    TextView tvTwo;

    /**
     * isSelect mirrors the stored 'isSkiPermission' flag. It is not checked against any system
     * state; it only records that the user was sent to the settings page.
     */
    private boolean isSelect = false;
    /**
     * FROM is replaced in initDetail. getStringExtra returns null when the extra is absent, and
     * the constant-first equals in onResume handles that null.
     */
    private String FROM = "";

    @Override
    protected int getContentViewId() {
        return R.layout.activity_track_ski_permission_setting;
    }

    @Override
    protected void initDetail() {
        FROM = getIntent().getStringExtra("form");
        // Only a granted state is painted. Otherwise the button keeps its layout background.
        boolean isPermission = ManufacturersUtils.isIgnoringBatteryOptimizations(baseAct);
        if (isPermission) {
            tvTwo.setBackgroundResource(R.drawable.bg_radius_blue_solid_setting);
        }
        isSelect=sharedPreferencesHelper.getBoolean("isSkiPermission",false);
        if (isSelect){
            tvOne.setBackgroundResource(R.drawable.bg_radius_blue_solid_setting);
        }
    }

    @Override
    protected void initTitleView() {
        setTvTextTitle("滑雪轨迹权限设置");
        getIvLeftImage().setVisibility(View.VISIBLE);
        getIvLeftImage().setOnClickListener(view -> onBackPressed());
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvOne:
                // Once isSelect is true, this button only shows a toast, and nothing in this class
                // sets it back to false.
                if (isSelect){
                    LogToast.showToastShort(baseAct,"已开启该权限");
                }else {
                    String brand = Build.BRAND;
                    // The brand is matched in lower case, and huawei and honor share one page. Any
                    // other brand opens nothing, yet the flag below is still set.
                    switch (brand.toLowerCase()) {
                        case "huawei":
                        case "honor":
                            ManufacturersUtils.goHuaweiSetting(baseAct);// 跳转华为设置页面
                            break;
                        case "xiaomi":
                            ManufacturersUtils.goXiaomiSetting(baseAct);
                            break;
                        case "oppo":
                            ManufacturersUtils.goOPPOSetting(baseAct);
                            break;
                        case "vivo":
                            ManufacturersUtils.goVIVOSetting(baseAct);
                            break;
                        case "meizu":
                            ManufacturersUtils.goMeizuSetting(baseAct);
                            break;
                        case "samsung":
                            ManufacturersUtils.goSamsungSetting(baseAct);
                            break;
                        case "letv":
                            ManufacturersUtils.goLetvSetting(baseAct);
                            break;
                        case "smartisan":
                            ManufacturersUtils.goSmartisanSetting(baseAct);
                            break;
                    }
                    // The flag is set as soon as the settings page is launched, not after the user
                    // returns, so onResume already sees it on the way back.
                    isSelect=true;
                    sharedPreferencesHelper.putBoolean("isSkiPermission",true);
                }
                break;
            case R.id.tvTwo:
                boolean isResult = ManufacturersUtils.isIgnoringBatteryOptimizations(baseAct);
                if (isResult) {
                    LogToast.showToastShort(baseAct, "已开启该权限");
                    return;
                }
                // The system request needs a package URI naming this app. Request code 1002 lets
                // onActivityResult recognize the reply.
                Intent batteryOptimizationIntent = new Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS);
                batteryOptimizationIntent.setData(Uri.parse("package:" + getPackageName()));
                startActivityForResult(batteryOptimizationIntent, 1002);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is ignored. The optimization state is queried again, since that state decides
        // the button colour.
        if (requestCode == 1002) {
            boolean isResult = ManufacturersUtils.isIgnoringBatteryOptimizations(baseAct);
            if (isResult) {
                tvTwo.setBackgroundResource(R.drawable.bg_radius_blue_solid_setting);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Example: opened from the splash with isSelect already true. When the user returns from
        // the battery dialog, onResume repaints tvOne, the battery check passes, and the screen
        // closes back to the splash.
        if ("轨迹启动页".equals(FROM)) {
            if (isSelect) {
                tvOne.setBackgroundResource(R.drawable.bg_radius_blue_solid_setting);
                boolean isResult = ManufacturersUtils.isIgnoringBatteryOptimizations(baseAct);
                if (isResult){
                    onBackPressed();
                }
            }
        }
    }
}
