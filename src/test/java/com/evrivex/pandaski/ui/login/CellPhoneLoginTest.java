package com.evrivex.pandaski.ui.login;

import com.evrivex.pandaski.AppTest;
import com.evrivex.pandaski.R;
import com.evrivex.pandaski.base.BaseApplication;
import com.evrivex.pandaski.ui.activity_home.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static com.evrivex.pandaski.ui.login.Steps.tap;
import static com.evrivex.pandaski.ui.login.Steps.type;
import static org.junit.Assert.assertEquals;

/** The login screen's phone login signs the seed user in and opens the main screen. */
public class CellPhoneLoginTest extends AppTest {


    @Test
    public void phoneAndPasswordSignInStoreTheUserAndOpenMain() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        tap(login, R.id.btn_login);
        // nextStarted runs the main looper until the login screen has started its next activity,
        // and open then builds that activity from the intent.
        CellPhoneActivity phone = open(nextStarted(login));
        type(phone, R.id.edit_phone, "13800000002");
        type(phone, R.id.edit_password, "123456");
        tap(phone, R.id.btn_login);

        assertEquals(MainActivity.class.getName(), nextStarted(phone).getComponent().getClassName());
        assertEquals("2", BaseApplication.sharedPreferencesHelper.getString("user_id", ""));
        assertEquals("单板少年", BaseApplication.sharedPreferencesHelper.getString("user_name", ""));
        // The login gives user 2 a session on the server, and the app must store that same
        // session.
        assertEquals(server.db.byId("users", "2").get("session").getAsString(),
                BaseApplication.sharedPreferencesHelper.getString("session", ""));
    }

    @Test
    public void wrongPasswordOrUnknownPhoneIsRefusedWithTheServersMessage() {
        CellPhoneActivity phone = Robolectric.buildActivity(CellPhoneActivity.class).setup().get();
        type(phone, R.id.edit_phone, "13800000002");
        type(phone, R.id.edit_password, "654321");
        tap(phone, R.id.btn_login);
        Steps.waitToast("密码错误");
        // The second attempt reuses the same screen and types over both fields.
        type(phone, R.id.edit_phone, "13700000000");
        type(phone, R.id.edit_password, "123456");
        tap(phone, R.id.btn_login);
        Steps.waitToast("该手机号未注册");
        // Neither refusal writes user_id, so getString returns its default.
        assertEquals("", BaseApplication.sharedPreferencesHelper.getString("user_id", ""));
    }
}
