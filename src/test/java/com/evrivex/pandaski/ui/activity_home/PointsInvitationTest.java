/*
 * Creates users and integral rows in the server database, signs in, and checks
 * UserIntegralActivity and InvitationActivity. list picks a tab's fragment by index and waits for
 * its RecyclerView to reach a row count. The invitation test tries a wrong code, then a valid code
 * in lower case, then the same code again. It reads each outcome from the toast and from the two
 * user rows.
 */
package com.evrivex.pandaski.ui.activity_home;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.evrivex.pandaski.AppTest;
import com.evrivex.pandaski.R;
import com.evrivex.pandaski.ui.login.Steps;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;

import static com.evrivex.pandaski.ui.login.Steps.row;
import static com.evrivex.pandaski.ui.login.Steps.rowText;
import static com.evrivex.pandaski.ui.login.Steps.tap;
import static com.evrivex.pandaski.ui.login.Steps.type;
import static org.junit.Assert.assertEquals;

/** My points (income and spending tabs) and entering an invitation code. */
public class PointsInvitationTest extends AppTest {


    private static RecyclerView list(UserIntegralActivity a, int tab, int rows) {
        Fragment f = a.getSupportFragmentManager().getFragments().get(tab);
        RecyclerView rv = f.getView().findViewById(R.id.rvList);
        waitFor(() -> rv.getAdapter().getItemCount() == rows);
        return rv;
    }

    @Test
    public void incomeAndSpendingAreListedApart() {
        String me = Steps.newUser(server, "integral", "170").get("id").getAsString();
        // Status "2" rows are income and status "1" is spending, so income shows two rows and
        // spending one. A later ctime comes first, putting the 150 row ahead of the 50 row.
        row(server, "integrals", "user_id", me, "ctime", 1765000000, "status", "2", "integral_change", "50", "title", "注册奖励");
        row(server, "integrals", "user_id", me, "ctime", 1765100000, "status", "2", "integral_change", "150", "title", "滑雪打卡");
        row(server, "integrals", "user_id", me, "ctime", 1765200000, "status", "1", "integral_change", "30", "title", "兑换优惠券");
        signIn(me);
        UserIntegralActivity points = Robolectric.buildActivity(UserIntegralActivity.class, new Intent().putExtra("integral", "170")).setup().get();
        assertEquals("170", ((TextView) points.findViewById(R.id.tvPkiMoney)).getText().toString());
        RecyclerView income = list(points, 0, 2);
        assertEquals("滑雪打卡", rowText(income, 0, R.id.tvTitle));
        RecyclerView spent = list(points, 1, 1);
        assertEquals("兑换优惠券", rowText(spent, 0, R.id.tvTitle));
    }

    @Test
    public void aFriendsInvitationCodeIsTakenOnceAndAWrongOneRefused() {
        JsonObject friend = Steps.newUser(server);
        JsonObject me = Steps.newUser(server);
        signIn(me.get("id").getAsString());
        InvitationActivity wrong = Robolectric.buildActivity(InvitationActivity.class).setup().get();
        type(wrong, R.id.etContent, "ZZZZZZ");
        tap(wrong, R.id.btnSubmit);
        Steps.waitToast("提交失败，请填写正确邀请码");

        InvitationActivity invite = Robolectric.buildActivity(InvitationActivity.class).setup().get();
        // Lowercasing the friend's code checks that the match ignores case.
        type(invite, R.id.etContent, friend.get("invite_code").getAsString().toLowerCase());
        tap(invite, R.id.btnSubmit);
        Steps.waitToast("提交成功");
        // Reading the same row objects after the call shows that the link was stored and that the
        // friend's integral is 170.
        assertEquals(friend.get("id").getAsString(), me.get("invited_by").getAsString());
        assertEquals("170", friend.get("integral").getAsString());

        InvitationActivity again = Robolectric.buildActivity(InvitationActivity.class).setup().get();
        type(again, R.id.etContent, friend.get("invite_code").getAsString());
        tap(again, R.id.btnSubmit);
        // The same code is refused the second time with the wrong-code toast, and the friend's
        // integral stays at 170, so the reward is given once.
        Steps.waitToast("提交失败，请填写正确邀请码");
        assertEquals("170", friend.get("integral").getAsString());
    }
}
