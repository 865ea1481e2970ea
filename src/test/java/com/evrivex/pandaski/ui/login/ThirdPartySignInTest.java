package com.evrivex.pandaski.ui.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.evrivex.pandaski.AppTest;
import com.evrivex.pandaski.R;
import com.evrivex.pandaski.base.BaseApplication;
import com.evrivex.pandaski.ui.activity_home.MainActivity;
import com.evrivex.pandaski.wbapi.WBAuthActivity;
import com.evrivex.pandaski.wxapi.WXEntryActivity;
import com.google.gson.JsonObject;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.tauth.Tencent;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import static com.evrivex.pandaski.ui.login.Steps.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** WeChat, QQ and Weibo sign-in through their stand-ins, signed in as the run's accounts or not installed. */
public class ThirdPartySignInTest extends AppTest {


    /** The Intent the WeChat app sends back to WXEntryActivity after the user allowed a sign-in (code, state). */
    public static Intent fromWeChat(String code, String state) throws Exception {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = 0;
        resp.code = code;
        resp.state = state;
        Bundle b = new Bundle();
        resp.toBundle(b);
        String content = "weixin://sendresp?appid=" + BaseApplication.WX_APP_ID;
        int sdk = 0x27000D41;
        byte[] checksum = (byte[]) Class.forName("com.tencent.mm.opensdk.channel.a.a")
                .getMethod("a", String.class, int.class, String.class).invoke(null, content, sdk, "com.tencent.mm");
        return new Intent(RuntimeEnvironment.getApplication(), WXEntryActivity.class).putExtras(b)
                .putExtra("_mmessage_content", content).putExtra("_mmessage_sdkVersion", sdk)
                .putExtra("_mmessage_appPackage", "com.tencent.mm").putExtra("_mmessage_checksum", checksum)
                .putExtra("wx_token_key", "com.tencent.mm.openapi.token");
    }

    /** A sign-in code WeChat hands out for one of its users. */
    public static String weChatCode(String openid, String nickname) {
        String code = "code-" + openid;
        Steps.row(server, "wx_codes", "code", code, "openid", openid, "nickname", nickname, "headimgurl", "");
        return code;
    }

    @Test
    public void weChatSignInCreatesTheAccountAndTheLoginScreenOpensMain() throws Exception {
        ActivityController<LoginActivity> c = Robolectric.buildActivity(LoginActivity.class).setup();
        LoginActivity login = c.get();
        tap(login, R.id.btn_wx_login);
        Steps.waitToast("您还未安装微信客户端");

        String openid = "oWX" + Steps.newPhone();
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class, fromWeChat(weChatCode(openid, "微信滑雪客"), "login")).setup().get();
        waitFor(entry::isFinishing);
        JsonObject u = server.db.find("users", "weixin", openid);
        assertNotNull(u);
        assertEquals("微信滑雪客", u.get("nickname").getAsString());
        assertEquals(u.get("id").getAsString(), BaseApplication.sharedPreferencesHelper.getString("user_id", ""));
        c.pause().resume();
        assertEquals(MainActivity.class.getName(), nextStarted(login).getComponent().getClassName());
    }

    @Test
    public void withoutASignInTheLoginScreenStaysAfterTheWeChatButton() {
        ActivityController<LoginActivity> c = Robolectric.buildActivity(LoginActivity.class).setup();
        tap(c.get(), R.id.btn_wx_login);
        Steps.waitToast("您还未安装微信客户端");
        c.pause().resume();
        waitFor(() -> true);
        assertNull(shadowOf(c.get()).getNextStartedActivity());
        assertTrue(!c.get().isFinishing());
    }

    /** Runs the Weibo sign-in screen the caller has just started for a result and hands its result back, as the system would. */
    public static void weibo(Activity caller) {
        ShadowActivity.IntentForResult auth = shadowOf(caller).getNextStartedActivityForResult();
        assertEquals(21, auth.requestCode);
        shadowOf(caller).getNextStartedActivity();
        WBAuthActivity weibo = Robolectric.buildActivity(WBAuthActivity.class, auth.intent).setup().get();
        waitFor(weibo::isFinishing);
        shadowOf(caller).receiveResult(auth.intent, shadowOf(weibo).getResultCode(), shadowOf(weibo).getResultIntent());
    }

    /**
     * Signs in twice from the login screen while the provider's app is signed in as the account the setting names:
     * the first sign-in makes the user whose field is id, with that nickname, and opens main; the second reaches the same user.
     */
    private static void signsInTwiceAsOneUser(Runnable signIn, LoginActivity login, String setting, String account,
                                              String field, String id, String nickname) {
        System.setProperty(setting, account);
        try {
            signIn.run();
            assertEquals(MainActivity.class.getName(), nextStarted(login).getComponent().getClassName());
            JsonObject u = server.db.find("users", field, id);
            assertEquals(nickname, u.get("nickname").getAsString());
            assertEquals(u.get("id").getAsString(), BaseApplication.sharedPreferencesHelper.getString("user_id", ""));
            int users = server.db.list("users").size();

            signIn.run();
            assertEquals(MainActivity.class.getName(), nextStarted(login).getComponent().getClassName());
            assertEquals(users, server.db.list("users").size());
        } finally {
            System.clearProperty(setting);
        }
    }

    @Test
    public void weiboSignInLogsInOnceForTheSameWeiboUserAndWithoutWeiboSaysSo() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        Runnable signIn = () -> {
            tap(login, R.id.btn_weibo_login);
            weibo(login);
        };
        signIn.run();
        Steps.waitToast("微博授权失败：Weibo is not installed");

        String uid = "wb" + Steps.newPhone();
        Steps.row(server, "weibo_users", "uid", uid, "screen_name", "微博雪友", "avatar_large", "");
        signsInTwiceAsOneUser(signIn, login, SsoHandler.ACCOUNT_SETTING, uid, "weibo", uid, "微博雪友");
    }

    @Test
    public void qqSignInLogsInOnceForTheSameQqUserAndWithoutQqSaysSo() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        tap(login, R.id.btn_qq_login);
        Steps.waitToast("onError:code:-6, msg:QQ is not installed, detail:");
        assertEquals("", BaseApplication.sharedPreferencesHelper.getString("user_id", ""));

        String openid = "QQ" + Steps.newPhone();
        signsInTwiceAsOneUser(() -> tap(login, R.id.btn_qq_login), login, Tencent.ACCOUNT_SETTING, openid + ",QQ雪友,", "qq", openid, "QQ雪友");
    }

    @Test
    public void weChatBindingFromAccountSecurityBindsTheWeChatUser() throws Exception {
        JsonObject u = Steps.newUser(server, "mobile", Steps.newPhone());
        signIn(u.get("id").getAsString());
        String openid = "oWXb" + Steps.newPhone();
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class, fromWeChat(weChatCode(openid, "绑定用"), "bind")).setup().get();
        waitFor(entry::isFinishing);
        Steps.waitToast("绑定成功");
        assertEquals(openid, u.get("weixin").getAsString());
    }
}
