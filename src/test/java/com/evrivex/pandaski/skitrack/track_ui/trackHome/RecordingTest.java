/*
 * Drives whole ski recordings on a Robolectric device. startRecording signs in, stores
 * preferences, sets up the media player shadow and clicks from the splash through the home screen,
 * then builds the location service from the intent that click sent. fixes pushes simulated GPS
 * fixes through the shadow LocationManager and moves the system clock forward. end holds the stop
 * button and destroys the service. The fix clock, position, captured players and service
 * controller are static, so they carry over from one test to the next. Each test then checks the
 * screen text, the number of sounds started and the last track row the server holds for the user.
 */
package com.evrivex.pandaski.skitrack.track_ui.trackHome;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.media.MediaPlayer;
import android.os.Looper;
import android.os.PowerManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.evrivex.pandaski.AppTest;
import com.evrivex.pandaski.R;
import com.evrivex.pandaski.base.BaseApplication;
import com.evrivex.pandaski.skitrack.track_ui.trackHome.service.LocationService_v2;
import com.evrivex.pandaski.skitrack.track_ui.trackSplashActivity;
import com.evrivex.pandaski.ui.activity_web.WebActivity;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import standin.server.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A recording fed with location fixes counts lifts and runs, pauses and resumes, and uploads the track at the end. */
public class RecordingTest extends AppTest {

    /** Fix times go on rising from one recording to the next, as a GPS clock does. */
    static long clock = System.currentTimeMillis();
    /**
     * The running position each fix adds to. It is never reset, so a new recording carries on from
     * where the last one stopped.
     */
    static double lat = 40.96, alt = 1600;
    /** Sound players made since the recording began. */
    static final List<MediaPlayer> players = new ArrayList<>();

    /** The recording service the home screen started. */
    static ServiceController<LocationService_v2> service;

    /** The splash's start button, then the home screen's start: the recording service runs. */
    static trackHomeActivity startRecording(String userId) {
        // These preferences and the battery exemption are stored before the splash is built, so
        // they are already there when its setup runs.
        signIn(userId);
        Application app = RuntimeEnvironment.getApplication();
        BaseApplication.sharedPreferencesHelper.putBoolean("isSkiPermission", true);
        BaseApplication.sharedPreferencesHelper.putString("Latitude", "40.96");
        BaseApplication.sharedPreferencesHelper.putString("Longitude", "115.45");
        shadowOf((PowerManager) app.getSystemService(Context.POWER_SERVICE)).setIgnoringBatteryOptimizations(app.getPackageName(), true);
        players.clear();
        // Every data source reports a 500 ms duration with no preparation delay, so any sound the
        // service plays can be prepared and started under the shadow.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(500, 0));
        // Each new player is kept so that started() can count how many sounds actually played.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));

        trackSplashActivity splash = Robolectric.buildActivity(trackSplashActivity.class).setup().get();
        splash.findViewById(R.id.btnSki).performClick();
        trackHomeActivity home = open(nextStarted(splash));
        home.findViewById(R.id.ivImmediatelyStart).performClick();
        // Robolectric does not run a started service by itself. The intent the start button sent
        // is taken from the shadow application, and the service is created and given
        // onStartCommand by hand, with flags 0 and start id 1.
        Intent started = shadowOf(app).getNextStartedService();
        service = Robolectric.buildService(LocationService_v2.class, started).create().startCommand(0, 1);
        return home;
    }

