/*
 * Exercises track sharing from the share screen to the card screen and on to the share targets,
 * the post screen and the home feed. Each test seeds users and tracks on the test server through
 * Steps, signs in, then opens ShareActivity with TRACK parsed into a ShareDataBean. Taps post work
 * to the main looper, so after() advances its clock between steps. ViewPagerCard finds a card page
 * by the id only that page holds, and feed() reaches the feed tab through the home fragment's
 * children. publishCard posts a card share directly, the way the card screen hands one over.
 */
package com.evrivex.pandaski.share;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.evrivex.pandaski.AppTest;
import com.evrivex.pandaski.R;
import com.evrivex.pandaski.base.BaseApplication;
import com.evrivex.pandaski.fragment.Fragment1_copy_one;
import com.evrivex.pandaski.fragment.Fragment1_copy_one_tab2;
import com.evrivex.pandaski.fragment.HomeTabTest;
import com.evrivex.pandaski.ui.activity_home.ReleaseDynamicActivity;
import com.evrivex.pandaski.ui.login.Steps;
import com.google.gson.Gson;


import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;

import static com.evrivex.pandaski.ui.login.Steps.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The track share screens (ShareActivity, ShareImageActivity) and sharing through ShareUtil to the hosts' stand-ins. */
@Config(qualifiers = "w360dp-h1600dp")
public class ShareTest extends AppTest {
    /** What the track page hands the app (WebActivity's jsMethod parses it into a ShareDataBean). */
    static final String TRACK = "{\"is_me\":\"1\",\"url\":\"https://www.snowapp.example/v13/track/share.php?id=77\",\"title\":\"我的滑雪轨迹\","
            + "\"content_weixin\":\"今天滑了12公里\",\"content_weiboqq\":\"今天滑了12公里\",\"skiname\":\"万龙滑雪场\",\"city\":\"张家口\","
            + "\"day\":\"2026-12-16\",\"weather_font\":\"晴\",\"weather_temperature\":\"-8℃\",\"alldistance\":\"12.4\",\"maxspeed\":\"56\","
            + "\"maxslope\":\"24\",\"skitime\":\"3:20\",\"num\":\"9\",\"fallraisedis\":\"1800\",\"fallraisetimes\":\"9\",\"skilifttimes\":\"8\"}";

    /**
     * Parses TRACK as the track page's handler would and opens ShareActivity with it. It returns
     * only once the screen's private strings field holds three entries, so later taps act on a
     * loaded screen.
     */
    static ShareActivity openShare() {
        ShareDataBean data = new Gson().fromJson(TRACK, ShareDataBean.class);
        ShareActivity share = open(new Intent(RuntimeEnvironment.getApplication(), ShareActivity.class).putExtra("分享数据集合", data));
        waitFor(() -> ((String[]) ReflectionHelpers.getField(share, "strings")).length == 3);
        return share;
    }

