/*
 * Lets a user scan the front of a Chinese ID card and then start an exam. Clicking the picture
 * area checks camera and storage permissions and launches on-device card recognition. idCallback
 * then stores the card image, fills and unlocks the name and ID-number fields, and swaps the
 * picture prompt for a re-take icon. The start button uploads those fields, the card image and a
 * hashed session token as a multipart form. On a success status it records the certification
 * state, opens SkiLessonAnswerActivity and closes every activity registered with
 * FinishActivityManager, this one included.
 */
package com.evrivex.pandaski.ui.activity_certification;

import android.Manifest;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.OptionsPickerView;
import com.evrivex.pandaski.R;
import com.evrivex.pandaski.base.BaseAct;
import com.evrivex.pandaski.http.BlogService;
import com.evrivex.pandaski.http.RetrofitManager;
import com.evrivex.pandaski.http.WrapperRspEntity;
import com.evrivex.pandaski.ui.activity_certification.bean.AnswerListBean;
import com.evrivex.pandaski.ui.activity_certification.bean.HomeIndexRule;
import com.evrivex.pandaski.ui.activity_certification.view.ShadowDrawable;
import com.evrivex.pandaski.util.ActivityUtils;
import com.evrivex.pandaski.util.ApiUtils;
import com.evrivex.pandaski.util.DeviceUtil;
import com.evrivex.pandaski.util.FinishActivityManager;
import com.evrivex.pandaski.util.ImageUtils;
import com.evrivex.pandaski.util.LogToast;
import com.evrivex.pandaski.util.MD5Util;
import com.huawei.hms.mlplugin.card.icr.cn.MLCnIcrCapture;
import com.huawei.hms.mlplugin.card.icr.cn.MLCnIcrCaptureConfig;
import com.huawei.hms.mlplugin.card.icr.cn.MLCnIcrCaptureFactory;
import com.huawei.hms.mlplugin.card.icr.cn.MLCnIcrCaptureResult;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 身份证认证启动答题
 */

public class SkiLessonProofExamActivity extends BaseAct implements EasyPermissions.PermissionCallbacks {
    /**
     * Filled by SkiLessonProofExamActivity_ViewBinding and nulled by its unbind; btnStart and
     * llCenter have no field here.
     */
    LinearLayout llTop;
    LinearLayout llPicture;
    ImageView ivPictureRenew;
    EditText etUserName;
    ImageView ivPic;
    TextView tvUserPaPerwork;
    EditText etUserPaPerworkNum;
    TextView tvContentLevel;
    TextView tvContentScore;
    TextView tvContentStandard;
    TextView tvContentRule;
    TextView tvTips;
    /**
     * Card image from the last successful capture; while it is null the upload sends no pic part.
     */
    private Bitmap bitmap;

    MLCnIcrCapture.CallBack idCallback = new MLCnIcrCapture.CallBack() {
        @Override
        public void onSuccess(MLCnIcrCaptureResult result) {
            // Replaces any earlier capture, so after a re-take only the newest image is uploaded.
            bitmap = result.cardBitmap;

            ivPic.setImageBitmap(bitmap);


            // The fields are made focusable again because initDetail locked them; focus ends on
            // the ID-number field since it requests focus last.
            etUserName.setFocusable(true);
            etUserName.setFocusableInTouchMode(true);
            etUserName.requestFocus();
            etUserPaPerworkNum.setFocusable(true);
            etUserPaPerworkNum.setFocusableInTouchMode(true);
            etUserPaPerworkNum.requestFocus();
            etUserName.setText(result.name);
            etUserPaPerworkNum.setText(result.idNum);

            // Hides the capture prompt and shows the re-take icon; onViewClicked reverses this
            // before capturing again.
            llPicture.setVisibility(View.GONE);
            ivPictureRenew.setVisibility(View.VISIBLE);


        }

        @Override
        public void onFailure(int retCode, Bitmap bitmap) {
            // The failed bitmap is not kept, so an earlier successful capture and its filled
            // fields stay in place.
            LogToast.showToastShort(baseAct, "识别异常，请重新识别");
        }

        @Override
        public void onDenied() {
            LogToast.showToastShort(baseAct, "相机暂不支持该场景处理");
        }

        // Cancelling changes nothing, so after a re-take click the picture prompt stays visible
        // and the old image and fields remain.
        @Override
        public void onCanceled() {

        }
    };