    /** n satellite fixes two seconds apart, each dx metres north and dz metres up at the given speed. */
    static void fixes(int n, double dx, double dz, float speed) {
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        for (int i = 0; i < n; i++) {
            // Each fix is 2000 ms after the previous one, both in fix time and, below, in the
            // shadow clock.
            clock += 2000;
            // 111195 m is one degree of latitude on a sphere of radius 6371 km (6371000 × π /
            // 180). A dx of 6 therefore moves about 0.000054° north.
            lat += dx / 111195;
            alt += dz;
            Location l = new Location(LocationManager.GPS_PROVIDER);
            l.setLatitude(lat);
            l.setLongitude(115.45);
            l.setAltitude(alt);
            l.setSpeed(speed);
            l.setAccuracy(5);
            l.setTime(clock);
            // The elapsed time is read before the clock advances, so each fix is stamped with the
            // moment it was taken.
            l.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
            ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
            shadowOf(lm).simulateLocation(l);
            // Draining the main looper delivers this fix to the listeners before the next one is
            // made.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * A lift step is 6 m north and 1 m up in 2 s, which matches the reported 3 m/s.
     */
    static void lift(int n) { fixes(n, 6, 1, 3); }

    /**
     * A run step is 20 m south and 4 m down in 2 s, which matches the reported 10 m/s.
     */
    static void run(int n) { fixes(n, -20, -4, 10); }

    /** Holds the end button for its whole 2 s sweep, then the service stops as the system would stop it. */
    static void end(trackHomeActivity home) {
        View stop = home.findViewById(R.id.ivEnd);
        stop.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        // The wait of 2100 ms is a little longer than the hold, so the sweep finishes before the
        // finger lifts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        stop.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, 10, 0));
        // Robolectric only records the request to stop the service, so after checking it the test
        // destroys the controller itself.
        assertEquals(LocationService_v2.class.getName(), shadowOf(home).getNextStoppedService().getComponent().getClassName());
        service.destroy();
    }

    /**
     * Returns the user's last track in list order, or null if the user has none.
     */
    static JsonObject lastTrackOf(String userId) {
        JsonObject last = null;
        // The scan holds the db's monitor, so it cannot interleave with code that writes the db
        // under the same lock.
        synchronized (server.db) {
            for (JsonElement e : server.db.list("tracks")) {
                if (userId.equals(StandInServer.str(e.getAsJsonObject(), "user_id"))) last = e.getAsJsonObject();
            }
        }
        return last;
    }

    /**
     * A player counts once it has been started, paused or has finished playing. Players that were
     * only created or prepared are not counted.
     */
    static int started(List<MediaPlayer> ps) {
        int n = 0;
        for (MediaPlayer p : ps) {
            ShadowMediaPlayer.State st = shadowOf(p).getState();
            if (st == ShadowMediaPlayer.State.STARTED || st == ShadowMediaPlayer.State.PAUSED || st == ShadowMediaPlayer.State.PLAYBACK_COMPLETED) n++;
        }
        return n;
    }

    @Test
    public void liftsAndRunsAreCountedShownAndUploaded() {
        trackHomeActivity home = startRecording("2");
        TextView weather = home.findViewById(R.id.tvWeather);
        waitFor(() -> weather.getText().toString().contains("小雪"));

        // Clears the sounds made at startup, so the count at the end covers only what the fixes
        // caused.
        players.clear();
        lift(40);
        // The jump and its return add up to 5000 − 4994 = 6 m north, so the next fix lands one
        // normal lift step past the last one.
        fixes(1, 5000, 1, 3);   // a GPS jump 5 km off the lift, refused by the filter
        fixes(1, -4994, 1, 3);
        lift(38);
        run(35);
        lift(90);
        run(35);
        lift(70);
        TextView latText = home.findViewById(R.id.tvLat);
        assertTrue(latText.getText().toString(), latText.getText().toString().startsWith("LAT：40.9"));
        assertEquals("2", ((TextView) home.findViewById(R.id.tvShowViewDefaultSlideNum)).getText().toString());
        assertEquals(4, started(players));

        end(home);
        Intent result = nextStarted(home);
        assertEquals(WebActivity.class.getName(), result.getComponent().getClassName());
        assertEquals("滑雪轨迹提交成功", result.getStringExtra("form"));
        JsonObject track = lastTrackOf("2");
        assertEquals("2", StandInServer.str(track, "fallraisetimes"));
        assertEquals("2", StandInServer.str(track, "skilifttimes"));
        // The kept fixes cover 70 × 20 = 1400 m of runs and 238 × 6 = 1428 m of lifts, about 2830
        // m. The 2500–3000 m window includes that total but not the roughly 10 km of the refused
        // jump.
        double metres = Double.parseDouble(StandInServer.str(track, "distance"));
        assertTrue("distance " + metres, metres > 2500 && metres < 3000);
        JsonObject ride = track.getAsJsonArray("skiliftArray").get(0).getAsJsonObject();
        assertTrue(ride.toString(), Long.parseLong(StandInServer.str(ride, "starttime")) < Long.parseLong(StandInServer.str(ride, "endtime")));
    }

    @Test
    public void aShortRunBelowTheFollowingClimbStillStartsBeforeItEnds() {
        trackHomeActivity home = startRecording("2");
        fixes(25, -20, -1, 10);   // a gentle run, some 20 m down
        lift(50);                 // the lift climbs past where the run began
        end(home);
        nextStarted(home);
        // The first entry of fallArray is the gentle run. Its start time must come before its end
        // time even though the following lift climbs higher than where the run began.
        JsonObject run = lastTrackOf("2").getAsJsonArray("fallArray").get(0).getAsJsonObject();
        assertTrue(run.toString(), Long.parseLong(StandInServer.str(run, "starttime")) < Long.parseLong(StandInServer.str(run, "endtime")));
        double metres = Double.parseDouble(StandInServer.str(run, "skidistance"));
        assertTrue(run.toString(), metres > 600 && metres < 800);
    }

    @Test
    public void fixesWhilePausedAreNotTakenAndPauseAndResumeSpeak() {
        // Both preferences are stored before recording starts, and custom slot 0 is read at the
        // end.
        BaseApplication.sharedPreferencesHelper.putString("VoiceMenOrWomen", "女声");
        BaseApplication.sharedPreferencesHelper.putString("CustomData_0", "缆车趟数(趟)");
        trackHomeActivity home = startRecording("2");
        lift(80);
        TextView elev = home.findViewById(R.id.tvElev);
        String elevAtPause = elev.getText().toString();

        players.clear();
        home.findViewById(R.id.ivStop).performClick();
        assertEquals("暂停轨迹服务", BaseApplication.sharedPreferencesHelper.getString("skiState", ""));
        // These fixes arrive while paused. The elevation shown afterwards must not change from the
        // value read before the pause.
        run(35);
        assertEquals(elevAtPause, elev.getText().toString());
        home.findViewById(R.id.ivStart).performClick();
        assertEquals("开启轨迹服务", BaseApplication.sharedPreferencesHelper.getString("skiState", ""));
        // Players were cleared just before the pause, so the count of two covers only the pause
        // and resume clicks.
        assertEquals(2, started(players));

        run(35);
        lift(70);
        // Only the run made after resuming counts, so the runs total one and the custom slot shows
        // the one lift.
        assertEquals("1", ((TextView) home.findViewById(R.id.tvShowViewDefaultSlideNum)).getText().toString());
        assertEquals("1", ((TextView) home.findViewById(R.id.tvCustom_0)).getText().toString());
        end(home);
    }

    @Test
    public void aLiftRideAloneIsNoRunSoNothingIsUploaded() {
        trackHomeActivity home = startRecording("2");
        // The user's previous last track, possibly null. The final assertion compares against it,
        // so a new row would fail the test.
        JsonObject before = lastTrackOf("2");
        lift(90);
        end(home);
        assertEquals("未检测到滑行", ShadowToast.getTextOfLatestToast());
        assertEquals(trackSplashActivity.class.getName(), nextStarted(home).getComponent().getClassName());
        assertEquals(before, lastTrackOf("2"));
    }

    @Test
    public void aPhoneWithADecimalCommaStillRecordsAndUploadsTheTrack() {
        Locale before = Locale.getDefault();
        // The German locale formats decimals with a comma. It is restored in finally so later
        // tests in the same JVM get the original default.
        Locale.setDefault(Locale.GERMANY);
        try {
            trackHomeActivity home = startRecording("2");
            run(35);
            lift(50);
            TextView latText = home.findViewById(R.id.tvLat);
            // The latitude must still start with a decimal point.
            assertTrue(latText.getText().toString(), latText.getText().toString().startsWith("LAT：40.9"));
            end(home);
            nextStarted(home);
            double metres = Double.parseDouble(StandInServer.str(lastTrackOf("2"), "distance"));
            // 35 run steps of 20 m plus 50 lift steps of 6 m give 700 + 300 = 1000 m, hence the
            // 900–1100 window.
            assertTrue("distance " + metres, metres > 900 && metres < 1100);
        } finally {
            Locale.setDefault(before);
        }
    }
}
