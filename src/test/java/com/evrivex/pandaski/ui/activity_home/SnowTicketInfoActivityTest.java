/*
 * Follows a ticket from its terms screen to payment. The test checks the terms fields, raises the
 * count to three and checks the total. It checks that a missing pick-up phone is refused, then
 * fills in the buyer and chooses an ID type. The payment answers that it was not paid, and the
 * test checks the order row that was written anyway. Last, the dialog's cancel button leads to my
 * tickets.
 */
package com.evrivex.pandaski.ui.activity_home;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.evrivex.pandaski.AppTest;
import com.evrivex.pandaski.R;
import com.evrivex.pandaski.pay.PayActivity;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import standin.server.StandInServer;

import static org.junit.Assert.assertEquals;

/** A ticket's terms, the order for three with one buyer, Alipay answering unpaid, the order left unpaid in my tickets. */
public class SnowTicketInfoActivityTest extends AppTest {

    /**
     * Reads a TextView's text on an activity by id.
     */
    static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void anOrderForThreeStandsUnpaidAfterTheUnpaidPayment() {
        signIn("1");
        // The resort detail opens the terms with the ticket id as "SnowTicket_id".
        SnowTicketInfoActivity terms = open(new Intent(RuntimeEnvironment.getApplication(), SnowTicketInfoActivity.class).putExtra("SnowTicket_id", "201"));
        waitFor(() -> "全天滑雪票".equals(terms.tvInfoTitle.getText().toString()));
        // 380 is the price and 460 the original price, and the total below is based on the 380
        // price.
        assertEquals("380", terms.tvMoney.getText().toString());
        assertEquals("460", terms.tvOriginalPrice.getText().toString());
        assertEquals("需要预定", terms.tvReserveIf.getText().toString());
        assertEquals("未消费可退", terms.tvNeedReserveItem.getText().toString());
        assertEquals("08:30 ~ 16:30", terms.tvBusinessHours.getText().toString());
        assertEquals("2026-11-30 ~ 2027-03-14", terms.tvUseTime.getText().toString());

        terms.btnBuy.performClick();
        PayActivity pay = open(nextStarted(terms));
        assertEquals("全天滑雪票", text(pay, R.id.tvInfoTitle));
        pay.findViewById(R.id.tvAdd).performClick();
        pay.findViewById(R.id.tvAdd).performClick();
        // Three taps give a count of 3, so the count must start at 0.
        pay.findViewById(R.id.tvAdd).performClick();
        assertEquals("3", text(pay, R.id.tvNum));
        // 3 × 380 = 1140, shown with two decimals and the 元 suffix.
        assertEquals("1140.00元", text(pay, R.id.tvMoney));

        pay.findViewById(R.id.rbZFB).performClick();
        // No pick-up phone: the code asks for it and sends nothing.
        pay.findViewById(R.id.btnBuy).performClick();
        // The order is refused on the screen, with no wait, before any request is made.
        assertEquals("请输入取票手机号", ShadowToast.getTextOfLatestToast());

        ((EditText) pay.findViewById(R.id.etPhone)).setText("13900000009");
        ((TextView) pay.findViewById(R.id.etName)).setText("李雪");
        ((EditText) pay.findViewById(R.id.etCardNum)).setText("110101199001019999");
        pay.findViewById(R.id.tvCardType).performClick();
        // The card-type dialog's positive button picks 身份证.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> "身份证".equals(text(pay, R.id.tvCardType)));
        // The order count is taken before buying, so exactly one new row can be checked for.
        int orders = server.db.list("orders").size();
        waitFor(() -> true);
        pay.findViewById(R.id.btnBuy).performClick();

        // Alipay's stand-in answers unpaid: the code offers to pay again or go to my tickets.
        waitFor(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        JsonObject order = null;
        for (JsonElement e : server.db.list("orders")) order = e.getAsJsonObject();
        assertEquals(orders + 1, server.db.list("orders").size());
        assertEquals("1", StandInServer.str(order, "user_id"));
        assertEquals("201", StandInServer.str(order, "ticket_id"));
        assertEquals("3", StandInServer.str(order, "num"));
        // The total is stored as 1140, without the decimals shown on screen.
        assertEquals("1140", StandInServer.str(order, "total_price"));
        assertEquals("5", StandInServer.str(order, "total_status"));
        assertEquals("0", StandInServer.str(order, "status"));
        assertEquals("李雪", StandInServer.str(order, "name"));
        assertEquals("13900000009", StandInServer.str(order, "mobile"));

        AlertDialog again = ShadowAlertDialog.getLatestAlertDialog();
        // The dialog's cancel button, found in its window, leads to my tickets instead of paying
        // again.
        again.getWindow().findViewById(R.id.mtv_btn_cancel).performClick();
        assertEquals(UserSkiTicketActivity.class.getName(), nextStarted(pay).getComponent().getClassName());
    }
}