    @Override
    protected void initDetail() {


        // bundle is inherited from BaseAct; without a Rule entry the five text views keep their
        // layout text.
        HomeIndexRule rule = bundle.getParcelable("Rule");
        if (rule != null) {
            tvContentLevel.setText(rule.getExam_level());
            tvContentScore.setText(rule.getExam_standard());
            tvContentStandard.setText(rule.getPass_standard());
            tvContentRule.setText(rule.getProblem_rule());
            tvTips.setText(rule.getReminder());
        }

        //设置自定义文本框不可编辑 ——不可获取焦点
        etUserName.setFocusable(false);
        etUserName.setFocusableInTouchMode(false);
        etUserPaPerworkNum.setFocusable(false);
        etUserPaPerworkNum.setFocusableInTouchMode(false);
        ShadowDrawable.setShadowDrawable(baseAct, llTop);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBottomMenuHide();
        // Registering here lets the upload's finishAllActivity call close this screen once the
        // exam starts.
        FinishActivityManager.getManager().addActivity(this);
    }

    @Override
    protected void initTitleView() {
        setTvTextTitle("我要考试");
        getTvTextTitle().setTextColor(getResources().getColor(R.color.black));
        getCustomToolbar().setBackgroundColor(getResources().getColor(R.color.white));
        getCustomToolbarBottomLine().setVisibility(View.GONE);
        setIvLeftImage(R.mipmap.nav_icon_back_black);
        getIvLeftImage().setVisibility(View.VISIBLE);
        // The back arrow behaves like the system back button.
        getIvLeftImage().setOnClickListener(v -> onBackPressed());

    }

    /**
     * Receives clicks from the views wired in the binding class; an id with no case here does
     * nothing.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.llPicture:
                startCaptureActivity(idCallback);
                break;
            case R.id.ivPictureRenew:
                // Restores the capture prompt first, so if the new capture fails or is cancelled
                // the user can tap it again.
                ivPictureRenew.setVisibility(View.GONE);
                llPicture.setVisibility(View.VISIBLE);
                startCaptureActivity(idCallback);
                break;
            case R.id.btnStart:
                postUpLoadImg();
                break;
        }
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_user_proof_exam;
    }

    /**
     * 考试认证 -上传图片
     */
    private void postUpLoadImg() {

        // Missing preferences fall back to empty strings, and the request is still sent.
        String user_id = sharedPreferencesHelper.getString("user_id", "");
        String session = sharedPreferencesHelper.getString("session", "");
        String uuid = DeviceUtil.get_UUID();
        long time_stamp = System.currentTimeMillis();
        // Token input is session, timestamp, user id and device UUID joined in that order; for
        // example session "s1", time 42, user "7" and UUID "u" give "s1427u", whose MD5 is sent as
        // session together with the same timestamp.
        String session2 = session + time_stamp + user_id + uuid;
        String md5Session = MD5Util.MD5Encode(session2, "");
        String equipment = DeviceUtil.get_UUID();


        MultipartBody.Builder builder = new MultipartBody.Builder();
        builder.setType(MultipartBody.FORM);
        builder.addFormDataPart("user_id", user_id);
        builder.addFormDataPart("session", md5Session);
        builder.addFormDataPart("time_stamp", String.valueOf(time_stamp));
        builder.addFormDataPart("equipment", equipment);
        builder.addFormDataPart("mobilemodel", DeviceUtil.get_UUID());
        builder.addFormDataPart("manufacturer", ApiUtils.getDeviceBrand());
        builder.addFormDataPart("system_version", "Android " + ApiUtils.getSystemVersion());
        builder.addFormDataPart("name", etUserName.getText().toString());
        // Card type is always sent as 1, whatever tvUserPaPerwork shows.
        builder.addFormDataPart("card_type", "1");
        builder.addFormDataPart("card_number", etUserPaPerworkNum.getText().toString());
        if (bitmap != null) {
            // ImageUtils writes the bitmap to storage, and that file is uploaded as image/png
            // under the part name pic.
            File file = new File(new ImageUtils().saveBitmap(bitmap), "");
            RequestBody fileBody = RequestBody.create(MediaType.parse("image/png"), file);
            builder.addFormDataPart("pic", file.getName(), fileBody);
        }
        // The service method takes the individual parts rather than the built body.
        List<MultipartBody.Part> parts = builder.build().parts();

        RetrofitManager.getInstance().createReq(BlogService.class)
                .postUpLoadImg(parts)
                .enqueue(new Callback<WrapperRspEntity>() {
                    @Override
                    public void onResponse(Call<WrapperRspEntity> call, Response<WrapperRspEntity> response) {
                        // A null body ends with no message to the user.
                        if (response.body() != null) {
                            if (response.body().getStatus() == RetrofitManager.CODE) {
                                // Records state 1 in preferences before navigating away.
                                sharedPreferencesHelper.putInt("用户认证状态", 1);
                                //去考试
                                bundle.putInt("Category", 2);
                                AnswerListBean.modeType = true;
                                ActivityUtils.startActivityForBundleData(baseAct, SkiLessonAnswerActivity.class, bundle);
                                // Runs after the answer screen is launched and closes all
                                // registered activities, this one included.
                                FinishActivityManager.getManager().finishAllActivity();
                            } else {
                                LogToast.showToastShort(baseAct, response.body().getMsg());
                            }
                        }

                    }

                    @Override
                    public void onFailure(Call<WrapperRspEntity> call, Throwable t) {
                        LogToast.showToastShort(baseAct, "网络异常，请稍后重试");
                    }
                });

    }


