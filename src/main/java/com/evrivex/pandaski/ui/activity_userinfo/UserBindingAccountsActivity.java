/*
 * Shows which sign-in methods (mobile, QQ, WeChat, Weibo) are bound to the account and lets the
 * user bind, release or change each one, or sign out. Each onResume calls getUserInfo, which fills
 * the four text views and the four string fields. onViewClicked reads those fields to choose
 * between starting a bind flow and asking to release a binding. QQ binding runs BaseUiListener,
 * initOpenidAndToken, updateUserInfo, mHandler and then ThirdBinding; Weibo binding runs from the
 * WBAuthActivity result in onActivityResult. All requests send the inherited map, so keys put
 * there by one call stay in place for later ones.
 */
package com.evrivex.pandaski.ui.activity_userinfo;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Display;
import android.view.View;
import android.widget.TextView;

import com.evrivex.pandaski.R;
import com.evrivex.pandaski.base.BaseAct;
import com.evrivex.pandaski.base.BaseApplication;
import com.evrivex.pandaski.bean.User;
import com.evrivex.pandaski.bean.userbean.UserBean;
import com.evrivex.pandaski.bean.userbean.UserCenter;
import com.evrivex.pandaski.http.BlogService;
import com.evrivex.pandaski.http.RetrofitCallback;
import com.evrivex.pandaski.http.RetrofitManager;
import com.evrivex.pandaski.http.WrapperRspEntity;
import com.evrivex.pandaski.ui.activity_home.MainActivity;
import com.evrivex.pandaski.ui.login.BinDingActivity;
import com.evrivex.pandaski.util.FinishActivityManager;
import com.evrivex.pandaski.util.LogUtil;
import com.evrivex.pandaski.view.ButtonDialog;
import com.evrivex.pandaski.view.PromptDialog;
import com.evrivex.pandaski.wbapi.WBAuthActivity;
import com.google.gson.Gson;
import com.tencent.connect.UserInfo;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import org.json.JSONException;
import org.json.JSONObject;

import butterknife.BindView;
import butterknife.OnClick;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 绑定账号
 */
public class UserBindingAccountsActivity extends BaseAct {
    @BindView(R.id.tvPhone)
    TextView tvPhone;
    @BindView(R.id.tvQQ)
    TextView tvQQ;
    @BindView(R.id.tvWB)
    TextView tvWB;
    @BindView(R.id.tvWx)
    TextView tvWx;

    /**
     * An empty string means the method is unbound. onViewClicked, ThirdRelease and the getUserInfo
     * callback all read these four fields.
     */
    private String mobile = "";
    private String UserQQ = "";
    private String UserWX = "";
    private String UserWB = "";
    /**
     * Holds the provider whose flow was started last. onActivityResult switches on it, and while
     * it is null every result is ignored.
     */
    private String LoginType;
    /**
     * Built on first use by ButtonDialog() and reused after that.
     */
    private ButtonDialog buttonDialog;
    private PromptDialog dialog;
    //qq
    private BaseUiListener listener = new BaseUiListener();
    /**
     * Set by initOpenidAndToken from the QQ login response and read by mHandler when it sends the
     * QQ binding.
     */
    private String userid;
    private String token;
    private UserInfo userInfo;

