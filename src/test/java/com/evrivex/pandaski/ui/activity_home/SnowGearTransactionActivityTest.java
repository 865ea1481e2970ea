/*
 * Tests the gear market and the user's own listings against the server's gear table. The first
 * test checks a buy row's price range, the call dialog and the per-row share link. It then posts a
 * sell listing with a photo, edits a second listing and takes the new one down, so each step
 * relies on the one before it. rowOf turns a listing id into its row position. The second test
 * edits a buy request and has an inverted price range refused before a valid range is saved.
 */
package com.evrivex.pandaski.ui.activity_home;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.evrivex.pandaski.AppTest;
import com.evrivex.pandaski.R;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import standin.server.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The gear market (call, share), a sell post with a photo, my listings: edit the chosen one, take one down. */
public class SnowGearTransactionActivityTest extends AppTest {

    /**
     * Linear search of the activity's SellList by id; the index is used as the adapter position,
     * so the list order must match the rows. Returns -1 when no listing has the id, and callers
     * pass the result straight to Rows.row.
     */
    static int rowOf(SnowGearTransactionActivity market, String id) {
        for (int i = 0; i < market.SellList.size(); i++) if (id.equals(market.SellList.get(i).id)) return i;
        return -1;
    }

    @Test
    public void sellerIsCalledAListingIsPostedEditedAndTakenDown() throws Exception {
        signIn("2");
        SnowGearTransactionActivity market = open(new Intent(RuntimeEnvironment.getApplication(), SnowGearTransactionActivity.class));
        waitFor(() -> market.SellList.size() >= 3);
        // A buy request shows its price range.
        JsonObject buy = server.db.byId("gear", "2");
        // A buy request shows "¥", two spaces, then its lowest and highest prices joined by a
        // hyphen.
        assertEquals("¥  " + StandInServer.str(buy, "price") + "-" + StandInServer.str(buy, "otherprice"),
                ((TextView) Rows.row(market.rvList, rowOf(market, "2")).findViewById(R.id.tvMoney)).getText().toString());

        // The phone icon of a row calls that row's seller.
        Rows.row(market.rvList, rowOf(market, "3")).findViewById(R.id.tvPhone).performClick();
        // The phone icon opens a dialog that shows the seller's number, and its right-hand button
        // starts a call intent with a tel: URI.
        Dialog call = ShadowDialog.getLatestDialog();
        assertEquals("13800000001", ((TextView) call.findViewById(R.id.tv_dlg_message_text)).getText().toString());
        call.findViewById(R.id.tv_dlg_right_text).performClick();
        assertEquals("tel:13800000001", nextStarted(market).getDataString());
        // Each row shares its own listing.
        Rows.row(market.rvList, rowOf(market, "3")).findViewById(R.id.ivShare).performClick();
        // Sharing stores the row's link in the activity's WebUrl field, and the link ends with
        // that row's sid.
        assertTrue(market.WebUrl.endsWith("sid=3"));
        Rows.row(market.rvList, rowOf(market, "1")).findViewById(R.id.ivShare).performClick();
        assertTrue(market.WebUrl.endsWith("sid=1"));

        // Post a sell listing with a gallery photo.
        market.findViewById(R.id.ivRelease).performClick();
        ReleaseActivity release = open(nextStarted(market));
        // Page 0 of the release screen is the sell form.
        ReleaseSell_Fragment_One sell = (ReleaseSell_Fragment_One) release.viewpager.getAdapter().instantiateItem(release.viewpager, 0);
        sell.etTitle.setText("出固定器一对");
        sell.etContent.setText("M码，带螺丝");
        sell.etMoney.setText("450");
        // The add cell starts the gallery, and pickPhoto copies a picture into Pictures, ticks it
        // and delivers the result back to the release screen.
        Rows.tapAddCell(sell.mPhotosSnpl);
        Rows.pickPhoto(release);
        sell.btnSubmit.performClick();
        waitFor(release::isFinishing);
        JsonObject posted = null;
        // The new listing is taken to be the last row of the gear table.
        for (JsonElement e : server.db.list("gear")) posted = e.getAsJsonObject();
        assertEquals("出固定器一对", StandInServer.str(posted, "title"));
        assertEquals("2", StandInServer.str(posted, "uid"));
        // The sell form stores type 1.
        assertEquals("1", StandInServer.str(posted, "type"));
        assertEquals(1, posted.getAsJsonArray("imgs").size());

        // My listings: the sells, newest first.
        market.findViewById(R.id.ivRight).performClick();
        UserSellActivity mine = open(nextStarted(market));
        UserSell_Fragment_one sells = (UserSell_Fragment_one) mine.viewpager.getAdapter().instantiateItem(mine.viewpager, 0);
        // My sells are the new post plus listing 1, with the newest at row 0.
        waitFor(() -> sells.rvList.getAdapter().getItemCount() == 2);
        assertEquals("出固定器一对", ((TextView) Rows.row(sells.rvList, 0).findViewById(R.id.tvTitle)).getText().toString());

        // Editing the second listing loads that listing.
        Rows.row(sells.rvList, 1).findViewById(R.id.tvEdit).performClick();
        ReleaseActivity edit = open(nextStarted(mine));
        ReleaseSell_Fragment_One form = (ReleaseSell_Fragment_One) edit.viewpager.getAdapter().instantiateItem(edit.viewpager, 0);
        assertEquals("出一块二手单板", form.etTitle.getText().toString());
        assertEquals("1200", form.etMoney.getText().toString());
        // Editing loads the listing's two stored photos into the photo grid.
        assertEquals(2, form.mPhotosSnpl.getData().size());
        // A changed description is saved, and the listing keeps its photos.
        form.etContent.setText("155cm，用过两个雪季");
        form.btnSubmit.performClick();
        waitFor(edit::isFinishing);
        assertEquals("155cm，用过两个雪季", StandInServer.str(server.db.byId("gear", "1"), "introduce"));
        // Saving a changed description keeps both photos on the listing.
        assertEquals(2, server.db.byId("gear", "1").getAsJsonArray("imgs").size());

        // Taking the new listing down removes it from my sells.
        Rows.row(sells.rvList, 0).findViewById(R.id.tvLowerFrame).performClick();
        // Taking a listing down asks for confirmation, and the dialog's right-hand button
        // confirms.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_dlg_right_text).performClick();
        waitFor(() -> sells.rvList.getAdapter().getItemCount() == 1);
        assertEquals("3", StandInServer.str(posted, "status"));
    }

