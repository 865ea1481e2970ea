/*
 * Tests binding, changing and unbinding a phone number, each confirmed by an SMS code.
 * BinDingActivity takes a number, and askCode opens SmsCodeActivity from it. The code screen's
 * button text follows the title extra (绑定, 换绑 or 解绑). Entering the code the server recorded for
 * that number and submitting must update mobile on the user record. The tests cover a QQ-only user
 * binding a phone, a number held by another account, a wrong code that keeps the old number,
 * unbinding to an empty mobile, and sending the code again once the countdown runs out.
 */
package com.evrivex.pandaski.ui.login;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.evrivex.pandaski.AppTest;
import com.evrivex.pandaski.R;
import com.evrivex.pandaski.ui.activity_userinfo.UserBindingAccountsActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import static com.evrivex.pandaski.ui.login.Steps.smsCode;
import static com.evrivex.pandaski.ui.login.Steps.tap;
import static com.evrivex.pandaski.ui.login.Steps.type;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Bind a phone from account security, then change or unbind it, each with an SMS code. */
public class BindPhoneTest extends AppTest {


    /** The code screen the phone screen opens for the number (title 绑定, 换绑 or 解绑). */
    private SmsCodeActivity askCode(BinDingActivity bind, String mobile) {
        // Expects the number to be accepted: after submit, the next started activity must be the
        // code screen, which is then opened.
        type(bind, R.id.edit_phone, mobile);
        tap(bind, R.id.btnSubmission);
        return open(nextStarted(bind));
    }

    @Test
    public void aUserWithoutPhoneBindsOneWithTheSmsCode() {
        // An account with only a QQ login has no phone, so the account screen must first show 未绑定
        // and its bind row opens BinDingActivity.
        JsonObject u = Steps.newUser(server, "qq", "qq-" + Steps.newPhone());
        signIn(u.get("id").getAsString());
        UserBindingAccountsActivity accounts = Robolectric.buildActivity(UserBindingAccountsActivity.class).setup().get();
        TextView phone = accounts.findViewById(R.id.tvPhone);
        waitFor(() -> "未绑定".equals(phone.getText().toString()));
        tap(accounts, R.id.llBangding);
        BinDingActivity bind = open(nextStarted(accounts));
        String mobile = Steps.newPhone();
        SmsCodeActivity sms = askCode(bind, mobile);
        // The code screen's button shows the bind title before the code is entered.
        assertEquals("绑定", ((TextView) sms.findViewById(R.id.btn_set_new_psd)).getText().toString());
        type(sms, R.id.edit_sms, smsCode(server, mobile));
        tap(sms, R.id.btn_set_new_psd);
        waitFor(sms::isFinishing);
        assertEquals(mobile, u.get("mobile").getAsString());
    }

    @Test
    public void changingNeedsAFreeNumberAndUnbindingTheBoundOneEachWithTheRightCode() {
        String old = Steps.newPhone();
        JsonObject u = Steps.newUser(server, "mobile", old, "weixin", "wx-" + old);
        signIn(u.get("id").getAsString());
        BinDingActivity change = Robolectric.buildActivity(BinDingActivity.class, new Intent().putExtra("title", "换绑")).setup().get();
        // This number is expected to belong to another account, so submit only shows the
        // taken-number toast and opens no code screen.
        type(change, R.id.edit_phone, "13800000002");
        tap(change, R.id.btnSubmission);
        Steps.waitToast("该手机号已被其他账号绑定");

        String fresh = Steps.newPhone();
        SmsCodeActivity sms = askCode(change, fresh);
        // Chooses a code that surely differs from the real one: "111111" when the real code is
        // "000000", otherwise "000000".
        type(sms, R.id.edit_sms, smsCode(server, fresh).equals("000000") ? "111111" : "000000");
        tap(sms, R.id.btn_set_new_psd);
        Steps.waitToast("验证码错误");
        // After a wrong code the record must still hold the old number.
        assertEquals(old, u.get("mobile").getAsString());
        type(sms, R.id.edit_sms, smsCode(server, fresh));
        tap(sms, R.id.btn_set_new_psd);
        waitFor(sms::isFinishing);
        assertEquals(fresh, u.get("mobile").getAsString());

        // The controller is kept so the screen can be paused and resumed later, which must refresh
        // its phone row.
        ActivityController<UserBindingAccountsActivity> accounts = Robolectric.buildActivity(UserBindingAccountsActivity.class).setup();
        TextView phone = accounts.get().findViewById(R.id.tvPhone);
        waitFor(() -> fresh.equals(phone.getText().toString()));
        BinDingActivity unbind = Robolectric.buildActivity(BinDingActivity.class, new Intent().putExtra("title", "解绑")).setup().get();
        sms = askCode(unbind, fresh);
        type(sms, R.id.edit_sms, smsCode(server, fresh));
        tap(sms, R.id.btn_set_new_psd);
        waitFor(sms::isFinishing);
        // Unbinding leaves mobile as an empty string. After pause and resume the row must read
        // 未绑定, and its bind row must pass the title 绑定.
        assertEquals("", u.get("mobile").getAsString());
        accounts.pause().resume();
        waitFor(() -> "未绑定".equals(phone.getText().toString()));
        tap(accounts.get(), R.id.llBangding);
        assertEquals("绑定", nextStarted(accounts.get()).getStringExtra("title"));
    }

    @Test
    public void afterTheCountdownTheCodeCanBeSentAgain() {
        JsonObject u = Steps.newUser(server);
        signIn(u.get("id").getAsString());
        String mobile = Steps.newPhone();
        BinDingActivity bind = Robolectric.buildActivity(BinDingActivity.class, new Intent().putExtra("title", "绑定")).setup().get();
        SmsCodeActivity sms = askCode(bind, mobile);
        String first = smsCode(server, mobile);
        TextView seconds = sms.findViewById(R.id.tv_seconds);
        // Advancing the looper by 61 s lets the countdown run out, so the label must read 重新发送 and
        // can be tapped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals("重新发送", seconds.getText().toString());
        // The sms table's size before the tap; waiting for it to grow shows a new code went out,
        // and smsCode is then read again for the number and entered.
        int sent = server.db.list("sms").size();
        tap(sms, R.id.tv_seconds);
        waitFor(() -> server.db.list("sms").size() > sent);
        String second = smsCode(server, mobile);
        type(sms, R.id.edit_sms, second);
        tap(sms, R.id.btn_set_new_psd);
        waitFor(sms::isFinishing);
        assertEquals(mobile, u.get("mobile").getAsString());
    }
}