    /**
     * A message with what 1 finishes the activity; the QQ release success callback posts it.
     */
    final android.os.Handler handler = new android.os.Handler() {
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    finish();
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Registers the screen so that finishAllActivity on sign-out also closes it.
        FinishActivityManager.getManager().addActivity(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes on every resume, so the rows are current after returning from BinDingActivity
        // or a provider login.
        getUserInfo();
    }
    @Override
    protected void initTitleView() {
        setTvTextTitle("帐号与安全");
        getIvLeftImage().setVisibility(View.VISIBLE);
        getIvLeftImage().setOnClickListener(v -> onBackPressed());
    }

    @Override
    protected void initDetail() {

    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_user_binding_accounts;
    }

    /**
     * Every provider row works the same way: if its field is empty the bind flow starts, otherwise
     * a release confirmation opens. WeChat is the exception, because it first requires the WeChat
     * client to be installed.
     */
    @OnClick({R.id.llBangding, R.id.tvQQ, R.id.tvWB, R.id.tvWx, R.id.tvSignOut})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.llBangding:
                if (TextUtils.isEmpty(mobile)) {
                    // Passes a title to BinDingActivity. This file sends "绑定" to bind, "换绑" to
                    // change and "解绑" to release.
                    bundle.putString("title", "绑定");
                    StartActivity(BinDingActivity.class, bundle);
                } else {
                    ButtonDialog();
                }
                break;
            case R.id.tvQQ:
                if (TextUtils.isEmpty(UserQQ)) {
                    LoginType = "qq";
                    // The new Tencent instance is stored in BaseApplication, where
                    // initOpenidAndToken and updateUserInfo read it; the login result reaches
                    // listener.
                    BaseApplication.mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", this);
                    BaseApplication.mTencent.login(this, "get_simple_userinfo", listener);
                } else {
                    isSelect("qq", "确认解除QQ绑定吗？");
                }
                break;
            case R.id.tvWB:
                if (TextUtils.isEmpty(UserWB)) {
                    LoginType = "sina";
                    Intent intent = new Intent(this, WBAuthActivity.class);
                    intent.putExtra("authLogin", "sinaAuthLogin");
                    // The sina branch of onActivityResult only accepts results with request code
                    // 21.
                    startActivityForResult(intent, 21);
                } else {
                    isSelect("wb", "确认解除微博绑定吗？");
                }
                break;
            case R.id.tvWx:
                // LoginType is set before the install check, so any later activity result triggers
                // the wx branch refresh even when the client is missing.
                LoginType = "wx";
                if (BaseApplication.iwxapi.isWXAppInstalled()) {
                    if (TextUtils.isEmpty(UserWX)) {
                        SendAuth.Req req = new SendAuth.Req();
                        req.scope = "snsapi_userinfo";
                        // The request goes out through the application-wide iwxapi with state
                        // "bind". This screen shows the outcome when onActivityResult or onResume
                        // calls getUserInfo.
                        req.state = "bind";
                        BaseApplication.iwxapi.sendReq(req);
                    } else {
                        isSelect("wx", "确认解除微信绑定吗？");
                    }
                } else {
                    showToastShort("您还未安装微信客户端");
                }
                break;
            case R.id.tvSignOut:
                // Signing out clears stored preferences and the request map, closes every
                // registered activity, then opens MainActivity.
                sharedPreferencesHelper.clear();
                map.clear();
                FinishActivityManager.getManager().finishAllActivity();
                StartActivity(MainActivity.class, bundle);
                break;
        }
    }

    public void getUserInfo() {
        // Sends the whole shared map, including any type or third_* keys left by earlier binding
        // or release calls.
        Call<WrapperRspEntity<UserCenter>> userCenter = RetrofitManager.getInstance().createReq(BlogService.class).getUserCenter(map);
        userCenter.enqueue(new RetrofitCallback<UserCenter>(baseAct) {

            @Override
            public void onRes(Call<WrapperRspEntity<UserCenter>> call, Response<WrapperRspEntity<UserCenter>> response) {
                // Status 1 fills the rows. Statuses 3 and 9 are handled the same way: the stored
                // session and map are cleared and the screen closes. Any other status changes
                // nothing.
                switch (response.body().getStatus()){
                    case 1:{
                        if (response.body().getData() == null){
                            showToastShort("获取用户数据失败");
                        }else {
                            if (response.body().getData() != null) {
                                // A binding field is written only when the server value is
                                // non-empty. Otherwise the row shows "未绑定" in gray; mobile is
                                // cleared, while the other fields keep any earlier value and are
                                // reset only in isSelect.
                                if (response.body().getData().user_info.mobile != null&& ! "".equals(response.body().getData().user_info.mobile)) {
                                    mobile = response.body().getData().user_info.mobile;
                                    tvPhone.setText(response.body().getData().user_info.mobile);
                                    tvPhone.setTextColor(getResources().getColor(R.color.color_black_gray_text_all));
                                } else {
                                    mobile = "";
                                    tvPhone.setText("未绑定");
                                    tvPhone.setTextColor(getResources().getColor(R.color.color_gray_text_all));
                                }
                                if (response.body().getData().user_info.weixin != null && ! "".equals(response.body().getData().user_info.weixin)) {
                                    UserWX = response.body().getData().user_info.weixin;
                                    tvWx.setText(response.body().getData().user_info.weixin);
                                    tvWx.setTextColor(getResources().getColor(R.color.color_black_gray_text_all));
                                } else {
                                    tvWx.setText("未绑定");
                                    tvWx.setTextColor(getResources().getColor(R.color.color_gray_text_all));
                                }
                                if (response.body().getData().user_info.qq != null&& ! "".equals(response.body().getData().user_info.qq)) {
                                    UserQQ = response.body().getData().user_info.qq;
                                    tvQQ.setText(response.body().getData().user_info.qq);
                                    tvQQ.setTextColor(getResources().getColor(R.color.color_black_gray_text_all));
                                } else {
                                    tvQQ.setText("未绑定");
                                    tvQQ.setTextColor(getResources().getColor(R.color.color_gray_text_all));
                                }
                                if (response.body().getData().user_info.weibo != null && ! "".equals(response.body().getData().user_info.weibo)) {
                                    UserWB = response.body().getData().user_info.weibo;
                                    tvWB.setText(response.body().getData().user_info.weibo);
                                    tvWB.setTextColor(getResources().getColor(R.color.color_black_gray_text_all));
                                } else {
                                    tvWB.setText("未绑定");
                                    tvWB.setTextColor(getResources().getColor(R.color.color_gray_text_all));
                                }
                            }
                        }}
                    break;
                    case 3:{
                        sharedPreferencesHelper.clear();
                        map.clear();
                        baseAct.finish();
                    }
                    break;
                    case 9:{
                        sharedPreferencesHelper.clear();
                        map.clear();
                        baseAct.finish();
                    }
                    break;
                }
            }
            @Override
            public void onErr(Call<WrapperRspEntity<UserCenter>> call, Throwable t) {
                // On a network failure only a toast appears; the fields and rows keep their
                // previous values.
                showToastShort ("获取数据异常");
            }
        });
    }

    /**
     * On first use the dialog gets two actions: change the phone binding in BinDingActivity, or
     * release it through isSelect with an empty tag, which falls to isSelect's default branch.
     */
    public void ButtonDialog() {
        if (buttonDialog == null) {
            buttonDialog = new ButtonDialog(baseAct, R.style.DialogTheme, (view) -> {
                buttonDialog.dismiss();
                bundle.putString("title", "换绑");
                StartActivity(BinDingActivity.class, bundle);
            }, (view) -> {
                isSelect("", "确定解除绑定手机号吗？");
                buttonDialog.dismiss();
            });
            buttonDialog.show();
            // The width is set after show() so the dialog window exists. Later calls reuse the
            // same dialog, so this only needs to run once.
            Display d = baseAct.getWindowManager().getDefaultDisplay(); //为获取屏幕宽、高
            android.view.WindowManager.LayoutParams p = buttonDialog.getWindow().getAttributes();  //获取对话框当前的参数值
            p.width = d.getWidth(); //宽度设置为屏幕
            buttonDialog.getWindow().setAttributes(p);     //设置生效
        } else {
            buttonDialog.show();
        }
    }

    /**
     * Builds a new PromptDialog on every call. The first button only dismisses it; the second acts
     * on the tag. For example, "wb" calls ThirdRelease("sina", "weibo"), which sends type "weibo".
     */
    public void isSelect(String tag, String msg) {
        dialog = new PromptDialog(baseAct, R.style.DialogTheme, msg, (view) -> {
            dialog.dismiss();
        }, (view) -> {
            switch (tag) {
                case "qq":
                    // ThirdRelease only enqueues the request. The field is cleared and getUserInfo
                    // runs right away, without waiting for the reply. If the release was refused,
                    // the refresh sets the field again from the server value.
                    ThirdRelease("qq", "qq");
                    dialog.dismiss();
                    UserQQ = "";
                    getUserInfo();
                    break;
                case "wx":
                    ThirdRelease("wx", "weixin");
                    dialog.dismiss();
                    UserWX = "";
                    getUserInfo();
                    break;
                case "wb":
                    ThirdRelease("sina", "weibo");
                    dialog.dismiss();
                    UserWB = "";
                    getUserInfo();
                    break;
                default:
                    // Releasing the mobile number sends no request here; BinDingActivity handles
                    // it with the "解绑" title.
                    bundle.putString("title", "解绑");
                    StartActivity(BinDingActivity.class, bundle);
                    dialog.dismiss();
                    break;
            }
        });
        dialog.show();
        // Stretches the dialog to the screen width after showing it, the same way ButtonDialog()
        // does.
        Display d = baseAct.getWindowManager().getDefaultDisplay(); //为获取屏幕宽、高
        android.view.WindowManager.LayoutParams p = dialog.getWindow().getAttributes();  //获取对话框当前的参数值
        p.width = d.getWidth(); //宽度设置为屏幕
        dialog.getWindow().setAttributes(p);     //设置生效
    }

    /**
     * Receives the QQ profile JSON as a what-0 message. Binding is sent only when the JSON has a
     * nickname and an openid was stored at login; it passes the nickname and the figureurl_qq_2
     * avatar.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                JSONObject jo = (JSONObject) msg.obj;
                if (jo.has("nickname")) {
                    Gson gson = new Gson();
                    User qqUser = gson.fromJson(jo.toString(), User.class);
                    if (qqUser != null && userid != null && !userid.equals("")) {
                        ThirdBinding("qq", "qq", userid, token, qqUser.getNickname(), qqUser.getFigureurl_qq_2());
                    }
                }
            }
        }
    };

    /**
     * The parameter LoginType hides the field of the same name. The five keys stay in the shared
     * map after this call. The "wx" branch sends nothing, and other values only fill the map.
     */
    public void ThirdBinding(String LoginType, String type, String third_id, String third_token, String third_name, String third_img) {
        map.put("type", type);
        map.put("third_id", third_id);
        map.put("third_token", third_token);
        map.put("third_name", third_name);
        map.put("third_img", third_img);

        switch (LoginType) {
            case "wx":

                break;
            case "sina":
                RetrofitManager.getInstance().createReq(BlogService.class).ThirdBinding(map).enqueue(new Callback<WrapperRspEntity<UserBean>>() {
                    @Override
                    public void onResponse(Call<WrapperRspEntity<UserBean>> call, Response<WrapperRspEntity<UserBean>> response) {
                        // Success means the status equals RetrofitManager.CODE. On success the row
                        // and UserWB take the server's weibo value; either way the server message
                        // is shown.
                        if (response.body().getStatus() == RetrofitManager.CODE) {
                            tvWB.setText(response.body().getData().user.weibo);
                            tvWB.setTextColor(getResources().getColor(R.color.color_black_gray_text_all));
                            UserWB = response.body().getData().user.weibo;
                            showToastShort(response.body().getMsg());
                        } else {
                            showToastShort(response.body().getMsg());
                        }
                    }

                    @Override
                    public void onFailure(Call<WrapperRspEntity<UserBean>> call, Throwable t) {
                        showToastShort("绑定失败");

                    }
                });
                break;
            case "qq":
                RetrofitManager.getInstance().createReq(BlogService.class).ThirdBinding(map).enqueue(new Callback<WrapperRspEntity<UserBean>>() {
                    @Override
                    public void onResponse(Call<WrapperRspEntity<UserBean>> call, Response<WrapperRspEntity<UserBean>> response) {
                        // Same as the sina branch, but it updates the QQ row and UserQQ from the
                        // returned user.
                        if (response.body().getStatus() == RetrofitManager.CODE) {
                            tvQQ.setText(response.body().getData().user.qq);
                            tvQQ.setTextColor(getResources().getColor(R.color.color_black_gray_text_all));
                            UserQQ = response.body().getData().user.qq;
                            showToastShort(response.body().getMsg());
                        } else {
                            showToastShort(response.body().getMsg());
                        }
                    }

                    @Override
                    public void onFailure(Call<WrapperRspEntity<UserBean>> call, Throwable t) {
                        showToastShort("绑定失败");

                    }
                });
                break;
        }

    }

    public void ThirdRelease(String type, String LoginType) {
        // A release request is sent only when another of mobile, WeChat, QQ and Weibo stays bound.
        // This runs before isSelect clears the field, so the binding being removed still counts.
        if (("".equals(UserWX) ? 0 : 1) + ("".equals(UserQQ) ? 0 : 1) + ("".equals(UserWB) ? 0 : 1) + ("".equals(mobile) ? 0 : 1) > 1) {
            map.put("type", LoginType);
            switch (type) {
                case "qq":
                    RetrofitManager.getInstance().createReq(BlogService.class).ThirdRelease(map).enqueue(new Callback<WrapperRspEntity<UserBean>>() {
                        @Override
                        public void onResponse(Call<WrapperRspEntity<UserBean>> call, Response<WrapperRspEntity<UserBean>> response) {
                            if (response.body().getStatus() == RetrofitManager.CODE) {
                                showToastShort(response.body().getMsg());
                                // The QQ branch finishes through the handler's what-1 message,
                                // while the wx and sina branches call finish() directly. On
                                // success each branch closes the screen.
                                Message msg = new Message();
                                msg.what = 1;
                                handler.sendMessage(msg);
                            } else {
                                showToastShort(response.body().getMsg());
                            }
                        }

                        // A failed release request shows nothing.
                        @Override
                        public void onFailure(Call<WrapperRspEntity<UserBean>> call, Throwable t) {

                        }
                    });
                    break;
                case "wx":
                    RetrofitManager.getInstance().createReq(BlogService.class).ThirdRelease(map).enqueue(new Callback<WrapperRspEntity<UserBean>>() {
                        @Override
                        public void onResponse(Call<WrapperRspEntity<UserBean>> call, Response<WrapperRspEntity<UserBean>> response) {
                            if (response.body().getStatus() == RetrofitManager.CODE) {
                                // Here finish() runs before the toast; in the sina branch the
                                // toast comes first.
                                finish();
                                showToastShort(response.body().getMsg());
                            } else {
                                showToastShort(response.body().getMsg());
                            }
                        }

                        @Override
                        public void onFailure(Call<WrapperRspEntity<UserBean>> call, Throwable t) {

                        }
                    });
                    break;
                case "sina":

                    RetrofitManager.getInstance().createReq(BlogService.class).ThirdRelease(map).enqueue(new Callback<WrapperRspEntity<UserBean>>() {
                        @Override
                        public void onResponse(Call<WrapperRspEntity<UserBean>> call, Response<WrapperRspEntity<UserBean>> response) {
                            if (response.body().getStatus() == RetrofitManager.CODE) {
                                showToastShort(response.body().getMsg());
                                finish();
                            } else {
                                showToastShort(response.body().getMsg());
                            }
                        }

                        @Override
                        public void onFailure(Call<WrapperRspEntity<UserBean>> call, Throwable t) {

                        }
                    });
                    break;
            }

        } else {
            showToastShort("至少保留一种绑定方式");
        }
    }

    //QQ登录回调
    private class BaseUiListener implements IUiListener {
        @Override
        public void onComplete(Object response) {
            // Parses the login response, stores the openid and token, then asks for the QQ
            // profile. A response that is not valid JSON is only printed.
            LogUtil.debug("获取数据成功");
            JSONObject obj = null;
            try {
                obj = new JSONObject(response.toString());
                initOpenidAndToken(obj);
                updateUserInfo();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onError(UiError e) {
            // Shows the SDK's error code, message and detail.
            showToastShort("onError:code:" + e.errorCode + ", msg:" + e.errorMessage + ", detail:" + e.errorDetail);
        }

        @Override
        public void onCancel() {
            showToastShort("onCancel");
        }
    }

    private void updateUserInfo() {
        // The profile is only requested when the Tencent instance exists and its session is valid,
        // which depends on initOpenidAndToken having set the token.
        if (BaseApplication.mTencent != null && BaseApplication.mTencent.isSessionValid()) {
            IUiListener listener = new IUiListener() {
                @Override
                public void onError(UiError e) {
                    LogUtil.debug("qq返回错误" + e.toString());
                }

                @Override
                public void onComplete(final Object response) {
                    // Hands the profile to mHandler with what 0, so the parsing and the binding
                    // call run in its handleMessage.
                    Message msg = new Message();
                    msg.obj = response;
                    msg.what = 0;
                    mHandler.sendMessage(msg);
                }

                @Override
                public void onCancel() {

                }
            };
            // Builds UserInfo from the token of the current Tencent session and requests the
            // profile with the listener above.
            userInfo = new UserInfo(this, BaseApplication.mTencent.getQQToken());
            userInfo.getUserInfo(listener);

        }
    }

    /**
     * 保存QQ登录返回的openid和token
     */
    public void initOpenidAndToken(JSONObject jsonObject) {
        try {
            token = jsonObject.getString("access_token");
            String expires = jsonObject.getString("expires_in");
            userid = jsonObject.getString("openid");
            if (!TextUtils.isEmpty(token) && !TextUtils.isEmpty(expires)
                    && !TextUtils.isEmpty(userid)) {
                BaseApplication.mTencent.setAccessToken(token, expires);
                BaseApplication.mTencent.setOpenId(userid);
            }
        } catch (Exception e) {
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // No provider flow has started, so the result is ignored.
        if (LoginType == null) {
            return;
        }
        switch (LoginType) {
            case "qq":
                // Passes the QQ result to listener, which starts the token and profile steps.
                Tencent.handleResultData(data, listener);
                break;
            case "wx":
                // WeChat results only trigger a refresh of the bindings.
                getUserInfo();

                break;
            case "sina":
                // A Weibo result is taken only with request code 21, RESULT_CANCELED and non-null
                // data. The "auth_sina" bundle must also contain a non-empty name; then sid,
                // stoken, name and savatar are sent with type "weibo".
                if (requestCode == 21 && resultCode == RESULT_CANCELED && data != null) {
                    Bundle bundle = data.getBundleExtra("auth_sina");
                    if (bundle != null && bundle.getString("name") != null && !"".equals(bundle.getString("name")) ) {
                        ThirdBinding("sina", "weibo", bundle.getString("sid"), bundle.getString("stoken"), bundle.getString("name"), bundle.getString("savatar"));
                    }
                }
                break;
        }
    }
}