    @Test
    public void aBuyRequestIsEditedWithItsPriceRange() {
        signIn("2");
        UserSellActivity mine = open(new Intent(RuntimeEnvironment.getApplication(), UserSellActivity.class));
        // Page 1 of my listings is the buy requests.
        UserSell_Fragment_Two buys = (UserSell_Fragment_Two) mine.viewpager.getAdapter().instantiateItem(mine.viewpager, 1);
        Rows.row(buys.rvList, 0).findViewById(R.id.tvEdit).performClick();
        ReleaseActivity edit = open(nextStarted(mine));
        ReleaseSell_Fragment_Two form = (ReleaseSell_Fragment_Two) edit.viewpager.getAdapter().instantiateItem(edit.viewpager, 0);
        assertEquals("求购儿童雪鞋", form.etTitle.getText().toString());
        // etMoneyItem holds the lowest price and etMoney the highest, and they are saved as price
        // and otherprice.
        assertEquals("300", form.etMoneyItem.getText().toString());
        assertEquals("500", form.etMoney.getText().toString());
        form.etTitle.setText("求购儿童雪鞋34码");
        form.etMoneyItem.setText("600");
        // The lowest price above the highest: the code refuses it on the screen.
        form.btnSubmit.performClick();
        // 600 above 500 is refused with a toast, and nothing is saved.
        assertEquals("最小值大于最大值，请输入正确价格", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        form.etMoneyItem.setText("350");
        waitFor(() -> true);
        // With 350 to 500 the range is valid, so this submit is saved.
        form.btnSubmit.performClick();
        waitFor(edit::isFinishing);
        JsonObject g = server.db.byId("gear", "2");
        assertEquals("求购儿童雪鞋34码", StandInServer.str(g, "title"));
        assertEquals("350", StandInServer.str(g, "price"));
        assertEquals("500", StandInServer.str(g, "otherprice"));
    }
}
