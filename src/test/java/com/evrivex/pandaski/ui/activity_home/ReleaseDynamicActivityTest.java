package com.evrivex.pandaski.ui.activity_home;

import android.content.Intent;
import android.view.View;

import com.evrivex.pandaski.AppTest;
import com.evrivex.pandaski.R;
import com.evrivex.pandaski.ui.activity_release_dynamic.ReleaseDynamicPhotoActivity;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import standin.server.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J24: a topic posted from the topics screen with a gallery photo goes to the topics; the in-app camera takes a picture. */
public class ReleaseDynamicActivityTest extends AppTest {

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
        int posts = server.db.list("posts").size();
        release.etContent.setText("今天的雪道压得很平");
        release.btnSubmit.performClick();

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
        org.robolectric.shadows.ShadowCamera.addCameraInfo(0, back);
        ReleaseDynamicPhotoActivity shot = open(camera);
        // The system creates the preview surface, and the screen opens the camera on it.
        android.view.SurfaceView preview = shot.findViewById(R.id.CameraView);
        for (android.view.SurfaceHolder.Callback cb : shadowOf(preview).getFakeSurfaceHolder().getCallbacks()) cb.surfaceCreated(preview.getHolder());
        shot.findViewById(R.id.ivPicture).performClick();
        waitFor(() -> shot.findViewById(R.id.layout1).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, shot.findViewById(R.id.layout).getVisibility());
        shot.findViewById(R.id.ivConfirm).performClick();
        assertEquals(View.VISIBLE, shot.findViewById(R.id.layout).getVisibility());
    }
}
