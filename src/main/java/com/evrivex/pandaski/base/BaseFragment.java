package com.evrivex.pandaski.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evrivex.pandaski.ui.activity_web.WebActivity;
import com.evrivex.pandaski.ui.login.LoginActivity;
import com.evrivex.pandaski.util.GlideImageLoader;
import com.evrivex.pandaski.util.SharedPreferencesHelper;

import java.util.HashMap;
import java.util.Map;

import butterknife.ButterKnife;

/**
 * Base fragment: inflates getLayoutId(), binds the committed *_ViewBinding and then calls
 * initData().
 */
public abstract class BaseFragment extends Fragment {

    /**
     * Page opened by goToWeb (the same one the home banner opens).
     */
    private static final String WEB_HOME_URL = "https://test.example/app/#/home";

    public Activity mActivity;
    /**
     * The arguments, or an empty Bundle when there are none.
     */
    public Bundle bundle;
    /**
     * Request parameters. The interceptor adds user_id, session and the device fields itself.
     */
    public Map<String, Object> map = new HashMap<>();
    public GlideImageLoader imageLoader = new GlideImageLoader();
    public SharedPreferencesHelper sharedPreferencesHelper;

    protected abstract int getLayoutId();

    protected abstract void initData();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mActivity = getActivity();
        sharedPreferencesHelper = SharedPreferencesHelper.getInstance(context);
        bundle = getArguments();
        if (bundle == null) {
            bundle = new Bundle();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        ButterKnife.bind(this, view);
        initData();
        return view;
    }

    public void gotoLogin() {
        startActivity(new Intent(mActivity, LoginActivity.class));
    }

    /**
     * Opens the web home page in WebActivity.
     */
    public void goToWeb() {
        Intent intent = new Intent(mActivity, WebActivity.class);
        intent.putExtra("form", "");
        intent.putExtra("title", "");
        intent.putExtra("url", WEB_HOME_URL);
        startActivity(intent);
    }
}
