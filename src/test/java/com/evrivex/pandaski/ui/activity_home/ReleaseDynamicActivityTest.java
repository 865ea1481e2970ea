/*
 * Covers ReleaseDynamicActivity in its topic and dynamic modes, and ReleaseDynamicPhotoActivity's
 * camera and in-app gallery. Submitted content is checked through the last row of the server's
 * "discuss" or "posts" table, and images through the server's stored files. The camera test
 * registers a back camera with ShadowCamera and fires the preview's surface callbacks by hand. The
 * gallery test registers Pictures under the MediaStore authority before the screen opens, and
 * reaches the grid and its confirm button through the latest popup window.
 */
package com.evrivex.pandaski.ui.activity_home;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.evrivex.pandaski.AppTest;
import com.evrivex.pandaski.R;
import com.evrivex.pandaski.ui.activity_release_dynamic.ReleaseDynamicPhotoActivity;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import standin.server.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A topic posted from the topics screen with a gallery photo goes to the topics; the in-app camera takes a picture; photos picked in the in-app gallery go with the dynamic. */
public class ReleaseDynamicActivityTest extends AppTest {

    /**
     * Walks the whole table and keeps the final element, the most recently added row. It returns
     * null for an empty table.
     */
    static JsonObject last(String table) {
        JsonObject last = null;
        for (JsonElement e : server.db.list(table)) last = e.getAsJsonObject();
        return last;
    }

    @Test
    public void aTopicWithAGalleryPhotoIsPostedAsATopic() throws Exception {
        signIn("1");
        SkiTopicActivity topics = open(new Intent(RuntimeEnvironment.getApplication(), SkiTopicActivity.class));
        topics.getIvRightImage().performClick();
        ReleaseDynamicActivity release = open(nextStarted(topics));
        assertEquals("发布话题", release.getTvTextTitle().getText().toString());

        // The photo grid's add cell opens the gallery.
        Rows.tapAddCell(release.snpl_moment_add_photos);
        String photo = Rows.pickPhoto(release);
        assertEquals(photo, release.snpl_moment_add_photos.getData().get(0));
        // The post count taken before submitting shows later that a topic adds nothing to posts.
        int posts = server.db.list("posts").size();
        release.etContent.setText("今天的雪道压得很平");
        release.btnSubmit.performClick();

        // The screen finishes only after the submission completes, so the tables are read from
        // then on.
        waitFor(release::isFinishing);
        JsonObject topic = last("discuss");
        assertEquals("今天的雪道压得很平", StandInServer.str(topic, "content"));
        assertEquals("1", StandInServer.str(topic, "user_id"));
        assertEquals(1, topic.getAsJsonArray("imgs").size());
        assertEquals(posts, server.db.list("posts").size());
    }

    @Test
    public void aDynamicFromTheDynamicTabGoesToThePosts() throws Exception {
        signIn("2");
        // The dynamic tab's release button opens the screen with no "form".
        ReleaseDynamicActivity release = open(new Intent(RuntimeEnvironment.getApplication(), ReleaseDynamicActivity.class));
        assertEquals("发布动态", release.getTvTextTitle().getText().toString());
        Rows.tapAddCell(release.snpl_moment_add_photos);
        Rows.pickPhoto(release);
        release.etContent.setText("第一次上中级道");
        release.btnSubmit.performClick();
        waitFor(release::isFinishing);
        JsonObject post = last("posts");
        assertEquals("第一次上中级道", StandInServer.str(post, "content"));
        assertEquals("2", StandInServer.str(post, "user_id"));
        // substring(6) drops a six-character prefix to get the name the server's file store uses.
        // A non-empty byte array shows the upload arrived.
        assertTrue(server.db.file(post.getAsJsonArray("imgs").get(0).getAsString().substring(6)).length > 0);
    }

