/*
 * Tests the web pages opened from the home tab and the native handlers their pages call through
 * the JS bridge. callHandler plays a page's call to a handler. The banner test checks that
 * getUserInfo returns the signed-in id and the stored name, that share shows a ShareDialog, and
 * that goToView with a name closes the page and switches MainActivity to its second tab. The other
 * test checks the mall shortcut's page and handler, and that an empty view name leaves the page
 * open.
 */
package com.evrivex.pandaski.ui.activity_web;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.widget.TextView;

import com.evrivex.pandaski.AppTest;
import com.evrivex.pandaski.R;
import com.evrivex.pandaski.base.BaseApplication;
import com.evrivex.pandaski.fragment.Fragment1_copy_one;
import com.evrivex.pandaski.fragment.HomeTabTest;
import com.evrivex.pandaski.fragment.fragment_Dynamic.Fragment_Dynamic;
import com.evrivex.pandaski.ui.activity_home.MainActivity;
import com.evrivex.pandaski.view.ShareDialog;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.youth.banner.Banner;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Method;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The web pages the home tab opens, and what their pages ask of the app through the JS bridge. */
public class WebActivityTest extends AppTest {
    /** The page calls a bridge handler as window.WebViewJavascriptBridge.callHandler does. */
    static void callHandler(BridgeWebView web, String name, String data, String callbackId) throws Exception {
        // Looks up the interface registered under NATIVE_NAME and calls its send(name, data,
        // callbackId) by reflection, so it needs a public method with three String parameters.
        Object nativeSide = shadowOf(web).getJavascriptInterface(BridgeWebView.NATIVE_NAME);
        Method send = nativeSide.getClass().getMethod("send", String.class, String.class, String.class);
        send.invoke(nativeSide, name, data, callbackId);
        // Runs the main-thread work the handler posted, so any JavaScript it evaluates is in place
        // before the caller reads getLastEvaluatedJavascript.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void bannerPageLoadsAndAnswersUserInfoShareAndGoToView() throws Exception {
        signIn("1");
        // The name is stored in preferences before the page asks for user info, so the reply can
        // be checked against it.
        BaseApplication.sharedPreferencesHelper.putString("user_name", "雪地熊猫");
        MainActivity main = HomeTabTest.openMain();
        Fragment1_copy_one home = HomeTabTest.child(main.getSupportFragmentManager().getFragments(), Fragment1_copy_one.class);
        Banner banner = main.findViewById(R.id.banner);
        waitFor(() -> banner.getViewPage().getChildCount() > 0);
        banner.getViewPage().getChildAt(0).performClick();
        WebActivity web = open(nextStarted(main));
        // Advances the main looper by 600 ms so the delayed work on the new page, including its
        // load, has run before the loaded URL is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertEquals("https://www.snowapp.example/v13/banner/1", shadowOf(web.webView).getLastLoadedUrl());

        callHandler(web.webView, "getUserInfo", "", "cb_1");
        String js = shadowOf(web.webView).getLastEvaluatedJavascript();
        assertTrue(js.startsWith("window.WebViewJavascriptBridge._respond(\"cb_1\""));
        // The reply has the form _respond("cb_1", payload), where payload is a JSON string
        // literal. Wrapping the text between the first comma and the last ')' as {"a": …} and
        // reading "a" unquotes it, and that string is then parsed as the user object. For example,
        // a payload of "{\"userid\":\"1\"}" yields {"userid":"1"}.
        JSONObject info = new JSONObject(new JSONObject("{\"a\":" + js.substring(js.indexOf(',') + 1, js.lastIndexOf(')')) + "}").getString("a"));
        assertEquals("1", info.getString("userid"));
        assertEquals("雪地熊猫", info.getString("name"));

        callHandler(web.webView, "share", "{\"title\":\"新雪季\",\"desc\":\"开板\",\"imgUrl\":\"\",\"link\":\"https://www.snowapp.example/v13/banner/1\"}", "");
        assertTrue(ShadowDialog.getLatestDialog() instanceof ShareDialog && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().dismiss();

        // A goToView call with name "2" must finish the web page; after 600 ms more, rb_home2 must
        // be checked and Fragment_Dynamic shown in place of the home fragment.
        callHandler(web.webView, "goToView", "{\"name\":\"2\"}", "");
        assertTrue(web.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        Fragment dynamic = HomeTabTest.child(main.getSupportFragmentManager().getFragments(), Fragment_Dynamic.class);
        assertTrue(((android.widget.RadioButton) main.findViewById(R.id.rb_home2)).isChecked());
        assertTrue(dynamic.isVisible() && !home.isVisible());
    }

    @Test
    public void mallShortcutOpensTheSecondWebPageAndAnEmptyViewNameStaysPut() throws Exception {
        MainActivity main = HomeTabTest.openMain();
        main.findViewById(R.id.ivIcon_5).performClick();
        WebActivity_v2 mall = open(nextStarted(main));
        assertEquals("https://weidian.com/?userid=0000000000", shadowOf(mall.webView).getLastLoadedUrl());
        // jsCallAndroid answers by evaluating JavaScript, and only a fixed word in that reply is
        // checked.
        callHandler(mall.webView, "jsCallAndroid", "hi", "cb_2");
        assertTrue(shadowOf(mall.webView).getLastEvaluatedJavascript().contains("braveheart"));

        // The hot activity's picture opens its page; a page naming no view is left open.
        TextView activity = main.findViewById(R.id.tvActivityContent);
        // Waits for the hot activity's title to load, so its picture has a page to open.
        waitFor(() -> activity.getText().toString().equals("冬季滑雪嘉年华"));
        main.findViewById(R.id.ivActivity).performClick();
        WebActivity page = open(nextStarted(main));
        assertEquals("https://www.snowapp.example/v13/active/1", page.getIntent().getStringExtra("url"));
        // An empty name must not finish the page, unlike the "2" case in the banner test.
        callHandler(page.webView, "goToView", "{\"name\":\"\"}", "");
        assertFalse(page.isFinishing());
    }
}
