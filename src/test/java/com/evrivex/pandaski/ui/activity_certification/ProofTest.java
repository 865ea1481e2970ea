/*
 * Covers the certificate ladder and the identity check that must pass before the exam.
 * identityCheck seeds a learner whose profile has auth set to 0, enters the ladder from the hub's
 * exam entry and opens the check screen from the ladder's button; both tests start there. The card
 * capture takes its result from the system property named by MLCnIcrCapture.CARD_SETTING. Unset,
 * recognition fails with a toast; set to an image path, a name and a number, it fills in the form.
 * The second test refuses the camera permission and delivers the permission result to the activity
 * itself.
 */
package com.evrivex.pandaski.ui.activity_certification;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;

import com.evrivex.pandaski.R;
import com.huawei.hms.mlplugin.card.icr.cn.MLCnIcrCapture;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The certificate ladder and the identity check (ID-card capture stand-in, upload) that opens the exam. */
public class ProofTest extends Lessons {

    /** A learner not yet checked, at the ladder as the hub's exam entry opens it. */
    static SkiLessonProofExamActivity identityCheck() {
        String uid = Lessons.learner("北京");
        // auth 0 puts the profile in the unchecked state; the first test later expects it to
        // become 1 after the upload.
        server.db.find("lesson_users", "user_id", uid).addProperty("auth", 0);
        SkiLessonHomeActivity hub = open(Lessons.intent(SkiLessonHomeActivity.class));
        waitFor(() -> hub.tvExamination.getText().length() > 0);
        Lessons.click(hub.findViewById(R.id.flExamination));
        SkiLessonProofActivity ladder = open(nextStarted(hub));
        // For a level-1 learner, the first rung of the ladder shows the selection icon.
        assertEquals(R.mipmap.icon_selection, shadowOf(ladder.ivCertification_1.getDrawable()).getCreatedFromResId());
        assertEquals(View.VISIBLE, ladder.btnClear.getVisibility());
        Lessons.click(ladder.btnClear);
        return open(nextStarted(ladder));
    }

    @Test
    public void theIdentityCheckReadsTheCardUploadsAValidIdAndOpensTheExam() {
        SkiLessonProofExamActivity check = identityCheck();
        String uid = com.evrivex.pandaski.base.BaseApplication.sharedPreferencesHelper.getString("user_id", "");
        assertEquals("初级认证", check.tvContentLevel.getText().toString());
        Lessons.click(check.findViewById(R.id.llPicture));
        // With the property unset, the first capture fails with the retry toast.
        waitFor(() -> "识别异常，请重新识别".equals(ShadowToast.getTextOfLatestToast()));

        // The property holds three comma-separated fields: an image path, a name and an ID number.
        // It is cleared in finally so a failed wait cannot carry it into later tests.
        System.setProperty(MLCnIcrCapture.CARD_SETTING, new File("stubs/standin/server/seed/files/banner1.png").getAbsolutePath() + ",张三,110105194912310021");
        try {
            Lessons.click(check.llPicture);
            waitFor(() -> check.ivPictureRenew.getVisibility() == View.VISIBLE);
        } finally {
            System.clearProperty(MLCnIcrCapture.CARD_SETTING);
        }
        assertEquals(View.GONE, check.llPicture.getVisibility());
        assertEquals("张三", check.etUserName.getText().toString());
        // The number field stays editable, so the test can replace the recognised number.
        assertTrue(check.etUserPaPerworkNum.isFocusable());
        Lessons.click(check.findViewById(R.id.btnStart));
        // The recognised number is rejected by the ID check, and a second number ending in X
        // passes. The start that follows opens the answer screen with category 2 and records auth
        // 1, the name and a card_pic on the profile.
        waitFor(() -> "证件号码有误，请核对".equals(ShadowToast.getTextOfLatestToast()));
        check.etUserPaPerworkNum.setText("11010519491231002X");
        Lessons.click(check.findViewById(R.id.btnStart));
        Intent exam = nextStarted(check);
        assertEquals(SkiLessonAnswerActivity.class.getName(), exam.getComponent().getClassName());
        assertEquals(2, exam.getIntExtra("Category", 0));
        assertEquals(1, server.db.find("lesson_users", "user_id", uid).get("auth").getAsInt());
        assertEquals("张三", server.db.find("lesson_users", "user_id", uid).get("real_name").getAsString());
        assertTrue(server.db.find("lesson_users", "user_id", uid).has("card_pic"));
    }

    @Test
    public void aRefusedCameraIsReported() {
        SkiLessonProofExamActivity check = identityCheck();
        // Denying CAMERA only records the refusal and delivers no callback. The test therefore
        // builds the results itself, denying CAMERA and granting every other requested permission,
        // and passes them in with request code 1.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CAMERA);
        Lessons.click(check.findViewById(R.id.llPicture));
        String[] asked = shadowOf(check).getLastRequestedPermission().requestedPermissions;
        int[] results = new int[asked.length];
        for (int i = 0; i < asked.length; i++) {
            results[i] = Manifest.permission.CAMERA.equals(asked[i]) ? PackageManager.PERMISSION_DENIED : PackageManager.PERMISSION_GRANTED;
        }
        check.onRequestPermissionsResult(1, asked, results);
        assertEquals("您拒绝了「图片选择」所需要的相关权限!", ShadowToast.getTextOfLatestToast());
    }
}