    @Test
    public void theInAppCameraTakesAPictureAndGoesBackToThePreview() {
        signIn("1");
        ReleaseDynamicActivity release = open(new Intent(RuntimeEnvironment.getApplication(), ReleaseDynamicActivity.class));
        release.ivAdd.performClick();
        Intent camera = nextStarted(release);
        assertEquals(ReleaseDynamicPhotoActivity.class.getName(), camera.getComponent().getClassName());
        // The device has a back camera.
        android.hardware.Camera.CameraInfo back = new android.hardware.Camera.CameraInfo();
        back.facing = android.hardware.Camera.CameraInfo.CAMERA_FACING_BACK;
        // Registering camera 0 as back-facing gives the screen a back camera to find.
        org.robolectric.shadows.ShadowCamera.addCameraInfo(0, back);
        ReleaseDynamicPhotoActivity shot = open(camera);
        // The system creates the preview surface, and the screen opens the camera on it.
        android.view.SurfaceView preview = shot.findViewById(R.id.CameraView);
        // Robolectric creates no real surface, so each registered callback's surfaceCreated is
        // called directly to let the screen open the camera.
        for (android.view.SurfaceHolder.Callback cb : shadowOf(preview).getFakeSurfaceHolder().getCallbacks()) cb.surfaceCreated(preview.getHolder());
        shot.findViewById(R.id.ivPicture).performClick();
        // Taking a picture swaps layout for layout1, and confirming swaps them back.
        waitFor(() -> shot.findViewById(R.id.layout1).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, shot.findViewById(R.id.layout).getVisibility());
        shot.findViewById(R.id.ivConfirm).performClick();
        assertEquals(View.VISIBLE, shot.findViewById(R.id.layout).getVisibility());
    }

    /** The device's picture list: one row per PNG, its path in "_data" ending in a zero byte as the system stores it. */
    public static class Pictures extends ContentProvider {
        /**
         * Static so the test can fill it before Robolectric creates the provider. It outlives each
         * test, so the gallery test clears it first.
         */
        static List<String> paths = new ArrayList<>();
        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] p, String s, String[] a, String o) {
            MatrixCursor c = new MatrixCursor(new String[]{"_data"});
            // Each path is stored as bytes followed by a zero byte. For example, "/a.png" becomes
            // 7 bytes, so a reader has to allow for the terminator.
            for (String path : paths) c.addRow(new Object[]{(path + "\0").getBytes()});
            return c;
        }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues v) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    @Test
    public void twoPhotosPickedInTheInAppGalleryGoWithTheDynamic() throws Exception {
        signIn("2");
        Pictures.paths.clear();
        for (String name : new String[]{"topic1.png", "gear1.png"}) {
            File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
            // Copies the seed images into the app's cache so the paths handed out are real files
            // the upload can read.
            Files.copy(new File("stubs/standin/server/seed/files/" + name).toPath(), f.toPath(), StandardCopyOption.REPLACE_EXISTING);
            Pictures.paths.add(f.getAbsolutePath());
        }
        // Registering under MediaStore.AUTHORITY sends the screen's media queries to Pictures.
        Robolectric.setupContentProvider(Pictures.class, MediaStore.AUTHORITY);
        ReleaseDynamicActivity release = open(new Intent(RuntimeEnvironment.getApplication(), ReleaseDynamicActivity.class));
        // The text is typed first; the picked photos then enable submit.
        release.etContent.setText("两张雪道照片");
        release.ivAdd.performClick();
        ReleaseDynamicPhotoActivity shot = open(nextStarted(release));
        // The screen readies its gallery a moment after it opens; the photo button then shows it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        waitFor(() -> gallery().getAdapter() != null);
        shot.findViewById(R.id.ivPhoto).performClick();
        RecyclerView grid = gallery();
        Rows.row(grid, 0).findViewById(R.id.Layout).performClick();
        Rows.row(grid, 1).findViewById(R.id.Layout).performClick();
        View done = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tvNum);
        // The confirm label counts the picked photos against a limit of 4.
        assertEquals("确定（2 / 4）", ((TextView) done).getText().toString());
        done.performClick();

        assertTrue(shot.isFinishing());
        // The picked paths come back in the order they were tapped, which here matches the
        // provider's order.
        assertEquals(Pictures.paths, release.snpl_moment_add_photos.getData());
        // Two photo cells and the "+" cell.
        assertEquals(3, release.snpl_moment_add_photos.getAdapter().getItemCount());
        assertTrue(release.btnSubmit.isClickable()); // performClick alone would pass a button a touch can't
        release.btnSubmit.performClick();
        waitFor(release::isFinishing);
        JsonObject post = last("posts");
        assertEquals("两张雪道照片", StandInServer.str(post, "content"));
        assertEquals(2, post.getAsJsonArray("imgs").size());
        // Each image path, minus its six-character prefix, must name a non-empty stored file.
        for (JsonElement img : post.getAsJsonArray("imgs")) assertTrue(server.db.file(img.getAsString().substring(6)).length > 0);
    }

    /**
     * Looks up rvList in the latest popup window the application has shown. It looks again on each
     * call, so it follows whichever popup came last.
     */
    static RecyclerView gallery() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.rvList);
    }
}
