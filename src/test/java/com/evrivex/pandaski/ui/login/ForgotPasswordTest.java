package com.evrivex.pandaski.ui.login;

import android.content.Intent;

import com.evrivex.pandaski.AppTest;
import com.evrivex.pandaski.R;
import com.evrivex.pandaski.base.BaseApplication;
import com.evrivex.pandaski.ui.activity_home.MainActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;

import static com.evrivex.pandaski.ui.login.Steps.smsCode;
import static com.evrivex.pandaski.ui.login.Steps.tap;
import static com.evrivex.pandaski.ui.login.Steps.type;
import static org.junit.Assert.assertEquals;

/** Forgotten password: phone -> SMS code -> new password -> the login screen, where it works. */
public class ForgotPasswordTest extends AppTest {


    @Test
    public void theCodeLetsTheUserSetANewPasswordThatLogsIn() {
        String mobile = Steps.newPhone();
        JsonObject u = Steps.newUser(server, "mobile", mobile);
        CellPhoneActivity login = Robolectric.buildActivity(CellPhoneActivity.class).setup().get();
        tap(login, R.id.tv_forg_psd);
        ForgPsdActivity forg = open(nextStarted(login));
        type(forg, R.id.edit_phone, mobile);
        tap(forg, R.id.btnSubmission);
        SmsCodeActivity sms = open(nextStarted(forg));
        assertEquals("重置密码", ((android.widget.TextView) sms.findViewById(R.id.btn_set_new_psd)).getText().toString());
        type(sms, R.id.edit_sms, smsCode(server, mobile));
        tap(sms, R.id.btn_set_new_psd);
        SetNewPsdActivity set = open(nextStarted(sms));
        type(set, R.id.edit_set_new_psd, "powder99");
        type(set, R.id.edit_confirm_password, "powder99");
        tap(set, R.id.btn_regist);
        Intent back = nextStarted(set);
        assertEquals(CellPhoneActivity.class.getName(), back.getComponent().getClassName());

        CellPhoneActivity again = open(back);
        type(again, R.id.edit_phone, mobile);
        type(again, R.id.edit_password, "powder99");
        tap(again, R.id.btn_login);
        assertEquals(MainActivity.class.getName(), nextStarted(again).getComponent().getClassName());
        assertEquals(u.get("id").getAsString(), BaseApplication.sharedPreferencesHelper.getString("user_id", ""));
    }

    @Test
    public void anUnknownPhoneOrAWrongCodeIsRefused() {
        ForgPsdActivity forg = Robolectric.buildActivity(ForgPsdActivity.class).setup().get();
        type(forg, R.id.edit_phone, "13700000009");
        tap(forg, R.id.btnSubmission);
        Steps.waitToast("该手机号未注册");

        String mobile = Steps.newPhone();
        Steps.newUser(server, "mobile", mobile);
        type(forg, R.id.edit_phone, mobile);
        tap(forg, R.id.btnSubmission);
        SmsCodeActivity sms = open(nextStarted(forg));
        type(sms, R.id.edit_sms, smsCode(server, mobile).equals("000000") ? "111111" : "000000");
        tap(sms, R.id.btn_set_new_psd);
        Steps.waitToast("验证码错误");
    }
}
