/*
 * Exercises MainActivity's tab bar, centre button, location fix, back key, update dialog and
 * EventBus tab switching under Robolectric. openMain stores the privacy preference, builds the
 * activity and idles the main looper. Tests then drive the screen with clicks, simulated fixes,
 * key events and posted messages. They read the results from fragment visibility, stored
 * preferences, toasts and the next started intent. Login comes from signIn. The track screen the
 * centre button opens depends on the "skiState" preference, read again after a pause and resume.
 */
package com.evrivex.pandaski.ui.activity_home;

import android.content.Context;
import android.database.Cursor;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.KeyEvent;

import com.evrivex.pandaski.AppTest;
import com.evrivex.pandaski.base.BaseApplication;
import com.evrivex.pandaski.skitrack.track_ui.trackHome.trackHomeActivity;
import com.evrivex.pandaski.skitrack.track_ui.trackSplashActivity;
import com.evrivex.pandaski.ui.login.LoginActivity;

import android.app.Dialog;
import android.app.DownloadManager;
import android.view.View;
import android.widget.TextView;

import com.evrivex.pandaski.R;
import com.evrivex.pandaski.eventbus.MessageEvent;
import com.evrivex.pandaski.ui.activity_splash.SplashActivity;
import com.evrivex.pandaski.view.UpDataVersionDialog;
import com.google.gson.JsonObject;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The main screen's tabs, the centre button, the location fix and the double back. */
public class MainActivityTest extends AppTest {
    static MainActivity openMain() {
        // Stored before the activity is built so its startup reads this value.
        BaseApplication.sharedPreferencesHelper.putBoolean("user_privacy_state", false);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Idling runs what startup posted to the main looper, so fragment state has settled when
        // callers inspect it.
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    @Test
    public void tabsShowTheirFragmentsOneFixIsStoredAndBackTwiceExits() {
        MainActivity main = openMain();
        assertTrue(main.fragment1.isVisible());
        main.rbHome2.performClick();
        waitFor(() -> main.fragment2.isVisible());
        assertFalse(main.fragment1.isVisible());

        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(40.97);
        fix.setLongitude(115.41);
        fix.setTime(System.currentTimeMillis());
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        // The shadow LocationManager delivers this fix to registered listeners. The activity
        // stores the coordinates as strings, so 40.97 reads back as "40.97".
        shadowOf(lm).simulateLocation(fix);
        waitFor(() -> !BaseApplication.sharedPreferencesHelper.getString("Latitude", "").isEmpty());
        assertEquals("40.97", BaseApplication.sharedPreferencesHelper.getString("Latitude", ""));
        assertEquals("115.41", BaseApplication.sharedPreferencesHelper.getString("Longitude", ""));

        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // The first press only shows the toast and leaves the activity running. A second press
        // right after finishes it.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertFalse(main.isFinishing());
        assertEquals("再按一次退出熊猫滑雪", ShadowToast.getTextOfLatestToast());
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertTrue(main.isFinishing());
    }

    @Test
    public void mineTabAndCentreButtonNeedALoginAndTheCentreOpensTheTrackScreenByItsState() {
        BaseApplication.sharedPreferencesHelper.putBoolean("user_privacy_state", false);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        main.rbHome5.performClick();
        assertEquals(LoginActivity.class.getName(), nextStarted(main).getComponent().getClassName());
        // Without a login, the mine tab opens the login screen and the bar returns to the first
        // tab, so fragment5 is never added.
        assertTrue(main.rbHome1.isChecked());
        assertFalse(main.rbHome4.isChecked());
        assertTrue(main.fragment1.isVisible());
        assertFalse(main.fragment5.isAdded());
        main.iv_home3.performClick();
        assertEquals(LoginActivity.class.getName(), nextStarted(main).getComponent().getClassName());

        signIn("1");
        main.iv_home3.performClick();
        assertEquals(trackSplashActivity.class.getName(), nextStarted(main).getComponent().getClassName());
        // The state is read on resume, hence the pause and resume before the next click.
        BaseApplication.sharedPreferencesHelper.putString("skiState", "轨迹服务运行中");
        controller.pause().resume();
        main.iv_home3.performClick();
        assertEquals(trackHomeActivity.class.getName(), nextStarted(main).getComponent().getClassName());
    }

    @Test
    public void theServersForcedUpdateShowsADialogThatOnlyDownloads() {
        JsonObject app = server.db.obj("app");
        // The deep copy lets the finally block put each original field's value back, so later
        // tests see the app record as it was.
        JsonObject before = app.deepCopy();
        try {
            app.addProperty("vertion", "2.0");
            app.addProperty("update", 2);
            app.addProperty("message", "新增轨迹。修复问题");
            Robolectric.buildActivity(SplashActivity.class).setup();
            // The splash screen stores the server's update mode under "is_UpDate_Version".
            // MainActivity is built only after it reads 2.
            waitFor(() -> BaseApplication.sharedPreferencesHelper.getInt("is_UpDate_Version", 0) == 2);
        } finally {
            for (String k : before.keySet()) app.add(k, before.get(k));
        }
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Dialog dialog = null;
        for (Dialog d : ShadowDialog.getShownDialogs()) if (d instanceof UpDataVersionDialog) dialog = d;
        assertTrue(dialog.isShowing());
        assertEquals("v2.0\n版本更新", ((TextView) dialog.findViewById(R.id.tv_title)).getText().toString());
        // With update mode 2 the cancel button is hidden and the dialog can't be cancelled, so
        // downloading is the only way out.
        assertEquals(View.GONE, dialog.findViewById(R.id.mtv_btn_cancel).getVisibility());
        assertFalse(shadowOf(dialog).isCancelable());

        dialog.findViewById(R.id.mtv_btn_submit).performClick();
        DownloadManager dm = (DownloadManager) main.getSystemService(Context.DOWNLOAD_SERVICE);
        assertEquals(1, shadowOf(dm).getRequestCount());
        Cursor c = dm.query(new DownloadManager.Query());
        assertTrue(c.moveToFirst());
        // The download URI ends with the server's version, so "2.0" gives "_v2.0.apk".
        assertTrue(c.getString(c.getColumnIndex(DownloadManager.COLUMN_URI)).endsWith("_v2.0.apk"));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void pagesSendingBackToATabShowThatTab() {
        MainActivity main = openMain();
        EventBus.getDefault().post(new MessageEvent("回到首页2"));
        // Advances the main looper by 600 ms so delayed work from the event handler runs before
        // the checks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertTrue(main.rbHome2.isChecked());
        assertTrue(main.fragment2.isVisible());
        assertFalse(main.fragment1.isVisible());

        EventBus.getDefault().post(new MessageEvent("回到首页5"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        // The mine tab still needs a login, so this event opens the login screen and leaves the
        // first tab selected.
        assertEquals(LoginActivity.class.getName(), nextStarted(main).getComponent().getClassName());
        assertTrue(main.rbHome1.isChecked());
        assertTrue(main.fragment1.isVisible());
    }
}
