/*
 * Runs the lock-screen path while a track records. The lock button first asks for device admin;
 * once admin is active, it starts LockScreenService. With the screen off, that service opens the
 * lock activity, whose timer keeps counting the recording. A slide across the unlock view stops
 * the service and closes the activity. touch() sends one motion event at a point, so a slide is
 * built from down, move and up.
 */
package com.evrivex.pandaski.skitrack.track_ui.trackHome;

import android.app.Application;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.PowerManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.evrivex.pandaski.AppTest;
import com.evrivex.pandaski.R;
import com.evrivex.pandaski.skitrack.track_ui.trackHome.service.LockScreenService;
import com.evrivex.pandaski.skitrack.track_ui.trackHome.service.ScreenOffAdminReceiver;
import com.evrivex.pandaski.skitrack.track_ui.trackLockScreenActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The lock button locks the phone and the lock screen shows the recording until it is slid open. */
public class LockScreenTest extends AppTest {
    static void touch(View v, int action, float x, float y) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, y, 0));
    }

    @Test
    public void theLockScreenShowsTheRecordingAndSlidesOpen() {
        Application app = RuntimeEnvironment.getApplication();
        // RecordingTest starts a recording as user 2. The services it started are cleared so that
        // the next started service is the lock one.
        trackHomeActivity home = RecordingTest.startRecording("2");
        shadowOf(app).clearStartedServices();

        // Without the device admin the app asks for it and cannot lock yet.
        home.findViewById(R.id.ivLockScreen).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("没有设备管理权限", ShadowToast.getTextOfLatestToast());
        // The admin request goes out as an activity start with the add-admin action.
        assertEquals(DevicePolicyManager.ACTION_ADD_DEVICE_ADMIN, shadowOf(home).getNextStartedActivity().getAction());

        // Making the receiver an active admin lets the next tap lock the phone.
        shadowOf((DevicePolicyManager) app.getSystemService(Context.DEVICE_POLICY_SERVICE)).setActiveAdmin(new ComponentName(app, ScreenOffAdminReceiver.class));
        home.findViewById(R.id.ivLockScreen).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent lockService = shadowOf(app).getNextStartedService();
        assertEquals(LockScreenService.class.getName(), lockService.getComponent().getClassName());
        // Activities started so far are dropped so that the lock activity is the next one.
        shadowOf(app).clearNextStartedActivities();
        // lockNow turned the screen off, as the system does.
        shadowOf((PowerManager) app.getSystemService(Context.POWER_SERVICE)).setIsInteractive(false);
        // The service is created and started by hand, and with the screen reported off it starts
        // the lock activity.
        Robolectric.buildService(LockScreenService.class, lockService).create().startCommand(0, 1);
        trackLockScreenActivity lock = open(shadowOf(app).getNextStartedActivity());

        TextView time = lock.findViewById(R.id.tvSkiTime);
        // Waits until the clock reads 2 to 9 seconds, so it is counting the running recording.
        waitFor(() -> time.getText().toString().matches("00:00:0[2-9]"));

        View slider = lock.findViewById(R.id.slideUnlockView);
        float y = slider.getHeight() / 2f;
        // The down event at x equal to half the height, then a move and an up at the last pixel of
        // the width, make a full slide.
        touch(slider, MotionEvent.ACTION_DOWN, y, y);
        touch(slider, MotionEvent.ACTION_MOVE, slider.getWidth() - 1, y);
        touch(slider, MotionEvent.ACTION_UP, slider.getWidth() - 1, y);
        // A second of looper time lets the unlock's delayed work run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(LockScreenService.class.getName(), shadowOf(lock).getNextStoppedService().getComponent().getClassName());
        assertTrue(lock.isFinishing());
        // The recording service started by RecordingTest is destroyed so it does not outlive this
        // test.
        RecordingTest.service.destroy();
    }
}
