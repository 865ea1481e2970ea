/*
 * Seeds orders for a new user in the server database, signs in, and reads UserSkiTicketActivity's
 * five tab fragments by index. order builds one orders row whose nested ticket_info holds the
 * resort name the rows show. list waits for a tab's count and lays out its RecyclerView, and
 * button reaches into one row. The tests cancel an unpaid order, ask twice for a refund on a paid
 * one, and cancel from a second page.
 */
package com.evrivex.pandaski.ui.activity_home;

import android.app.AlertDialog;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.evrivex.pandaski.AppTest;
import com.evrivex.pandaski.R;
import com.evrivex.pandaski.ui.login.Steps;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import static com.evrivex.pandaski.ui.login.Steps.rowText;
import static org.junit.Assert.assertEquals;

/** My tickets in five tabs; an unpaid order can be cancelled, a paid one refunded. */
public class MyTicketsTest extends AppTest {


    /**
     * ctime sets the order of the rows, newest first. status is the total_status string the tabs
     * filter on.
     */
    private static JsonObject order(String me, String status, long ctime, String resort) {
        JsonObject ticket = new JsonObject();
        ticket.addProperty("web_value", "300");
        ticket.addProperty("ski_name", resort);
        ticket.addProperty("name", "成人全天票");
        // The returned object is the row the server changes, so tests read status updates straight
        // from it.
        return Steps.row(server, "orders", "user_id", me, "total_status", status, "ctime", ctime, "total_price", "300",
                "back_state", "0", "ticket_info", ticket);
    }

    private static RecyclerView list(UserSkiTicketActivity a, int tab, int rows) {
        Fragment f = a.getSupportFragmentManager().getFragments().get(tab);
        RecyclerView rv = f.getView().findViewById(R.id.rvList);
        waitFor(() -> rv.getAdapter().getItemCount() == rows);
        // Laying out at 1080 by 5000 creates view holders for the rows.
        // findViewHolderForAdapterPosition finds none for rows never laid out.
        rv.measure(0, 0);
        rv.layout(0, 0, 1080, 5000);
        return rv;
    }

    private static View button(RecyclerView rv, int row, int id) {
        return rv.findViewHolderForAdapterPosition(row).itemView.findViewById(id);
    }

    @Test
    public void theTabsListMyOrdersAndTheUnpaidOneCanBeCancelled() {
        String me = Steps.newUser(server).get("id").getAsString();
        long now = System.currentTimeMillis();
        JsonObject unpaid = order(me, "5", now, "云顶滑雪公园");
        // Statuses 5, 2, 3 and 6 give each filtered tab one order. Each is a day older than the
        // last, so the unpaid order is row 0 of the all tab.
        order(me, "2", now - 86400000L, "万龙滑雪场");
        order(me, "3", now - 2 * 86400000L, "太舞滑雪小镇");
        order(me, "6", now - 3 * 86400000L, "富龙滑雪场");
        signIn(me);
        UserSkiTicketActivity tickets = Robolectric.buildActivity(UserSkiTicketActivity.class).setup().get();

        RecyclerView all = list(tickets, 0, 4);
        assertEquals("云顶滑雪公园", rowText(all, 0, R.id.tvTitle));
        assertEquals(View.VISIBLE, button(all, 0, R.id.btnCancel).getVisibility());
        assertEquals(View.GONE, button(all, 1, R.id.btnCancel).getVisibility());
        assertEquals(View.VISIBLE, button(all, 1, R.id.btnRefundTicket).getVisibility());
        // Tabs 1 to 4 each hold one order, with statuses 2, 5, 3 and 6 in that order.
        assertEquals("万龙滑雪场", rowText(list(tickets, 1, 1), 0, R.id.tvTitle));
        assertEquals("云顶滑雪公园", rowText(list(tickets, 2, 1), 0, R.id.tvTitle));
        assertEquals("太舞滑雪小镇", rowText(list(tickets, 3, 1), 0, R.id.tvTitle));
        assertEquals("富龙滑雪场", rowText(list(tickets, 4, 1), 0, R.id.tvTitle));

        button(all, 0, R.id.btnCancel).performClick();
        Steps.confirm();
        Steps.waitToast("订单已取消");
        // Cancelling moves the order from status 5 to 6, and its row then offers no cancel button.
        assertEquals("6", unpaid.get("total_status").getAsString());
        all = list(tickets, 0, 4);
        assertEquals(View.GONE, button(all, 0, R.id.btnCancel).getVisibility());
    }

    @Test
    public void aPaidOrderGetsARefundRequestWithTheChosenReasonOnce() {
        String me = Steps.newUser(server).get("id").getAsString();
        JsonObject paid = order(me, "2", System.currentTimeMillis(), "万龙滑雪场");
        order(me, "3", System.currentTimeMillis() - 86400000L, "太舞滑雪小镇");
        signIn(me);
        UserSkiTicketActivity tickets = Robolectric.buildActivity(UserSkiTicketActivity.class).setup().get();
        RecyclerView all = list(tickets, 0, 2);
        button(all, 0, R.id.btnRefundTicket).performClick();
        AlertDialog reasons = (AlertDialog) ShadowDialog.getLatestDialog();
        // The positive button submits the reason the dialog starts with, and the stored
        // back_reason shows which one that is.
        reasons.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Steps.waitToast("退款申请已提交");
        assertEquals("1", paid.get("back_state").getAsString());
        assertEquals("我不想买了", paid.get("back_reason").getAsString());

        all = list(tickets, 0, 2);
        // After reloading, the row reflects back_state 1, and a second request gets the refusal
        // toast instead of a new submission.
        button(all, 0, R.id.btnRefundTicket).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Steps.waitToast("已提交过退款申请");
    }

    @Test
    public void afterACancelTheListReloadsFromTheFirstPage() {
        String me = Steps.newUser(server).get("id").getAsString();
        long now = System.currentTimeMillis();
        JsonObject last = null;
        for (int i = 0; i < 12; i++) last = order(me, "5", now - i * 60000L, "雪场" + i);
        JsonObject oldest = last;
        signIn(me);
        UserSkiTicketActivity tickets = Robolectric.buildActivity(UserSkiTicketActivity.class).setup().get();
        // The first page holds 10 orders. Pulling up loads the other 2, making 12.
        Steps.pullUp(tickets, list(tickets, 0, 10));
        RecyclerView all = list(tickets, 0, 12);
        button(all, 11, R.id.btnCancel).performClick();
        Steps.confirm();
        waitFor(() -> "6".equals(oldest.get("total_status").getAsString()));
        // After row 11, the oldest order, is cancelled, the list shows only the first page's 10
        // instead of all 12.
        list(tickets, 0, 10);
    }
}