    /**
     * Advances the main looper's clock by ms and runs everything due by then, so delayed posts
     * such as toasts and activity starts land. With 0, it runs only what is already due.
     */
    static void after(int ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // saving to pictures decodes the written JPEG again, as a device does
    public void trackShareOffersLinkPopupAndStatCardsThatSaveShareAndPublish() throws IOException {
        // The card's user name comes from this preference, as the tvUserName check below confirms.
        BaseApplication.sharedPreferencesHelper.putString("user_name", "雪地熊猫");
        String me = Steps.newUser(server).get("id").getAsString();
        // The seeded distance of 12400 and the 9 falls are what the feed row later shows, as 12.40
        // and as a count ending in 9. The distance is divided by 1000 and shown with two decimals.
        row(server, "tracks", "user_id", me, "skifieldname", "万龙滑雪场", "endtime", 1796040000, "skiDistance", "12400", "maxspeed", "15.5", "fallraisetimes", "9", "time", "12000");
        signIn(me);
        ShareActivity share = openShare();

        // The link button opens the singleton popup. Its copy entry puts TRACK's url on the
        // clipboard and hides the popup again.
        share.findViewById(R.id.btn_Share_html).performClick();
        assertTrue(PopupMenuShare.getInstance()._isShowing());
        // The popup window is a private field of the singleton, so reflection reaches it.
        PopupWindow popup = ReflectionHelpers.getField(PopupMenuShare.getInstance(), "popupWindow");
        popup.getContentView().findViewById(R.id.tvCopy).performClick();
        ClipboardManager clip = (ClipboardManager) share.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("https://www.snowapp.example/v13/track/share.php?id=77", clip.getPrimaryClip().getItemAt(0).getText().toString());
        assertFalse(PopupMenuShare.getInstance()._isShowing());

        after(0); // the bound buttons take one tap at a time
        share.findViewById(R.id.btn_Share_img).performClick();
        // The card screen is started with the background URLs under the image-share extra; the
        // first one is served from the server's files folder.
        Intent toCards = nextStarted(share);
        String[] backgrounds = toCards.getStringArrayExtra("分享图片");
        assertEquals(server.root + "files/track_bg1.png", backgrounds[0]);
        ShareImageActivity cards = open(toCards);
        // Position 2 selects the page holding cardItem2. Its text fields come from TRACK and the
        // stored user name.
        ViewPagerCard card = new ViewPagerCard(cards, 2);
        assertEquals("万龙滑雪场", card.text(R.id.tvSkiName));
        assertEquals("雪地熊猫", card.text(R.id.tvUserName));
        // TRACK's day has its dashes turned into dots and is followed by weather_font and
        // weather_temperature, joined as weather/temperature.
        assertEquals("2026.12.16 晴/-8℃", card.text(R.id.tvDataAndWeather));
        // TRACK has 9 in both num and fallraisetimes, so this assertion holds whichever of the two
        // the card shows.
        assertEquals("9", card.text(R.id.tvSkiDuraMax));
        assertNotNull(((ImageView) card.view.findViewById(R.id.ivZxingQRCode)).getDrawable());
        // On screen the card's corners are round as well: its top corner shows none of the card's picture.
        waitFor(() -> ((ImageView) card.view.findViewById(R.id.ivCardBg2)).getDrawable() != null);
        // The laid-out card is drawn into an ARGB bitmap. The top byte of pixel (1,1) is its
        // alpha, and 0 means the rounded corner left that pixel transparent.
        android.graphics.Bitmap shot = android.graphics.Bitmap.createBitmap(card.view.getWidth(), card.view.getHeight(), android.graphics.Bitmap.Config.ARGB_8888);
        card.view.draw(new android.graphics.Canvas(shot));
        assertEquals(0, shot.getPixel(1, 1) >>> 24);

        // WeChat: the served SDK answers that WeChat is not installed, and the screen says so.
        assertFalse(BaseApplication.iwxapi.isWXAppInstalled());
        // The toast is posted rather than shown at once, so the looper is advanced before the
        // toast is read.
        cards.findViewById(R.id.tvWX).performClick();
        after(250);
        assertEquals("您没有安装微信,请您安装微信后分享", ShadowToast.getTextOfLatestToast());

        // Save: the current card goes to the pictures folder as a JPEG.
        File dcim = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        // The directory is created so the save has a target. The saved path must lie under its
        // xmhx folder and have a non-zero length.
        dcim.mkdirs();
        cards.findViewById(R.id.tvCopy).performClick();
        after(250);
        // This is the file the card was written to. The publish step hands a .jpg path like it to
        // the post screen.
        String saved = ReflectionHelpers.getField(cards, "ShareImgUrl");
        assertTrue(saved.startsWith(new File(dcim, "xmhx").getPath()) && new File(saved).length() > 0);

        // Publish: the saved card goes to the post screen.
        cards.findViewById(R.id.tvDynamic).performClick();
        after(250);
        Intent release = nextStarted(cards);
        assertEquals(ReleaseDynamicActivity.class.getName(), release.getComponent().getClassName());
        // The form extra tells the post screen this is a card share; publishCard sends the same
        // value.
        assertEquals("卡片分享", release.getStringExtra("form"));
        assertTrue(release.getStringExtra("分享网页").endsWith(".jpg"));

        // QQ: the share goes to the QQ stand-in, and both share screens close.
        cards.findViewById(R.id.tvQQ).performClick();
        after(250);
        assertTrue(cards.isFinishing());
        assertTrue(share.isFinishing());

        // The published card carries the figures of the user's track, and the home feed shows them.
        Activity post = open(release);
        ((TextView) post.findViewById(R.id.etContent)).setText("万龙的一天");
        // Submitting posts the card and closes the screen. Waiting for the finish ensures the post
        // is done before the feed is opened.
        post.findViewById(R.id.btnSubmit).performClick();
        waitFor(post::isFinishing);
        Fragment1_copy_one_tab2 feed = feed();
        android.view.View shared = HomeTabTest.row(ReflectionHelpers.getField(feed, "rvList"), R.id.tvContentTitle, "万龙的一天");
        // The row shows 12.40 from the seeded 12400 rather than TRACK's alldistance of 12.4, so
        // the feed's figures come from the user's stored track.
        assertEquals("12.40", ((TextView) shared.findViewById(R.id.tvDistance)).getText().toString());
        assertTrue(((TextView) shared.findViewById(R.id.tvSlideDownTime)).getText().toString().endsWith(" 9 次"));
    }

    @Test
    public void aCardSharedFromAnotherUsersDayPageOrReSharedFromTheFeedShowsThatTrack() {
        // Two users are seeded: the track owner and the signed-in viewer.
        String owner = Steps.newUser(server).get("id").getAsString(), me = Steps.newUser(server).get("id").getAsString();
        row(server, "tracks", "user_id", owner, "skifieldname", "万龙滑雪场", "endtime", 1796040000, "skiDistance", "12400", "fallraisetimes", "9", "time", "12000");
        // The viewer's track has different figures (3000 m and 2 falls), so each feed row shows
        // whose track the card carries.
        row(server, "tracks", "user_id", me, "skifieldname", "万龙滑雪场", "endtime", 1796126400, "skiDistance", "3000", "fallraisetimes", "2", "time", "3600");
        signIn(me);
        // A day-page URL naming the owner, with the viewer as other_uid. Its row must show the
        // owner's 12.40, not the viewer's distance.
        publishCard("https://www.snowapp.example/v13/track/Daydetail.php?user_id=" + owner + "&day=2026-11-30&&other_uid=" + me, "别人的一天");
        // A re-share link carrying only an id. Its row shows 24.6, which neither seeded track
        // holds.
        publishCard("https://www.snowapp.example/v13/newtrack/share.php?id=3", "转发的轨迹");

        Fragment1_copy_one_tab2 feed = feed();
        assertEquals("12.40", ((TextView) HomeTabTest.row(ReflectionHelpers.getField(feed, "rvList"), R.id.tvContentTitle, "别人的一天").findViewById(R.id.tvDistance)).getText().toString());
        assertEquals("24.6", ((TextView) HomeTabTest.row(ReflectionHelpers.getField(feed, "rvList"), R.id.tvContentTitle, "转发的轨迹").findViewById(R.id.tvDistance)).getText().toString());
    }

    /** The home feed's track tab, once the home fragment has added it. */
    static Fragment1_copy_one_tab2 feed() {
        // Opens the main screen and takes its home fragment from the activity's fragments.
        Fragment1_copy_one home = HomeTabTest.child(HomeTabTest.openMain().getSupportFragmentManager().getFragments(), Fragment1_copy_one.class);
        // A one-slot array lets the lambda keep the tab it finds. The polling repeats until the
        // home fragment has added that tab.
        Fragment1_copy_one_tab2[] feed = new Fragment1_copy_one_tab2[1];
        waitFor(() -> (feed[0] = HomeTabTest.child(home.getChildFragmentManager().getFragments(), Fragment1_copy_one_tab2.class)) != null);
        return feed[0];
    }

    /** Posts a card share of a page, as ShareImageActivity hands it to the post screen. */
    static void publishCard(String url, String text) {
        // The bean carries only the URL, so the feed figures checked later can depend on nothing
        // else in it.
        ShareDataBean page = new ShareDataBean();
        page.setUrl(url);
        Activity post = open(new Intent(RuntimeEnvironment.getApplication(), ReleaseDynamicActivity.class).putExtra("form", "卡片分享").putExtra("分享数据集合", page));
        ((TextView) post.findViewById(R.id.etContent)).setText(text);
        post.findViewById(R.id.btnSubmit).performClick();
        // Waiting for the finish keeps posts in order and completes each one before the feed is
        // read.
        waitFor(post::isFinishing);
    }

    @Test
    public void cardBackgroundFromAPhotoAndBackToTheServersOne() throws IOException {
        // No user or track is seeded here, because choosing a background needs only the screen
        // built from TRACK.
        ShareActivity share = openShare();
        share.findViewById(R.id.btn_Share_img).performClick();
        ShareImageActivity cards = open(nextStarted(share));
        ViewPagerCard card = new ViewPagerCard(cards, 2);

        card.view.findViewById(R.id.ivUserPhoto2).performClick();
        // The photo dialog's album entry starts a pick for a result, which the test then answers
        // itself.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_camera_album).performClick();
        Intent gallery = shadowOf(cards).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, gallery.getAction());
        File photo = File.createTempFile("photo", ".jpg");
        // Three bytes are enough, because only the chain of results is checked, never the image.
        try (FileOutputStream out = new FileOutputStream(photo)) { out.write(new byte[]{1, 2, 3}); }
        // Answering the pick with a file URI makes the screen ask for a crop next.
        shadowOf(cards).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        Intent crop = shadowOf(cards).getNextStartedActivityForResult().intent;
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        // An empty OK result ends the crop. The card now uses the photo, so the refresh button is
        // hidden.
        shadowOf(cards).receiveResult(crop, Activity.RESULT_OK, new Intent());
        assertEquals(android.view.View.GONE, card.view.findViewById(R.id.ivRefresh2).getVisibility());

        // A tap on the photo button again drops the photo and shows the refresh button for the server's backgrounds.
        card.view.findViewById(R.id.ivUserPhoto2).performClick();
        assertEquals(android.view.View.VISIBLE, card.view.findViewById(R.id.ivRefresh2).getVisibility());
    }

    /** The card page at a position of the share screen's pager. */
    static class ViewPagerCard {
        final android.view.View view;

        /**
         * Waits for all four card pages, then keeps the child page containing the id for the
         * requested position. The pager's child order need not follow positions, so the search
         * goes by id.
         */
        ViewPagerCard(ShareImageActivity a, int position) {
            android.support.v4.view.ViewPager pager = a.findViewById(R.id.viewPager);
            waitFor(() -> pager.getChildCount() == 4);
            int[] ids = {R.id.cardItem0, R.id.cardItem1, R.id.cardItem2, R.id.cardItem3};
            android.view.View found = null;
            for (int i = 0; i < pager.getChildCount(); i++) {
                // A position outside 0 to 3 throws on ids; if no child matches, view stays null.
                if (pager.getChildAt(i).findViewById(ids[position]) != null) found = pager.getChildAt(i);
            }
            view = found;
        }

        String text(int id) {
            return ((TextView) view.findViewById(id)).getText().toString();
        }
    }
}
