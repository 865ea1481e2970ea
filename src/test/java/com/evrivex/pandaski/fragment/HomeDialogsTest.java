package com.evrivex.pandaski.fragment;

import android.app.Dialog;
import android.widget.EditText;

import com.evrivex.pandaski.AppTest;
import com.evrivex.pandaski.R;
import com.evrivex.pandaski.base.BaseApplication;
import com.evrivex.pandaski.ui.activity_splash.SplashActivity;
import com.evrivex.pandaski.ui.activity_home.MainActivity;
import com.evrivex.pandaski.view.ActivityDialog;
import com.evrivex.pandaski.view.PromptDialogFragment2;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.server.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The home tab's first-load dialogs (privacy, then the lottery with its phone number) and its pull to refresh. */
public class HomeDialogsTest extends AppTest {
    /**
     * Loops through waitFor until a dialog of the given type is showing, and fails after waitFor's
     * timeout. When several match, the last one in the list is returned.
     */
    static <T extends Dialog> T shown(Class<T> type) {
        Object[] found = new Object[1];
        waitFor(() -> {
            for (Dialog d : ShadowDialog.getShownDialogs()) if (type.isInstance(d) && d.isShowing()) found[0] = d;
            return found[0] != null;
        });
        return type.cast(found[0]);
    }

    @Test
    public void privacyComesFirstDecliningClosesAndAgreeingIsRemembered() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The left button declines, which finishes the activity.
        shown(PromptDialogFragment2.class).findViewById(R.id.tv_dlg_left_text).performClick();
        assertTrue(main.isFinishing());

        // Clears the earlier launch's dialogs so that shown cannot return the old prompt.
        ShadowDialog.reset();
        Robolectric.buildActivity(MainActivity.class).setup();
        PromptDialogFragment2 privacy = shown(PromptDialogFragment2.class);
        privacy.findViewById(R.id.tv_dlg_right_text).performClick();
        assertFalse(privacy.isShowing());
        // The default of true shows that agreeing wrote false.
        assertFalse(BaseApplication.sharedPreferencesHelper.getBoolean("user_privacy_state", true));
        ShadowDialog.reset();
        Robolectric.buildActivity(MainActivity.class).setup();
        // With false stored, the third launch goes straight to the lottery dialog, and the loop
        // checks that no privacy prompt was shown.
        shown(ActivityDialog.class);
        for (Dialog d : ShadowDialog.getShownDialogs()) assertFalse(d instanceof PromptDialogFragment2);
    }

    @Test
    public void aWinnerGivesAPhoneThatIsCheckedThenStoredForTheRunningLottery() {
        // The start fetches the user centre: user 2 won the running lottery.
        signIn("2");
        // Marks the first run as done, the value AppStart's first run stores, so the splash takes
        // the later-run path.
        BaseApplication.sharedPreferencesHelper.putString("user_is_one", "1");
        Robolectric.buildActivity(SplashActivity.class).setup();
        // The splash's fetch stores the lottery state for user 2: result "1" and lottery id "1".
        waitFor(() -> "1".equals(BaseApplication.sharedPreferencesHelper.getString("lottery_result", "")));
        assertEquals("1", BaseApplication.sharedPreferencesHelper.getString("lottery_id", ""));
        // Skips the privacy prompt so that the lottery dialog is the one shown.
        BaseApplication.sharedPreferencesHelper.putBoolean("user_privacy_state", false);
        Robolectric.buildActivity(MainActivity.class).setup();
        ActivityDialog lottery = shown(ActivityDialog.class);
        assertEquals(android.view.View.VISIBLE, lottery.findViewById(R.id.llState_1).getVisibility());
        EditText phone = lottery.findViewById(R.id.et_dlg_up_edit);
        // Seven digits are refused on the device with a toast, and no row reaches the server.
        phone.setText("1391234");
        lottery.findViewById(R.id.iv_dlg_down_Img).performClick();
        assertEquals("请输入正确的手机号码！", ShadowToast.getTextOfLatestToast());
        assertNull(tel("1391234"));

        // Eleven digits pass the check, and the server stores a row holding this lottery id and
        // user id.
        phone.setText("13912345678");
        lottery.findViewById(R.id.iv_dlg_down_Img).performClick();
        waitFor(() -> tel("13912345678") != null);
        assertEquals("1", StandInServer.str(tel("13912345678"), "lottery_id"));
        assertEquals("2", StandInServer.str(tel("13912345678"), "user_id"));
        waitFor(() -> "提交成功，工作人员会尽快与您联系".equals(ShadowToast.getTextOfLatestToast()));
        // After a successful submit, HomePageLotteryState is 0; the default of -1 shows that it
        // was written.
        assertEquals(0, BaseApplication.sharedPreferencesHelper.getInt("HomePageLotteryState", -1));

        // A lottery that has ended is refused.
        BaseApplication.sharedPreferencesHelper.putString("lottery_id", "99");
        // The submit now carries lottery id "99"; the server refuses it, a failure toast appears,
        // and no row is stored.
        phone.setText("13912345679");
        lottery.findViewById(R.id.iv_dlg_down_Img).performClick();
        waitFor(() -> "提交失败".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(tel("13912345679"));
    }

    @Test
    public void pullToRefreshLoadsWhatTheServerHoldsNow() {
        BaseApplication.sharedPreferencesHelper.putBoolean("user_privacy_state", false);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Fragment1_copy_one home = HomeTabTest.child(main.getSupportFragmentManager().getFragments(), Fragment1_copy_one.class);
        // The count is read from the server before waiting, so the wait proves the banner shows
        // what the server holds.
        int banners = server.db.list("banners").size();
        waitFor(() -> home.banner.getViewPage().getAdapter() != null && home.banner.getViewPage().getAdapter().getCount() == banners);
        JsonObject added = new JsonObject();
        added.addProperty("remark", "新加的");
        added.addProperty("open_url", "");
        added.addProperty("image_url", "files/banner2.png");
        // insert fills in the "id" that the finally block uses to remove this row.
        server.db.insert("banners", added);
        try {
            // Sets the refresh indicator the way a pull would, then calls onRefresh directly. The
            // test waits for one more banner and for the indicator to turn off.
            home.swipeRefreshLayout.setRefreshing(true);
            home.onRefresh();
            waitFor(() -> home.banner.getViewPage().getAdapter().getCount() == banners + 1);
            waitFor(() -> !home.swipeRefreshLayout.isRefreshing());
        } finally {
            // Runs even when a wait fails, so later tests count the original banners.
            server.db.remove("banners", added.get("id").getAsString());
        }
    }

    static JsonObject tel(String tel) {
        // The first lottery_tels row whose tel matches, or null when none does.
        return server.db.find("lottery_tels", "tel", tel);
    }
}
