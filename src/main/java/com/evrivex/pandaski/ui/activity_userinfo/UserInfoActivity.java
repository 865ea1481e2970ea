/*
 * Lets the user edit a profile and save it to the server. initDetail fills the form from a
 * UserDataBean taken from the bundle and creates the photo helper. onViewClicked then opens an
 * option picker, a date picker, a signature dialog or a camera/gallery chooser, and each one
 * writes its result back into a label. A chosen or captured photo goes through onActivityResult to
 * a 200×200 crop, and the crop is kept as the avatar or the background according to the shared
 * select field. upData reads every field back from the labels, signs the request, adds at most one
 * image and posts a multipart form.
 */
package com.evrivex.pandaski.ui.activity_userinfo;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.bingoogolapple.baseadapter.BGABaseAdapterUtil;
import cn.bingoogolapple.photopicker.imageloader.BGAImage;
import cn.bingoogolapple.photopicker.util.BGAPhotoHelper;
import cn.bingoogolapple.photopicker.util.BGAPhotoPickerUtil;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.TimePickerView;
import com.evrivex.pandaski.R;
import com.evrivex.pandaski.base.BaseAct;
import com.evrivex.pandaski.bean.userbean.SaveUserBean;
import com.evrivex.pandaski.bean.userbean.UserDataBean;
import com.evrivex.pandaski.http.BlogService;
import com.evrivex.pandaski.http.RetrofitManager;
import com.evrivex.pandaski.http.WrapperRspEntity;
import com.evrivex.pandaski.util.DeviceUtil;
import com.evrivex.pandaski.util.MD5Util;
import com.evrivex.pandaski.util.Timers;
import com.evrivex.pandaski.view.CameraChoiceDialog;
import com.evrivex.pandaski.view.EditDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UserInfoActivity extends BaseAct implements EasyPermissions.PermissionCallbacks {

    /**
     * Assigned by UserInfoActivity_ViewBinding, which also sets them to null again on unbind.
     */
    ImageView iv_User_pic;
    EditText etUserName;
    TextView tvUserSex;
    TextView tvUserBirthday;
    ImageView ivUserBG;
    TextView tvUserEquipment;
    TextView tvUserSkiAge;
    TextView tvUserSkiAutograph;
    /**
     * Profile passed in the bundle. It may be null, in which case the labels keep the layout's
     * defaults and the date picker starts at today.
     */
    private UserDataBean userDataBean;
    private TimePickerView timePickerView;
    /**
     * Birthday picked on this screen. Once set, it wins over the stored birthday whenever the date
     * picker is rebuilt.
     */
    private Date SelectBirthdayTime;
    private CameraChoiceDialog jxCameraChoiceDialog;
    private BGAPhotoHelper mPhotoHelper;
    private OptionsPickerView optionstyle;
    /**
     * Which image the next crop result belongs to: "头像" for the avatar, "背景图" for the background,
     * empty until an image row is tapped. upData also uses it to choose the one image part to
     * upload, so after touching both rows only the last one chosen is sent.
     */
    public String select = "";
    private EditDialog editDialog;
    /**
     * Cropped files and their names for upload, set only when a crop succeeds while select
     * matches.
     */
    private File UploadUserPicfile;
    private File UploadBackPicfile;
    private String fileUserPicName;
    private String fileBackPicName;
    /**
     * Last option chosen in any picker; the picker's listener copies it into the matching label.
     */
    private String style;

    /**
     * The permission request codes and the activity request codes share the values 1 and 2, but
     * they arrive through separate callbacks (onRequestPermissionsResult and onActivityResult), so
     * they don't collide.
     */
    private static final int REQUEST_CODE_PERMISSION_CHOOSE_PHOTO = 1;
    private static final int REQUEST_CODE_PERMISSION_TAKE_PHOTO = 2;
    private static final int REQUEST_CODE_CHOOSE_PHOTO = 1;
    private static final int REQUEST_CODE_TAKE_PHOTO = 2;
    private static final int REQUEST_CODE_CROP = 3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_user_info;
    }

    @Override
    protected void initDetail() {
        // Stays null if the key is absent; initDetail, initSelectDate and DiaLogEdit all check for
        // null before using it.
        userDataBean = (UserDataBean) bundle.getSerializable("user_data");
        if (userDataBean != null) {
            imageLoader.displayCircleImage(baseAct, userDataBean.pic, iv_User_pic);
            imageLoader.displayImage(baseAct, userDataBean.back_pic, ivUserBG);
            if (!TextUtils.isEmpty(userDataBean.nickname))
                etUserName.setText(userDataBean.nickname);
            if (!TextUtils.isEmpty(userDataBean.sex)) {
                // Server sex code "1" shows 男 and any other non-empty code shows 女; upData maps
                // the label back to "1" or "2".
                if ("1".equals(userDataBean.sex)) {
                    tvUserSex.setText("男");
                } else {
                    tvUserSex.setText("女");
                }
            }
            // A birthday of 0 means unset and leaves the label untouched.
            if (userDataBean.birthday != 0)
                tvUserBirthday.setText("" + Timers.getDataString1(userDataBean.birthday));
            if (!TextUtils.isEmpty(userDataBean.preference))
                tvUserEquipment.setText(userDataBean.preference);
            if (!TextUtils.isEmpty(userDataBean.nickname)) etUserName.setText(userDataBean.nickname);
            // Written even when ski_age is 0, giving "0年"; upData later pulls the digits back out
            // of this label.
            tvUserSkiAge.setText(userDataBean.ski_age + "年");
            if (!TextUtils.isEmpty(userDataBean.introduce))
                tvUserSkiAutograph.setText(userDataBean.introduce);
        }

        // 获取 BGAPhotoHelper 对象
        // 设置拍照的缓存目录
        File cameraDir = new File(Environment.getExternalStorageDirectory(), "");
        // Captures and crops are stored under the external-storage root. The helper must exist
        // before takePhoto, choosePhoto or onActivityResult use it.
        mPhotoHelper = new BGAPhotoHelper(cameraDir);
    }

    /**
     * Builds a new date picker on every call. The start date is the date picked earlier on this
     * screen if there is one, else the stored birthday, else today.
     */
    private void initSelectDate() {
        timePickerView = new TimePickerView(UserInfoActivity.this, TimePickerView.Type
                .YEAR_MONTH_DAY);
        // Years outside 1900–2100 can't be scrolled to.
        timePickerView.setRange(1900, 2100);
        if (userDataBean != null && userDataBean.birthday != 0) {
            if (SelectBirthdayTime != null) {
                timePickerView.setTime(SelectBirthdayTime);
            } else {
                // The stored birthday is in seconds; multiplying by 1000 gives the milliseconds
                // that Date expects.
                timePickerView.setTime(new Date((Long) (userDataBean.birthday * 1000l)));
            }
        } else {
            timePickerView.setTime(new Date());
        }
        timePickerView.setCyclic(false);
        timePickerView.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                // Remembered so that reopening the picker returns to this date instead of the
                // stored birthday.
                SelectBirthdayTime = date;
                tvUserBirthday.setText(Timers.getTime(date));
            }
        });
    }

    /**
     * Builds a fresh single-column picker for the given row label and replaces optionstyle; the
     * caller must call show() afterwards. The options are sex (男/女), board type (单板/双板), or ski
     * age from "0 年" to "20 年" (21 entries). A label that matches no case leaves the list empty.
     */
    private void initStyle(String select) {
        List<String> list = new ArrayList<>();
        if (list.size() > 0) {
            list.clear();
        }
        switch (select) {
            case "性别":
                list.add("男");
                list.add("女");
                break;
            case "装备":
                list.add("单板");
                list.add("双板");
                break;
            case "雪龄":
                for (int i = 0; i < 21; i++) {
                    list.add(i + " 年");
                }
                break;
        }

        optionstyle = new OptionsPickerView(baseAct);
        optionstyle.setPicker((ArrayList<String>) list);
        optionstyle.setCyclic(false);
        optionstyle.setOnoptionsSelectListener((options1, option2, option3) -> {
            //返回的分别是三个级别的选中位置
            style = list.get(options1);
            // The lambda captured select, so the result goes to the row that opened this picker.
            switch (select) {
                case "性别":
                    tvUserSex.setText(style);
                    break;
                case "装备":
                    tvUserEquipment.setText(style);
                    break;
                case "雪龄":
                    tvUserSkiAge.setText(style);
                    break;
            }
        });
    }

    /**
     * Creates the camera/gallery chooser once and reuses it later. On the first show, the window
     * width is stretched to the display width.
     */
    private void ShowPopuWindow() {
        if (jxCameraChoiceDialog == null) {
            // The first callback takes a photo and the second picks from the gallery; both dismiss
            // the dialog.
            jxCameraChoiceDialog = new CameraChoiceDialog(UserInfoActivity.this, R.style.DialogTheme, v -> {
                takePhoto();
                jxCameraChoiceDialog.dismiss();
            }, v -> {
                choosePhoto();
                jxCameraChoiceDialog.dismiss();
            });
            jxCameraChoiceDialog.show();
            //取得窗口属性
            Display display = getWindowManager().getDefaultDisplay();
            WindowManager.LayoutParams lp = Objects.requireNonNull(jxCameraChoiceDialog.getWindow()).getAttributes();
            //窗口的宽度
            lp.width = display.getWidth();
            //设置窗口属性
            jxCameraChoiceDialog.getWindow().setAttributes(lp);
        } else {
            jxCameraChoiceDialog.show();
        }

    }

    /**
     * 选择图片
     */
    @AfterPermissionGranted(REQUEST_CODE_PERMISSION_CHOOSE_PHOTO)
    public void choosePhoto() {
        // Needs storage write access. If it is missing, the method asks for it, and
        // EasyPermissions calls this method again through @AfterPermissionGranted once it is
        // granted, so the gallery opens without another tap.
        String perm = Manifest.permission.WRITE_EXTERNAL_STORAGE;
        if (EasyPermissions.hasPermissions(this, perm)) {
            startActivityForResult(mPhotoHelper.getChooseSystemGalleryIntent(), REQUEST_CODE_CHOOSE_PHOTO);
        } else {
            EasyPermissions.requestPermissions(this, "请开起存储空间权限，以正常使用", REQUEST_CODE_PERMISSION_CHOOSE_PHOTO, perm);
        }
    }

    /**
     * 拍照
     */
    @AfterPermissionGranted(REQUEST_CODE_PERMISSION_TAKE_PHOTO)
    public void takePhoto() {
        // Needs storage and camera, with the same re-entry as choosePhoto. If no app can take the
        // capture intent, a message is shown instead of crashing.
        String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
        if (EasyPermissions.hasPermissions(this, perms)) {
            try {
                startActivityForResult(mPhotoHelper.getTakePhotoIntent(), REQUEST_CODE_TAKE_PHOTO);
            } catch (Exception e) {
                BGAPhotoPickerUtil.show(R.string.bga_pp_not_support_take_photo);
            }
        } else {
            EasyPermissions.requestPermissions(this, "请开起存储空间和相机权限，以正常使用", REQUEST_CODE_PERMISSION_TAKE_PHOTO, perms);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A chosen or taken photo is sent on to be cropped at 200×200, and the crop result is then
        // shown and kept for upload.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_CODE_CHOOSE_PHOTO) {
                try {
                    // The gallery Uri is turned into a file path for the cropper. On failure, the
                    // crop file is deleted.
                    startActivityForResult(mPhotoHelper.getCropIntent(BGAPhotoHelper.getFilePathFromUri(data.getData()), 200, 200), REQUEST_CODE_CROP);
                } catch (Exception e) {
                    mPhotoHelper.deleteCropFile();
                    BGAPhotoPickerUtil.show(R.string.bga_pp_not_support_crop);
                    e.printStackTrace();
                }
            } else if (requestCode == REQUEST_CODE_TAKE_PHOTO) {
                try {
                    // Crops the file the camera just wrote. On failure, both the camera file and
                    // the crop file are deleted.
                    startActivityForResult(mPhotoHelper.getCropIntent(mPhotoHelper.getCameraFilePath(), 200, 200), REQUEST_CODE_CROP);
                } catch (Exception e) {
                    mPhotoHelper.deleteCameraFile();
                    mPhotoHelper.deleteCropFile();
                    BGAPhotoPickerUtil.show(R.string.bga_pp_not_support_crop);
                    e.printStackTrace();
                }
            } else if (requestCode == REQUEST_CODE_CROP) {
                //圆形头像加载
                if ("头像".equals(select)) {
                    BGAImage.display(iv_User_pic, R.mipmap.bga_pp_ic_holder_light, mPhotoHelper.getCropFilePath(), BGABaseAdapterUtil.dp2px(200));
                    UploadUserPicfile = new File(mPhotoHelper.getCropFilePath(), "");
                    fileUserPicName = UploadUserPicfile.getName();
                } else {
                    BGAImage.display(ivUserBG, R.mipmap.bga_pp_ic_holder_light, mPhotoHelper.getCropFilePath(), BGABaseAdapterUtil.dp2px(200));
                    UploadBackPicfile = new File(mPhotoHelper.getCropFilePath(), "");
                    fileBackPicName = UploadBackPicfile.getName();
                }


            }
        } else {
            // Only a cancelled or failed crop cleans up temp files; a cancelled gallery pick or
            // capture deletes nothing here.
            if (requestCode == REQUEST_CODE_CROP) {
                mPhotoHelper.deleteCameraFile();
                mPhotoHelper.deleteCropFile();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the result to EasyPermissions, which calls onPermissionsGranted or
        // onPermissionsDenied and re-runs the @AfterPermissionGranted method once all its
        // permissions are granted.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {

    }

    @Override
    protected void initTitleView() {
        setTvTextTitle("编辑资料");
        getIvLeftImage().setVisibility(View.VISIBLE);
        getIvLeftImage().setOnClickListener(v -> onBackPressed());
    }

    /**
     * Click dispatcher for the rows wired up in UserInfoActivity_ViewBinding.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rlUser_pic:
                ShowPopuWindow();
                // Set right after showing the chooser. The dialog doesn't block, so the value is
                // in place before any photo result arrives.
                select = "头像";
                break;
            case R.id.llUserSex:
                initStyle("性别");
                optionstyle.show();
                break;
            case R.id.llUserBirthday:
                initSelectDate();
                timePickerView.show();
                break;
            case R.id.rlUserBG:
                ShowPopuWindow();
                select = "背景图";
                break;
            case R.id.llUserEquipment:
                initStyle("装备");
                optionstyle.show();
                break;
            case R.id.llUserSkiAge:
                initStyle("雪龄");
                optionstyle.show();
                break;
            case R.id.llUserSkiAutograph:
                DiaLogEdit();
                break;
            case R.id.btnSubmit:
                upData();
                break;
        }
    }

    /**
     * 描述：签名输入dialog
     */
    public void DiaLogEdit() {
        // The dialog is built only once, and the stored signature is loaded into it only then, so
        // reopening it keeps whatever was typed last. Confirm copies the text into the signature
        // label; cancel only dismisses.
        if (editDialog == null) {
            editDialog = new EditDialog(baseAct, R.style.DialogTheme,
                    "", v -> editDialog.dismiss(), v -> {
                tvUserSkiAutograph.setText("" + editDialog.getContent());
                editDialog.dismiss();
            });
            if (userDataBean != null && !TextUtils.isEmpty(userDataBean.introduce))
                editDialog.setContent(userDataBean.introduce);
            editDialog.show();
            //取得窗口属性
            Display display = getWindowManager().getDefaultDisplay();
            WindowManager.LayoutParams lp = editDialog.getWindow().getAttributes();
            //窗口的宽度
            lp.width = display.getWidth();
            //设置窗口属性
            editDialog.getWindow().setAttributes(lp);
        } else {
            editDialog.show();
        }
    }


    /**
     * 描述：个人信息修改
     */
    public void upData() {
        // Sends what the labels currently show rather than userDataBean, so untouched fields
        // resend the values loaded in initDetail.
        String name = etUserName.getText().toString();
        String sex = tvUserSex.getText().toString();
        String birthday = tvUserBirthday.getText().toString();
        String preference = tvUserEquipment.getText().toString();
        String ski_age = tvUserSkiAge.getText().toString();
        String introduce = tvUserSkiAutograph.getText().toString();
        // Takes the first run of digits from the ski-age label, so "12 年" or "12年" gives "12". The
        // label must contain a digit, because group() is called after find().
        Pattern p = Pattern.compile("\\d+");
        Matcher m = p.matcher(ski_age);
        m.find();
        String user_id = (String) sharedPreferencesHelper
                .getString("user_id", "");
        String session = (String) sharedPreferencesHelper
                .getString("session", "");
        String equipment = DeviceUtil.get_UUID();
        long time_stamp = System.currentTimeMillis();

        // The raw session is not sent. Instead, the MD5Util hash of session + timestamp + user_id
        // + device UUID goes in the "session" field, and the same timestamp and UUID are sent as
        // plain fields.
        String userMarkText = session + time_stamp + user_id + equipment;
        String userMark = MD5Util.MD5Encode(userMarkText, "");
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        builder.addFormDataPart("user_id", user_id);
        builder.addFormDataPart("session", userMark);
        builder.addFormDataPart("time_stamp", String.valueOf(time_stamp));
        builder.addFormDataPart("equipment", equipment);
        builder.addFormDataPart("nickname", name);
        // Reverses the mapping in initDetail; a label that is neither 男 nor 女 sends an empty code.
        builder.addFormDataPart("sex", "男".equals(sex) ? "1" : "女".equals(sex) ? "2" : "");
        // The birthday label is parsed back using the yyyy-MM-dd pattern.
        builder.addFormDataPart("birthday", Timers.date2TimeStamp(birthday, "yyyy-MM-dd"));
        builder.addFormDataPart("ski_age", m.group());
        builder.addFormDataPart("preference", preference);
        builder.addFormDataPart("introduce", introduce);
        // Adds at most one image part, chosen by select. If that image has no cropped file yet
        // (for example, the chooser was cancelled), the whole save stops with a message.
        if (!TextUtils.isEmpty(select)) {
            switch (select) {
                case "头像":
                    if (UploadUserPicfile == null) {
                        showToastShort("头像更新失败，请重新操作");
                        return;
                    }
                    RequestBody filUserPicBody = RequestBody.create(MediaType.parse("image/png"), UploadUserPicfile);
                    builder.addFormDataPart("pic", fileUserPicName, filUserPicBody);
                    break;
                case "背景图":
                    if (UploadBackPicfile == null) {
                        showToastShort("背景图更新失败，请重新操作");
                        return;
                    }
                    RequestBody filBackPicBody = RequestBody.create(MediaType.parse("image/png"), UploadBackPicfile);
                    builder.addFormDataPart("back_pic", fileBackPicName, filBackPicBody);
                    break;
            }
        }

        // Only the parts are passed on, because the service method takes a list of parts.
        List<MultipartBody.Part> partList = builder.build().parts();
        RetrofitManager.getInstance().createReq(BlogService.class)
                .updateUserSave(partList)
                .enqueue(new Callback<WrapperRspEntity<SaveUserBean>>() {
                    @Override
                    public void onResponse(Call<WrapperRspEntity<SaveUserBean>> call, Response<WrapperRspEntity<SaveUserBean>> response) {
                        // Success means a body whose status equals RetrofitManager.CODE: the
                        // activity finishes and shows the server's message. Otherwise the server's
                        // message is shown, or null when there is no body.
                        if (response.body() != null && response.body().getStatus() == RetrofitManager.CODE) {
                            finish();
                            showToastShort(response.body().getMsg());
                        } else {
                            showToastShort(response.body() != null ? response.body().getMsg() : null);
                        }
                    }

                    @Override
                    public void onFailure(Call<WrapperRspEntity<SaveUserBean>> call, Throwable t) {
                        // Network-level failure. The form stays open, so the user can submit
                        // again.
                        showToastShort("保存失败，请检查网络后重试");
                    }
                });

    }


}
