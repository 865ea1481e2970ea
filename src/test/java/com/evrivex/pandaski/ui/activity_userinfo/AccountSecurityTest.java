package com.evrivex.pandaski.ui.activity_userinfo;

import android.widget.TextView;

import com.evrivex.pandaski.AppTest;
import com.evrivex.pandaski.R;
import com.evrivex.pandaski.base.BaseApplication;
import com.evrivex.pandaski.ui.activity_home.MainActivity;
import com.evrivex.pandaski.ui.login.Steps;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;

import static com.evrivex.pandaski.ui.login.Steps.tap;
import static org.junit.Assert.assertEquals;

/** J13: settings -> account security shows the bindings, unbinds one, signs out. */
public class AccountSecurityTest extends AppTest {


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
    public void accountSecurityShowsTheBindingsAndUnbindsQq() {
        String mobile = Steps.newPhone();
        JsonObject u = Steps.newUser(server, "mobile", mobile, "qq", "qq-" + mobile);
        UserBindingAccountsActivity a = accounts(u);
        TextView qq = a.findViewById(R.id.tvQQ);
        waitFor(() -> ("qq-" + mobile).equals(qq.getText().toString()));
        assertEquals(mobile, ((TextView) a.findViewById(R.id.tvPhone)).getText().toString());
        assertEquals("未绑定", ((TextView) a.findViewById(R.id.tvWB)).getText().toString());

        tap(a, R.id.tvQQ);
        Steps.confirm();
        waitFor(a::isFinishing);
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

        JsonObject only = Steps.newUser(server, "qq", "qq-only-" + mobile);
        UserBindingAccountsActivity b = accounts(only);
        TextView qq = b.findViewById(R.id.tvQQ);
        waitFor(() -> ("qq-only-" + mobile).equals(qq.getText().toString()));
        tap(b, R.id.tvQQ);
        Steps.confirm();
        Steps.waitToast("至少保留一种绑定方式");
        assertEquals("qq-only-" + mobile, only.get("qq").getAsString());
    }

    @Test
    public void signingOutClearsTheStoredUserAndOpensMain() {
        UserBindingAccountsActivity a = accounts(Steps.newUser(server, "mobile", Steps.newPhone()));
        tap(a, R.id.tvSignOut);
        assertEquals(MainActivity.class.getName(), nextStarted(a).getComponent().getClassName());
        assertEquals("", BaseApplication.sharedPreferencesHelper.getString("user_id", ""));
    }
}
