/*
 * Drives the track start screen from the main screen's middle tab, through its first-run
 * permission page, into recording, then its settings and custom-data picker. tap() clicks and then
 * idles the main looper, so queued work runs before the next step. openStart() builds the start
 * screen and drops whatever that screen started at launch, so nextStarted sees only what the test
 * triggers. picker(), offered() and pick() act on the number-picker dialog shown most recently.
 */
package com.evrivex.pandaski.skitrack.track_ui;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.PowerManager;
import android.widget.NumberPicker;
import android.widget.Switch;
import android.widget.TextView;

import com.evrivex.pandaski.AppTest;
import com.evrivex.pandaski.R;
import com.evrivex.pandaski.base.BaseApplication;
import com.evrivex.pandaski.skitrack.track_ui.trackHome.trackHomeActivity;
import com.evrivex.pandaski.ui.activity_home.MainActivity;
import com.evrivex.pandaski.ui.activity_web.WebActivity;
import com.evrivex.pandaski.util.Timers;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The track start screen, its permission page, its settings and the custom data picker. */
public class TrackStartTest extends AppTest {
    /** Taps the view and runs what the tap left queued (ButterKnife lets the next tap through only then). */
    static void tap(android.app.Activity a, int id) {
        a.findViewById(id).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    static trackSplashActivity openStart() {
        trackSplashActivity splash = Robolectric.buildActivity(trackSplashActivity.class).setup().get();
        // Launches from the screen's own start-up are cleared so they cannot answer the next
        // nextStarted.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        return splash;
    }

    @Test
    public void theMiddleTabOpensTheStartWhichAsksThePermissionsOnceThenStartsTheRecording() {
        signIn("1");
        Application app = RuntimeEnvironment.getApplication();
        // Set before any screen opens, so every check the app makes sees the app as exempt from
        // battery optimisation.
        shadowOf((PowerManager) app.getSystemService(Context.POWER_SERVICE)).setIgnoringBatteryOptimizations(app.getPackageName(), true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tap(main, R.id.iv_home3);
        trackSplashActivity splash = open(nextStarted(main));
        // The calendar must show Timers' current date string from its ninth character on.
        assertEquals(Timers.getCurrentData().substring(8), ((TextView) splash.findViewById(R.id.tv_calendar)).getText().toString());

        // On the first tap the permissions are not yet settled, so the permission page opens
        // instead of recording.
        tap(splash, R.id.btnSki);
        Intent asked = nextStarted(splash);
        assertEquals(trackSkiPermissionSettingActivity.class.getName(), asked.getComponent().getClassName());
        ActivityController<trackSkiPermissionSettingActivity> permission =
                Robolectric.buildActivity(trackSkiPermissionSettingActivity.class, asked).setup();
        // After tvOne is tapped, the page finishes once it is paused and resumed again.
        tap(permission.get(), R.id.tvOne);
        permission.pause().resume();
        assertTrue(permission.get().isFinishing());

        // The second tap goes straight to the recording screen, which shows the permission page is
        // asked only once. The start also stores skiState.
        tap(splash, R.id.btnSki);
        assertEquals(trackHomeActivity.class.getName(), nextStarted(splash).getComponent().getClassName());
        assertEquals("开启轨迹服务", BaseApplication.sharedPreferencesHelper.getString("skiState", ""));

        tap(splash, R.id.ivBtnRanking);
        Intent rank = nextStarted(splash);
        assertEquals(WebActivity.class.getName(), rank.getComponent().getClassName());
        // The ranking URL carries the signed-in uid of 1.
        assertTrue(rank.getStringExtra("url").endsWith("rank.php?uid=1"));
    }

    @Test
    public void settingsKeepTheVoiceChoiceAndThePickerOffersEachFigureToOneCardOnly() {
        signIn("1");
        trackSplashActivity splash = openStart();
        tap(splash, R.id.ivBtnSetting);
        trackSettingActivity settings = open(nextStarted(splash));
        // Each switch writes its new value as soon as it is tapped. Turning the tips off also
        // hides the voice row.
        tap(settings, R.id.SwitchSetVoice);
        assertEquals("女声", BaseApplication.sharedPreferencesHelper.getString("VoiceMenOrWomen", ""));
        tap(settings, R.id.SwitchTips);
        assertEquals("关闭", BaseApplication.sharedPreferencesHelper.getString("VoiceSwitch", ""));
        assertFalse(settings.findViewById(R.id.rlSetVoice).isShown());

        tap(settings, R.id.rlCustomShowData);
        trackCustomDataActivity custom = open(nextStarted(settings));
        // Card 0 takes a figure, and that figure then disappears from card 1's list, so a figure
        // can sit on only one card.
        tap(custom, R.id.llDataNum0_BG);
        pick("最大速度(km/h)");
        assertEquals("最大速度(km/h)", ((TextView) custom.findViewById(R.id.tvDataNum0Item)).getText().toString());
        assertTrue(custom.findViewById(R.id.llDataNum0).isShown());
        tap(custom, R.id.llDataNum1_BG);
        assertFalse(offered().contains("最大速度(km/h)"));
        // Choosing the placeholder leaves card 1 empty, which shows as its background still being
        // visible.
        pick("请选择");
        assertTrue(custom.findViewById(R.id.llDataNum1_BG).isShown());

        tap(custom, R.id.btnSubmit);
        assertEquals("最大速度(km/h)", BaseApplication.sharedPreferencesHelper.getString("CustomData_0", ""));
        // The default "x" tells an empty stored string from a missing key, which shows that card 1
        // was saved as empty.
        assertEquals("", BaseApplication.sharedPreferencesHelper.getString("CustomData_1", "x"));
        assertTrue(custom.isFinishing());
    }

    static java.util.List<String> offered() {
        return Arrays.asList(picker().getDisplayedValues());
    }

    static NumberPicker picker() {
        // The most recent dialog is used, and its custom view is the NumberPicker.
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        return (NumberPicker) shadowOf(dialog).getView();
    }

    /** Turns the picker's wheel to the label and confirms. */
    static void pick(String label) {
        NumberPicker wheel = picker();
        // A picker with displayed values is indexed by them, so the label's index is the value to
        // set.
        wheel.setValue(Arrays.asList(wheel.getDisplayedValues()).indexOf(label));
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling lets the confirm's queued work run before the caller checks the screen.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }
}