    /**
     * Offers three fixed document types; the chosen index maps back into the same list, so
     * options1 = 2 writes the third entry to tvUserPaPerwork.
     */
    private void initStyle() {

        final ArrayList<String> types = new ArrayList<>();

        types.clear();
        types.add("身份证");
        types.add("护照");
        types.add("军官证");

        OptionsPickerView mOptionsPickerView = new OptionsPickerView(baseAct);
        mOptionsPickerView.setPicker(types);
        mOptionsPickerView.setCyclic(false);
        mOptionsPickerView.setOnoptionsSelectListener((options1, option2, options3) -> tvUserPaPerwork.setText(types.get(options1)));
        mOptionsPickerView.show();
    }

    /**********************************录入身份证************************************/

    /**
     * 启动身份证识别
     */
    private void startCaptureActivity(MLCnIcrCapture.CallBack callback) {

        // Both permissions are required; holding only one of them still leads to the request
        // branch.
        String[] perms =
                {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
        if (EasyPermissions.hasPermissions(this, perms)) {
            // Scans the card's front side, with recognition run on the device.
            MLCnIcrCaptureConfig config = new MLCnIcrCaptureConfig.Factory()
                    .setFront(true)
                    .setRemote(false)//true 云端 false 本地
                    .create();

            MLCnIcrCapture mlCnIcrCapture = MLCnIcrCaptureFactory.getInstance()
                    .getIcrCapture(config);
            // Results arrive through the callback passed in, which every caller here sets to
            // idCallback.
            mlCnIcrCapture.capture(callback, this);
        } else {
            // Request code 1 ties this request to startIdCapture's annotation and to
            // PRC_PHOTO_PICKER in onPermissionsDenied.
            EasyPermissions.requestPermissions(this, "图片选择需要以下权限:\n\n1.访问设备上的照片\n\n2.拍照",
                    1, perms);
        }
    }

    private static final int PRC_PHOTO_PICKER = 1;

    /**
     * EasyPermissions calls this once every permission of request 1 is granted, restarting the
     * capture the user first asked for.
     */
    @AfterPermissionGranted(1)
    private void startIdCapture() {
        startCaptureActivity(idCallback);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding lets EasyPermissions dispatch to the granted and denied callbacks and to the
        // annotated method; without it the capture would not resume after a grant.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Only request code 1 produces a denial message; other codes are ignored.
        switch (requestCode) {
            case PRC_PHOTO_PICKER:
                showToastShort("您拒绝了「图片选择」所需要的相关权限!");
                break;
        }
    }
}
