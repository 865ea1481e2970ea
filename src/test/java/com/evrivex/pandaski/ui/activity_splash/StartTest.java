/*
 * Starts SplashActivity in two states of the stored user_is_one flag. With no flag, the guide
 * opens; its buttons lead to login, register and main, and the flag is set to "1". With the flag
 * already "1", the splash shows a skip countdown whose tap opens main and stores UpDate_Version.
 */
package com.evrivex.pandaski.ui.activity_splash;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.evrivex.pandaski.AppTest;
import com.evrivex.pandaski.R;
import com.evrivex.pandaski.base.BaseApplication;
import com.evrivex.pandaski.ui.activity_home.MainActivity;
import com.evrivex.pandaski.ui.login.LoginActivity;
import com.evrivex.pandaski.ui.login.RegisterActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The launcher asks permissions, then the guide on a first run or the ad with its skip countdown later. */
public class StartTest extends AppTest {

    @Test
    public void firstRunShowsTheGuideWhoseButtonsLeadToLoginRegisterAndMain() {
        // No user_is_one is stored here, so the splash starts the guide.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        NewbieGuideActivity guide = open(nextStarted(splash));

        guide.findViewById(R.id.btn_login).performClick();
        assertEquals(LoginActivity.class.getName(), nextStarted(guide).getComponent().getClassName());
        guide.findViewById(R.id.btn_cancel).performClick();
        assertEquals(RegisterActivity.class.getName(), nextStarted(guide).getComponent().getClassName());
        guide.findViewById(R.id.tvGoLook).performClick();
        assertEquals(MainActivity.class.getName(), nextStarted(guide).getComponent().getClassName());
        // Leaving the guide stores user_is_one as "1", which sends later runs to the ad.
        assertEquals("1", BaseApplication.sharedPreferencesHelper.getString("user_is_one", "0"));
    }

    @Test
    public void laterRunsShowTheServersAdWithASkipCountdown() {
        // Setting the flag before the splash is built sends it past the guide.
        BaseApplication.sharedPreferencesHelper.putString("user_is_one", "1");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        TextView skip = splash.findViewById(R.id.tvTime);
        // The skip label shows only once the ad has loaded, so the test waits for it.
        waitFor(() -> skip.getVisibility() == View.VISIBLE);
        assertTrue(skip.getText().toString().startsWith("跳过"));

        skip.performClick();
        Intent main = nextStarted(splash);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals("1.0", BaseApplication.sharedPreferencesHelper.getString("UpDate_Version", ""));
    }
}
