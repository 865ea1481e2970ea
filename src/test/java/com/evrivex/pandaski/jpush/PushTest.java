/*
 * Follows push messaging across the app's life. After sign-in, the splash screen sets the alias
 * and tags, and closing the main screen stops push. An opened notification then starts the main
 * screen with its extras. The push calls are read back from a private preferences file, which the
 * test treats as the record of what the app asked of the push library.
 */
package com.evrivex.pandaski.jpush;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.evrivex.pandaski.AppTest;
import com.evrivex.pandaski.base.BaseApplication;
import com.evrivex.pandaski.jpush.receiver.JPushReceiver;
import com.evrivex.pandaski.ui.activity_home.MainActivity;
import com.evrivex.pandaski.ui.activity_splash.SplashActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Push through the JPush stand-in: alias and tags set at start, push stopped when the main screen closes, a notification opens the main screen. */
public class PushTest extends AppTest {
    @Test
    public void startSetsAliasAndTagsMainClosingStopsPushAndANotificationOpensMain() {
        Application app = RuntimeEnvironment.getApplication();
        SharedPreferences push = app.getSharedPreferences("jpush_stand_in", Context.MODE_PRIVATE);
        // The alias checked below must equal this signed-in id.
        signIn("1");
        BaseApplication.sharedPreferencesHelper.putString("user_is_one", "1");
        Robolectric.buildActivity(SplashActivity.class).setup();
        // The alias is written some time after the splash starts, so the test polls for it.
        waitFor(() -> "1".equals(push.getString("alias", null)));
        assertEquals(Collections.singleton("jpush_comment"), push.getStringSet("tags", null));
        // The default of true makes this fail if the key was never written, so it proves push was
        // explicitly left running.
        assertFalse(push.getBoolean("stopped", true));

        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        // Only driving the lifecycle all the way to destroy is expected to stop push. The check
        // below defaults to false, so only an explicit write passes.
        main.pause().stop().destroy();
        assertTrue(push.getBoolean("stopped", false));

        Bundle extras = new Bundle();
        extras.putString("cn.jpush.android.ALERT", "你的动态有新评论");
        // The receiver is called directly with the notification-opened action rather than through
        // a broadcast, and the alert text rides in the extras.
        new JPushReceiver().onReceive(app, new Intent("cn.jpush.android.intent.NOTIFICATION_OPENED").putExtras(extras));
        // The receiver starts the activity from the application context, so the started intent is
        // read from the application's shadow.
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("send_notice", opened.getStringExtra("key_type"));
        // The notification's extras travel whole as a bundle under key_jpush, so the alert text
        // arrives unchanged.
        assertEquals("你的动态有新评论", opened.getBundleExtra("key_jpush").getString("cn.jpush.android.ALERT"));
    }
}
