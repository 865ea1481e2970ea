package com.evrivex.pandaski;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.evrivex.pandaski.base.BaseApplication;
import com.evrivex.pandaski.ui.activity_splash.SplashActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Starts the app as its users do (README: the start command): the stand-in server, then the launcher activity under
 * Robolectric, following the screens it opens (first run: splash, guide, main; later runs: splash, ad, main) and
 * writing a screenshot of each to target/screens/.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart extends AppTest {

    @Test
    public void start() throws IOException {
        // First run: the guide, whose "look around" button opens the main screen.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shot(splash, "1-splash");
        Activity guide = open(nextStarted(splash));
        shot(guide, "2-guide");
        guide.findViewById(R.id.tvGoLook).performClick();
        shot(settle(open(nextStarted(guide))), "3-main");

        // A later run: the ad with its countdown, then the main screen.
        splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        View skip = splash.findViewById(R.id.tvTime);
        waitFor(() -> skip.getVisibility() == View.VISIBLE);
        shot(splash, "4-ad");
        skip.performClick();
        shot(settle(open(nextStarted(splash))), "5-main");
        System.out.println("screens in " + new File("target/screens").getAbsolutePath()
                + "; first run stored user_is_one=" + BaseApplication.sharedPreferencesHelper.getString("user_is_one", ""));
    }

    /** Lets the screen's server answers arrive (a few seconds of the main looper). */
    private static Activity settle(Activity a) {
        long end = System.currentTimeMillis() + 3000;
        waitFor(() -> System.currentTimeMillis() > end);
        return a;
    }

    private static void shot(Activity a, String name) throws IOException {
        View v = a.getWindow().getDecorView();
        Bitmap b = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(b));
        File dir = new File("target/screens");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
