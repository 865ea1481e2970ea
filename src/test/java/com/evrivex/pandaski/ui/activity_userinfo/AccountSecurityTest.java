/*
 * Signs in a freshly created user and opens account security from settings through accounts, which
 * waits until the phone label has loaded. The first test sees QQ fail with no account. It then
 * sets one account each for QQ and Weibo through system properties, binds both, and unbinds QQ.
 * The second test lets a user with every way bound drop one, but refuses to drop a user's only
 * way. The third signs out and checks that the stored user_id is cleared.
 */
package com.evrivex.pandaski.ui.activity_userinfo;

import android.widget.TextView;

import com.evrivex.pandaski.AppTest;
import com.evrivex.pandaski.R;
import com.evrivex.pandaski.base.BaseApplication;
import com.evrivex.pandaski.ui.activity_home.MainActivity;
import com.evrivex.pandaski.ui.login.Steps;
import com.evrivex.pandaski.ui.login.ThirdPartySignInTest;
import com.google.gson.JsonObject;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.tencent.tauth.Tencent;

import org.junit.Test;
import org.robolectric.Robolectric;

import static com.evrivex.pandaski.ui.login.Steps.tap;
import static org.junit.Assert.assertEquals;

/** Settings -> account security shows the bindings, binds QQ and Weibo from their apps, unbinds one, signs out. */
public class AccountSecurityTest extends AppTest {


    /**
     * Reaches the screen the way a user does, through the settings row, and returns only after the
     * phone label is filled, which shows the bindings have loaded.
     */
    private UserBindingAccountsActivity accounts(JsonObject u) {
        signIn(u.get("id").getAsString());
        UserSettingActivity settings = Robolectric.buildActivity(UserSettingActivity.class).setup().get();
        tap(settings, R.id.tvAccountsSecurity);
        UserBindingAccountsActivity a = open(nextStarted(settings));
        TextView phone = a.findViewById(R.id.tvPhone);
        waitFor(() -> phone.getText().length() > 0);
        return a;
    }

    @Test
    public void accountSecurityShowsTheBindingsBindsQqAndWeiboFromTheirAppsAndUnbindsQq() {
        String mobile = Steps.newPhone();
        JsonObject u = Steps.newUser(server, "mobile", mobile);
        UserBindingAccountsActivity a = accounts(u);
        assertEquals(mobile, ((TextView) a.findViewById(R.id.tvPhone)).getText().toString());
        assertEquals("未绑定", ((TextView) a.findViewById(R.id.tvWB)).getText().toString());
        tap(a, R.id.tvQQ);
        // With no account property set, the QQ tap ends in this error toast.
        Steps.waitToast("onError:code:-6, msg:QQ is not installed, detail:");

        // The ids are built from a fresh phone number, so they do not clash with rows made
        // earlier.
        String openid = "QQb" + mobile, uid = "wbb" + mobile;
        Steps.row(server, "weibo_users", "uid", uid, "screen_name", "绑定用", "avatar_large", "");
        System.setProperty(Tencent.ACCOUNT_SETTING, openid + ",绑定用,");
        System.setProperty(SsoHandler.ACCOUNT_SETTING, uid);
        // The properties are cleared in finally so that later tests do not pick up these accounts,
        // even if a wait fails.
        try {
            TextView qq = a.findViewById(R.id.tvQQ), wb = a.findViewById(R.id.tvWB);
            tap(a, R.id.tvQQ);
            waitFor(() -> openid.equals(qq.getText().toString()));
            tap(a, R.id.tvWB);
            // Completes the Weibo step on the activity, and its label then shows the bound uid.
            ThirdPartySignInTest.weibo(a);
            waitFor(() -> uid.equals(wb.getText().toString()));
        } finally {
            System.clearProperty(Tencent.ACCOUNT_SETTING);
            System.clearProperty(SsoHandler.ACCOUNT_SETTING);
        }
        // The bindings are checked on the user row that Steps.newUser created.
        assertEquals(openid, u.get("qq").getAsString());
        assertEquals(uid, u.get("weibo").getAsString());

        tap(a, R.id.tvQQ);
        Steps.confirm();
        waitFor(a::isFinishing);
        // Unbinding QQ needs a confirmation, and afterwards the screen finishes and the user's qq
        // field is empty.
        assertEquals("", u.get("qq").getAsString());
    }

    @Test
    public void withEveryWayBoundOneCanGoButTheLastWayStays() {
        String mobile = Steps.newPhone();
        JsonObject all = Steps.newUser(server, "mobile", mobile, "qq", "qq-" + mobile, "weibo", "wb-" + mobile, "weixin", "wx-" + mobile);
        UserBindingAccountsActivity a = accounts(all);
        TextView wb = a.findViewById(R.id.tvWB);
        waitFor(() -> ("wb-" + mobile).equals(wb.getText().toString()));
        tap(a, R.id.tvWB);
        Steps.confirm();
        waitFor(a::isFinishing);
        assertEquals("", all.get("weibo").getAsString());

        // This user is created with QQ as its only sign-in way.
        JsonObject only = Steps.newUser(server, "qq", "qq-only-" + mobile);
        UserBindingAccountsActivity b = accounts(only);
        TextView qq = b.findViewById(R.id.tvQQ);
        waitFor(() -> ("qq-only-" + mobile).equals(qq.getText().toString()));
        tap(b, R.id.tvQQ);
        Steps.confirm();
        // Removing the only binding is refused with a toast, and the qq field keeps its value.
        Steps.waitToast("至少保留一种绑定方式");
        assertEquals("qq-only-" + mobile, only.get("qq").getAsString());
    }

    @Test
    public void signingOutClearsTheStoredUserAndOpensMain() {
        UserBindingAccountsActivity a = accounts(Steps.newUser(server, "mobile", Steps.newPhone()));
        tap(a, R.id.tvSignOut);
        assertEquals(MainActivity.class.getName(), nextStarted(a).getComponent().getClassName());
        // Signing out opens main, and the stored user_id reads as empty.
        assertEquals("", BaseApplication.sharedPreferencesHelper.getString("user_id", ""));
    }
}
