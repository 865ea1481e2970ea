package com.evrivex.pandaski.base;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evrivex.pandaski.R;
import com.evrivex.pandaski.ui.login.LoginActivity;
import com.evrivex.pandaski.util.GlideImageLoader;
import com.evrivex.pandaski.util.LogToast;
import com.evrivex.pandaski.util.SharedPreferencesHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import butterknife.ButterKnife;

/**
 * Base screen: a title bar (back image, title, right image, right text, bottom line) above a
 * frame that holds getContentViewId(). After binding the views it calls initTitleView() and then
 * initDetail().
 */
public abstract class BaseAct extends AppCompatActivity {

    /**
     * Runtime permissions the app asks for in registerpermission.
     */
    private static final String[] PERMISSIONS = {
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA
    };

    public BaseAct baseAct;
    /**
     * The Intent's extras, or an empty Bundle when it has none.
     */
    public Bundle bundle;
    /**
     * Request parameters. The interceptor adds user_id, session and the device fields itself.
     */
    public Map<String, Object> map = new HashMap<>();
    public SharedPreferencesHelper sharedPreferencesHelper;
    public GlideImageLoader imageLoader;

    private RelativeLayout customToolbar;
    private ImageView ivLeftImage;
    private TextView tvTextTitle;
    private ImageView ivRightImage;
    private TextView tvRightText;
    private View customToolbarBottomLine;

    /**
     * Layout placed under the title bar; 0 means no content.
     */
    protected abstract int getContentViewId();

    protected abstract void initTitleView();

    protected abstract void initDetail();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        baseAct = this;
        bundle = getIntent().getExtras();
        if (bundle == null) {
            bundle = new Bundle();
        }
        sharedPreferencesHelper = SharedPreferencesHelper.getInstance(this);
        imageLoader = new GlideImageLoader();

        setContentView(R.layout.base_activity);
        customToolbar = findViewById(R.id.base_toolbar);
        ivLeftImage = findViewById(R.id.base_iv_left);
        tvTextTitle = findViewById(R.id.base_tv_title);
        ivRightImage = findViewById(R.id.base_iv_right);
        tvRightText = findViewById(R.id.base_tv_right);
        customToolbarBottomLine = findViewById(R.id.base_bottom_line);
        ivLeftImage.setOnClickListener(v -> onBackPressed());

        if (getContentViewId() != 0) {
            FrameLayout content = findViewById(R.id.base_content);
            LayoutInflater.from(this).inflate(getContentViewId(), content, true);
        }
        ButterKnife.bind(this);

        initTitleView();
        initDetail();
    }

    /**
     * Hides the title bar and its bottom line.
     */
    public void hidetitle() {
        customToolbar.setVisibility(View.GONE);
        customToolbarBottomLine.setVisibility(View.GONE);
    }

    public void setTvTextTitle(String title) {
        tvTextTitle.setText(title);
    }

    public TextView getTvTextTitle() {
        return tvTextTitle;
    }

    /**
     * Sets the back image and shows it.
     */
    public void setIvLeftImage(int resId) {
        ivLeftImage.setImageResource(resId);
        ivLeftImage.setVisibility(View.VISIBLE);
    }

    public ImageView getIvLeftImage() {
        return ivLeftImage;
    }

    /**
     * Sets the right image and shows it.
     */
    public void setIvRightImage(int resId) {
        ivRightImage.setImageResource(resId);
        ivRightImage.setVisibility(View.VISIBLE);
    }

    public ImageView getIvRightImage() {
        return ivRightImage;
    }

    /**
     * Sets the right text and shows it.
     */
    public void setTvRightText(String text) {
        tvRightText.setText(text);
        tvRightText.setVisibility(View.VISIBLE);
    }

    public TextView getTvRightText() {
        return tvRightText;
    }

    public RelativeLayout getCustomToolbar() {
        return customToolbar;
    }

    public View getCustomToolbarBottomLine() {
        return customToolbarBottomLine;
    }

    /**
     * Hides the system navigation bar (the bottom virtual keys); a swipe shows it for a moment.
     */
    public void setBottomMenuHide() {
        View decorView = getWindow().getDecorView();
        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
    }

    /**
     * Starts cls with the given extras (none when null).
     */
    public void StartActivity(Class<?> cls, Bundle extras) {
        Intent intent = new Intent(this, cls);
        if (extras != null) {
            intent.putExtras(extras);
        }
        startActivity(intent);
    }

    /**
     * Asks for the app's runtime permissions. The result arrives in onRequestPermissionsResult
     * with requestCode; when everything is already granted it is delivered at once.
     */
    public void registerpermission(int requestCode) {
        List<String> missing = new ArrayList<>();
        for (String permission : PERMISSIONS) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            int[] grantResults = new int[PERMISSIONS.length];
            for (int i = 0; i < grantResults.length; i++) {
                grantResults[i] = PackageManager.PERMISSION_GRANTED;
            }
            onRequestPermissionsResult(requestCode, PERMISSIONS.clone(), grantResults);
        } else {
            ActivityCompat.requestPermissions(this, missing.toArray(new String[0]), requestCode);
        }
    }

    /**
     * True when the activity is gone or going, so it must not be used for Glide or dialogs.
     */
    public boolean isDestroy(Activity activity) {
        return activity == null || activity.isFinishing() || activity.isDestroyed();
    }

    public void showToastShort(String msg) {
        LogToast.showToastShort(this, msg);
    }

    public void gotoLogin() {
        startActivity(new Intent(this, LoginActivity.class));
    }
}
