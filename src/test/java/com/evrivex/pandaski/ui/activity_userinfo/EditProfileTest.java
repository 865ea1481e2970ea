/*
 * Drives the profile editor through Robolectric and checks what reaches the server's user record.
 * open builds UserInfoActivity the way the Mine tab does, from the signed-in user's record without
 * its password. The first test edits the name, picks a years value in a dialog's NumberPicker, and
 * answers the gallery and crop requests with the same PNG through pickAndCrop. It then submits and
 * compares nickname, ski_age and the stored avatar bytes. The second test cancels the photo dialog
 * and expects the save to be refused with the nickname unchanged.
 */
package com.evrivex.pandaski.ui.activity_userinfo;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.evrivex.pandaski.AppTest;
import com.evrivex.pandaski.R;
import com.evrivex.pandaski.bean.userbean.UserDataBean;
import com.evrivex.pandaski.ui.login.Steps;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;

import standin.server.StandInServer;

import static com.evrivex.pandaski.ui.login.Steps.tap;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Edit the profile (name, years on skis, avatar picked from the gallery and cropped) and save it. */
public class EditProfileTest extends AppTest {


    /** The screen as the Mine tab opens it, with the profile the user centre gave. */
    private UserInfoActivity open(JsonObject u) {
        signIn(u.get("id").getAsString());
        // Works on a deep copy so removing the password leaves u untouched; the tests read u
        // afterwards as the server's record, as the checks after submit show.
        JsonObject info = u.deepCopy();
        info.remove("password");
        Intent intent = new Intent().putExtra("user_data", new Gson().fromJson(info, UserDataBean.class));
        return Robolectric.buildActivity(UserInfoActivity.class, intent).setup().get();
    }

    /**
     * Depth-first search in child order that returns the first NumberPicker found; a leaf that is
     * neither a picker nor a ViewGroup gives null, and so does a group with no picker anywhere
     * below it.
     */
    private static NumberPicker picker(View v) {
        if (v instanceof NumberPicker) return (NumberPicker) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                NumberPicker p = picker(((ViewGroup) v).getChildAt(i));
                if (p != null) return p;
            }
        }
        return null;
    }

    /** The gallery, then the crop screen, answer as the system's would: a picked image, then the cut one. */
    private static void pickAndCrop(Activity a, byte[] png) throws Exception {
        // The gallery request must be the next activity started for a result. The crop request is
        // read only after the gallery result is delivered, because it follows that result.
        ShadowActivity.IntentForResult gallery = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, gallery.intent.getAction());
        File picked = File.createTempFile("picked", ".png");
        Files.write(picked.toPath(), png);
        shadowOf(a).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        ShadowActivity.IntentForResult crop = shadowOf(a).getNextStartedActivityForResult();
        // The crop result Intent is empty, so the cut image reaches the screen only through the
        // file named by EXTRA_OUTPUT, which is why the bytes are written there before RESULT_OK.
        Uri out = crop.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        Files.write(new File(out.getPath()).toPath(), png);
        shadowOf(a).receiveResult(crop.intent, Activity.RESULT_OK, new Intent());
    }

    @Test
    public void theEditedNameYearsAndCroppedAvatarAreSaved() throws Exception {
        JsonObject u = Steps.newUser(server, "mobile", Steps.newPhone());
        UserInfoActivity info = open(u);
        ((TextView) info.findViewById(R.id.etUserName)).setText("粉雪猎人");
        tap(info, R.id.llUserSkiAge);
        AlertDialog years = (AlertDialog) ShadowDialog.getLatestDialog();
        // Chooses 7 and confirms; the label must then read "7 年", and after submit the record must
        // hold ski_age 7.
        picker(years.getWindow().getDecorView()).setValue(7);
        years.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> !years.isShowing());
        assertEquals("7 年", ((TextView) info.findViewById(R.id.tvUserSkiAge)).getText().toString());

        tap(info, R.id.rlUser_pic);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_camera_album).performClick();
        // The same bytes pass through both pick and crop, so the uploaded file must equal them
        // byte for byte.
        byte[] png = Files.readAllBytes(new File("stubs/standin/server/seed/files/ad1.png").toPath());
        pickAndCrop(info, png);
        tap(info, R.id.btnSubmit);
        waitFor(info::isFinishing);

        assertEquals("粉雪猎人", u.get("nickname").getAsString());
        assertEquals(7, u.get("ski_age").getAsInt());
        String pic = StandInServer.str(u, "pic");
        assertTrue(pic.startsWith(server.root + "files/"));
        // pic has the form server.root + "files/" + name; stripping that prefix gives the key that
        // server.db.file looks up.
        assertArrayEquals(png, server.db.file(pic.substring((server.root + "files/").length())));
    }

    @Test
    public void anAvatarChosenButNotCroppedIsNotSent() {
        JsonObject u = Steps.newUser(server, "mobile", Steps.newPhone());
        UserInfoActivity info = open(u);
        ((TextView) info.findViewById(R.id.etUserName)).setText("不会保存");
        tap(info, R.id.rlUser_pic);
        // Cancelling leaves no cropped avatar, so submit shows the avatar-failure toast and the
        // record keeps "测试用户"; the name typed above is not saved either.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_camera_cancel).performClick();
        tap(info, R.id.btnSubmit);
        Steps.waitToast("头像更新失败，请重新操作");
        assertEquals("测试用户", u.get("nickname").getAsString());
    }
}
