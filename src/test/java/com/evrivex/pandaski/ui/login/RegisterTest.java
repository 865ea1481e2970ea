package com.evrivex.pandaski.ui.login;

import android.content.Intent;

import com.evrivex.pandaski.AppTest;
import com.evrivex.pandaski.R;
import com.evrivex.pandaski.base.BaseApplication;
import com.evrivex.pandaski.ui.activity_certification.SkiLessonUserInfoPerfectActivity;
import com.evrivex.pandaski.ui.activity_home.MainActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;

import static com.evrivex.pandaski.ui.login.Steps.smsCode;
import static com.evrivex.pandaski.ui.login.Steps.tap;
import static com.evrivex.pandaski.ui.login.Steps.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

/** Register with the SMS code the server logs; the password set then logs in. */
public class RegisterTest extends AppTest {


    /** Register screen -> code sent -> the code screen for that phone. */
    private Register2Activity askCode(String mobile) {
        RegisterActivity reg = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        type(reg, R.id.edit_phone, mobile);
        tap(reg, R.id.btn_get_code);
        return open(nextStarted(reg));
    }

    @Test
    public void registeringWithTheSmsCodeCreatesAnAccountWhosePasswordLogsIn() {
        String mobile = Steps.newPhone();
        Register2Activity code = askCode(mobile);
        type(code, R.id.edit_sms, smsCode(server, mobile));
        tap(code, R.id.btn_set_new_psd);
        Register3Activity pw = open(nextStarted(code));
        type(pw, R.id.edit_set_new_psd, "snow2026");
        type(pw, R.id.edit_confirm_password, "snow2026");
        type(pw, R.id.edit_trouductcode, "PANDA2");
        tap(pw, R.id.rb_protocol);
        tap(pw, R.id.btn_regist);

        Intent next = nextStarted(pw);
        assertEquals(SkiLessonUserInfoPerfectActivity.class.getName(), next.getComponent().getClassName());
        JsonObject u = server.db.find("users", "mobile", mobile);
        assertNotNull(u);
        assertEquals(u.get("id").getAsString(), BaseApplication.sharedPreferencesHelper.getString("user_id", ""));
        assertEquals("2", u.get("invited_by").getAsString());

        BaseApplication.sharedPreferencesHelper.clear();
        CellPhoneActivity login = Robolectric.buildActivity(CellPhoneActivity.class).setup().get();
        type(login, R.id.edit_phone, mobile);
        type(login, R.id.edit_password, "snow2026");
        tap(login, R.id.btn_login);
        assertEquals(MainActivity.class.getName(), nextStarted(login).getComponent().getClassName());
        assertEquals(u.get("id").getAsString(), BaseApplication.sharedPreferencesHelper.getString("user_id", ""));
    }

    @Test
    public void aWrongCodeStopsTheSecondStepAndDifferentPasswordsTheThird() {
        String mobile = Steps.newPhone();
        Register2Activity code = askCode(mobile);
        String right = smsCode(server, mobile);
        type(code, R.id.edit_sms, right.equals("000000") ? "111111" : "000000");
        tap(code, R.id.btn_set_new_psd);
        Steps.waitToast("验证码错误");

        Intent third = new Intent(code, Register3Activity.class).putExtra("smscode", right).putExtra("mobile", mobile);
        Register3Activity pw = Robolectric.buildActivity(Register3Activity.class, third).setup().get();
        type(pw, R.id.edit_set_new_psd, "abc");
        type(pw, R.id.edit_confirm_password, "abc");
        tap(pw, R.id.rb_protocol);
        assertFalse("a 3-character password must not enable register", pw.findViewById(R.id.btn_regist).isEnabled());
        type(pw, R.id.edit_set_new_psd, "snow2026");
        type(pw, R.id.edit_confirm_password, "snow2027");
        tap(pw, R.id.btn_regist);
        Steps.waitToast("两次密码输入不一致");
        assertEquals(null, server.db.find("users", "mobile", mobile));
    }

    @Test
    public void anAlreadyRegisteredPhoneGetsNoCode() {
        RegisterActivity reg = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        type(reg, R.id.edit_phone, "13800000001");
        tap(reg, R.id.btn_get_code);
        Steps.waitToast("获取短信验证码失败，请重新发送");
        assertEquals(null, smsCode(server, "13800000001"));
    }
}
