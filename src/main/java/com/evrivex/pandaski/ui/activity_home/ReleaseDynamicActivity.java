/*
 * Composes a post from typed text, photos and optional shared trip data, then sends it as a
 * multipart form to one of three service methods, chosen by the "form" intent extra. initDetail
 * reads the extras and wires up the share checkboxes and the text watcher. The photo grid's
 * delegate callbacks, the picker results and an EventBus message all feed the same grid, and each
 * of them decides again whether submit is enabled. upData builds the form, including a digest of
 * the stored session, and on a successful response may open a share for the chosen platform before
 * closing the screen. The fields content, From, ShareType and shareDataBean are the state these
 * paths share.
 */
package com.evrivex.pandaski.ui.activity_home;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerActivity;
import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerPreviewActivity;
import cn.bingoogolapple.photopicker.widget.BGASortableNinePhotoLayout;

import com.alibaba.fastjson.JSON;
import com.evrivex.pandaski.R;
import com.evrivex.pandaski.base.BaseAct;
import com.evrivex.pandaski.bean.Data;
import com.evrivex.pandaski.eventbus.MessageEvent;
import com.evrivex.pandaski.http.BlogService;
import com.evrivex.pandaski.http.RetrofitCallback;
import com.evrivex.pandaski.http.RetrofitManager;
import com.evrivex.pandaski.http.WrapperRspEntity;
import com.evrivex.pandaski.share.ShareDataBean;
import com.evrivex.pandaski.share.ShareUtil;
import com.evrivex.pandaski.ui.activity_release_dynamic.ReleaseDynamicPhotoActivity;
import com.evrivex.pandaski.util.ActivityUtils;
import com.evrivex.pandaski.util.ApiUtils;
import com.evrivex.pandaski.util.DeviceUtil;
import com.evrivex.pandaski.util.FinishActivityManager;
import com.evrivex.pandaski.util.LogUtil;
import com.evrivex.pandaski.util.MD5Util;
import com.google.gson.Gson;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Serves as the EasyPermissions callback target and as the nine-photo grid's delegate, so
 * permission outcomes and taps on grid cells arrive through the overrides below.
 */
public class ReleaseDynamicActivity extends BaseAct implements EasyPermissions.PermissionCallbacks, BGASortableNinePhotoLayout.Delegate {
    /**
     * Request code for the photo picker, also used as the permission request code, which ties
     * choicePhotoWrapper's annotation and onPermissionsDenied to this flow.
     */
    private static final int RC_CHOOSE_PHOTO = 1;
    /**
     * Request code for the preview screen, whose result replaces the grid contents instead of
     * appending to them.
     */
    private static final int RC_PHOTO_PREVIEW = 2;
    ImageView ivAdd;
    Button btnSubmit;

    EditText etContent;
    TextView tvConversation;
    BGASortableNinePhotoLayout snpl_moment_add_photos;
    LinearLayout llWeb;
    TextView tvSlideDownTime;
    TextView tvDistance;
    TextView tvAllTime;
    RecyclerView rvList;
    CheckBox rbShare_WX;
    CheckBox rbShare_QQ;
    CheckBox rbShare_PYQ;
    CheckBox rbShare_WeiBo;
    RadioGroup rgShare;

    /**
     * Read from the launching bundle; only the exact value "发布话题" changes the screen title.
     */
    private String Fromtitle;
    /**
     * Mirrors the text box and is updated in onTextChanged; the grid and picker callbacks read it
     * to decide whether submit is enabled, with "" meaning no text.
     */
    private String content = "";
    /**
     * Holds the "form" extra: "卡片分享" and "网页分享" select the track-share request, "发布话题" the
     * discussion request, and an empty or missing value the topic request.
     */
    private String From;//发布来源

    /**
     * Reassigned for each photo in the upload loop, so after upData it holds the last file.
     */
    private File Uploadfile;
    /**
     * Becomes "wx", "qq", "pyq" or "wb" once a share box is clicked; while it stays "" no response
     * handler's switch matches, so nothing is shared.
     */
    private String ShareType = "";//分享的类型
    /**
     * Set only for the two share sources and otherwise null; upData dereferences it only on those
     * two branches.
     */
    private ShareDataBean shareDataBean;
    private String ShareImgUrl;//分享的图片链接
    private String discuss_id;
    private String tid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Routes add, delete, preview and reorder taps on the grid to this activity's delegate
        // methods.
        snpl_moment_add_photos.setDelegate(this);
        // Paired with the unregister in onDestroy, so the bus stops delivering to a closed screen.
        EventBus.getDefault().register(this);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread, so the handler can update the grid and the button directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void MyMessageThread(MessageEvent messageEvent) {
        // The in-app gallery sends the picked paths under "图片链接群".
        if ("图片链接群".equals(messageEvent.getMessage())) {
            // The received list is copied into a new ArrayList before the grid gets it.
            snpl_moment_add_photos.addMoreData(new ArrayList<>(messageEvent.getStrList()));
            // As after a picked photo in onActivityResult, submit then follows the text.
            btnSubmit.setBackgroundColor(getResources().getColor("".equals(content) ? R.color.gray : R.color.colorPrimary));
            btnSubmit.setClickable(!"".equals(content));
        }
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_release_dynamic;
    }

    @Override
    protected void initDetail() {
        // Read once here; upData later switches on the same value to pick the endpoint and the
        // extra fields.
        From = getIntent().getStringExtra("form");
        if ("卡片分享".equals(From) || "网页分享".equals(From)) {
            // Both share sources carry the trip data as a serializable extra, which upData sends
            // either as a url field or field by field.
            shareDataBean = (ShareDataBean) getIntent().getSerializableExtra("分享数据集合");
            if ("网页分享".equals(From)) {
                // A web share shows the trip summary block in place of the photo grid, so no
                // photos are picked and upData attaches none.
                llWeb.setVisibility(View.VISIBLE);
                snpl_moment_add_photos.setVisibility(View.GONE);
                tvDistance.setText(shareDataBean.getAlldistance());
                tvAllTime.setText(Html.fromHtml("&#xe690") + "  " +
                        shareDataBean.getMaxspeed() + " 公里/小时");
                tvSlideDownTime.setText(Html.fromHtml("&#xe630") + "  " + shareDataBean.getFallraisetimes() + " 次");
            } else {
                // A card share passes an image path that goes into the grid as an ordinary item,
                // so upData uploads it as a pic part like any picked photo.
                ShareImgUrl = getIntent().getStringExtra("分享网页");
                if (!TextUtils.isEmpty(ShareImgUrl)) {
                    snpl_moment_add_photos.addLastItem(ShareImgUrl);
                }

            }
        }
        // The four boxes act as one radio choice: each click clears the other three and records
        // its platform code in ShareType.
        rbShare_WX.setOnClickListener(v -> {
            rbShare_QQ.setChecked(false);
            rbShare_PYQ.setChecked(false);
            rbShare_WeiBo.setChecked(false);
            ShareType = "wx";
        });
        rbShare_QQ.setOnClickListener(v -> {
            rbShare_WX.setChecked(false);
            rbShare_PYQ.setChecked(false);
            rbShare_WeiBo.setChecked(false);
            ShareType = "qq";
        });
        rbShare_PYQ.setOnClickListener(v -> {
            rbShare_WX.setChecked(false);
            rbShare_QQ.setChecked(false);
            rbShare_WeiBo.setChecked(false);
            ShareType = "pyq";
        });
        rbShare_WeiBo.setOnClickListener(v -> {
            rbShare_WX.setChecked(false);
            rbShare_QQ.setChecked(false);
            rbShare_PYQ.setChecked(false);
            ShareType = "wb";
        });
        // Submit starts disabled and grey; only the text watcher and the photo-change handlers
        // below turn it back on.
        btnSubmit.setClickable(false);
        btnSubmit.setBackgroundColor(getResources().getColor(R.color.gray));
        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Kept in the field so callbacks that cannot see the text box can test it.
                content = charSequence.toString();
                if (TextUtils.isEmpty(content) || charSequence.toString().length() <= 0) {
                    btnSubmit.setClickable(false);
                    btnSubmit.setBackgroundColor(getResources().getColor(R.color.gray));
                } else {
                    // Submit needs text plus either at least one photo or a share URL. For
                    // example, a card share whose url is set enables it from the first typed
                    // character, while a plain post also needs a photo.
                    if (snpl_moment_add_photos.getData().size() > 0 || (shareDataBean != null && !TextUtils.isEmpty(shareDataBean.getUrl()))) {
                        btnSubmit.setClickable(true);
                        btnSubmit.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                    } else {
                        btnSubmit.setClickable(false);
                        btnSubmit.setBackgroundColor(getResources().getColor(R.color.gray));
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        rvList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));

    }

    @Override
    protected void initTitleView() {
        // bundle comes from the base class and may be null, in which case the default title is
        // used.
        if (bundle != null) {
            Fromtitle = bundle.getString("title");
        }
        if ("发布话题".equals(Fromtitle)) {
            setTvTextTitle("发布话题");
        } else {
            setTvTextTitle("发布动态");
        }
        getIvLeftImage().setVisibility(View.VISIBLE);
        getIvLeftImage().setOnClickListener(v -> onBackPressed());

    }

    /**
     * Handles the add and submit views; ivAdd opens the in-app gallery, whose picks come back
     * through the EventBus handler, not through onActivityResult.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivAdd:
                //转到相册
                ActivityUtils.startActivityForBundleData(baseAct, ReleaseDynamicPhotoActivity.class, null);
                break;
            case R.id.btnSubmit:
                //发布
                upData();
                // Disabling the button after the request is queued stops a second tap from sending
                // the same post again.
                btnSubmit.setClickable(false);
                break;
        }
    }

    /**
     * Builds one multipart form and sends it asynchronously; the branch on From decides which
     * extra fields are included and which service method receives the parts.
     */
    private void upData() {
        String introduce = etContent.getText().toString();
        String user_id = sharedPreferencesHelper.getString("user_id", "");
        String session = sharedPreferencesHelper.getString("session", "");
        String uuid = DeviceUtil.get_UUID();
        long time_s = System.currentTimeMillis();
        // The string joins session, timestamp, user id and UUID in that order; with session "ab",
        // time 1000, user "7" and UUID "u" the hashed input is "ab10007u".
        String sessions = session + time_s + user_id + uuid;
        // Only the digest is sent as "session", alongside the same time_s as time_stamp, so both
        // fields rest on one moment.
        sessions = MD5Util.MD5Encode(sessions, "");
        // equipment and mobilemodel carry the same UUID value that is mixed into the digest.
        String equipment = DeviceUtil.get_UUID();
        String mobilemodel = DeviceUtil.get_UUID();
        String manufacturer = ApiUtils.getDeviceBrand();
        String system_version = "Android " + ApiUtils.getSystemVersion();
        MultipartBody.Builder builder = new MultipartBody.Builder();
        builder.setType(MultipartBody.FORM);
        builder.addFormDataPart("user_id", user_id);
        builder.addFormDataPart("session", sessions);
        builder.addFormDataPart("time_stamp", String.valueOf(time_s));
        builder.addFormDataPart("equipment", equipment);
        builder.addFormDataPart("mobilemodel", mobilemodel);
        builder.addFormDataPart("manufacturer", manufacturer);
        builder.addFormDataPart("system_version", system_version);
        builder.addFormDataPart("introduce", introduce);
        // A card share adds skiname only when it is non-empty, and always adds the trip URL.
        if ("卡片分享".equals(From)) {
            if (!TextUtils.isEmpty(shareDataBean.getSkiname())) {
                builder.addFormDataPart("skiname", shareDataBean.getSkiname());
            }
            builder.addFormDataPart("url", shareDataBean.getUrl());
        } else if ("网页分享".equals(From)) {
            // Gson turns the bean into JSON and fastjson parses it back into a map, so each bean
            // field becomes its own form field named after its JSON key; Gson leaves out null
            // fields by default, so those send nothing.
            Gson gson = new Gson();
            String json = gson.toJson(shareDataBean);
            Map<String, Object> maps = (Map) JSON.parseObject(json);
            for (Object s : maps.keySet()) {
                builder.addFormDataPart(String.valueOf(s), String.valueOf(maps.get(s)));
                LogUtil.error("key为：" + s + "值为：" + maps.get(s));
            }
        }
        //发布图片
        if (snpl_moment_add_photos.getData() != null && snpl_moment_add_photos.getData().size() > 0) {
            for (int i = 0; i < snpl_moment_add_photos.getData().size(); i++) {
                // Each grid entry is treated as a local file path.
                Uploadfile = new File(snpl_moment_add_photos.getData().get(i), "");
                LogUtil.error("Uploadfile == " + Uploadfile.length());
                // Every file is labelled image/png, whatever its actual type.
                RequestBody fileBody = RequestBody.create(MediaType.parse("image/png"), Uploadfile);
                // For web shares the body is built but never attached, so that form carries only
                // text fields.
                if (!"网页分享".equals(From)) {
                    // Parts are indexed by grid order as pic[0], pic[1] and so on, so reordering
                    // the grid reorders the upload.
                    builder.addFormDataPart("pic[" + i + "]", Uploadfile.getName(), fileBody);
                }
            }
        }
        // The built body is split back into parts because each service method takes a list of
        // parts.
        List<MultipartBody.Part> parts = builder.build().parts();
        //分享
        if (!TextUtils.isEmpty(From)) {
            switch (From) {
                case "卡片分享":
                case "网页分享":
                    //发布轨迹分享
                    RetrofitManager.getInstance().createReq(BlogService.class).SubmitTrackshare(parts).enqueue(new RetrofitCallback<Data>(baseAct) {
                        @Override
                        public void onRes(Call<WrapperRspEntity<Data>> call, Response<WrapperRspEntity<Data>> response) {
                            //接口返回成功
                            switch (ShareType) {
                                case "wx":
                                    new ShareUtil(baseAct, "wx", "示例应用 - 动态", etContent.getText().toString() ,shareDataBean.getUrl()).Share();
                                    break;
                                case "qq":
                                    new ShareUtil(baseAct, "qq", "示例应用 - 动态", etContent.getText().toString(), shareDataBean.getUrl()).Share();
                                    break;
                                case "pyq":
                                    new ShareUtil(baseAct, "pyq", "示例应用 - 动态", etContent.getText().toString(), shareDataBean.getUrl()).Share();
                                    break;
                                case "wb":
                                    new ShareUtil(baseAct, "wb", "示例应用 - 动态", etContent.getText().toString(), shareDataBean.getUrl()).Share();
                                    break;
                            }
                            finish();
                            FinishActivityManager.getManager().finishAllActivity();
                        }

                        @Override
                        public void onErr(Call<WrapperRspEntity<Data>> call, Throwable msg) {

                        }
                    });
                    break;
                case "发布话题":
                    // A discussion post is shared and closed only when the response has the
                    // success status and a discuss_id; otherwise the body's message is shown and
                    // the screen stays open.
                    RetrofitManager.getInstance().createReq(BlogService.class).SubmitDiscussAd(parts).enqueue(new RetrofitCallback<Data>(baseAct) {
                        @Override
                        public void onRes(Call<WrapperRspEntity<Data>> call, Response<WrapperRspEntity<Data>> response) {
                            //接口返回成功
                            if (response.body() != null && response.body().getStatus() == RetrofitManager.CODE
                                    && response.body().getData() != null && response.body().getData().getDiscuss_id() != null) {
                                discuss_id = response.body().getData().getDiscuss_id();
                                // The share link is built from the returned discuss_id, so it can
                                // only be formed after the response arrives.
                                String url = "https://www.shareapp.example/v13/discuss/shareDetails.php?id=" + discuss_id;
                                switch (ShareType) {
                                    case "wx":
                                        new ShareUtil(baseAct, "wx", "示例应用 - 动态", etContent.getText().toString(), url).Share();

                                        break;
                                    case "qq":
                                        new ShareUtil(baseAct, "qq", "示例应用 - 动态", etContent.getText().toString(), url).Share();
                                        break;
                                    case "pyq":
                                        new ShareUtil(baseAct, "pyq", "示例应用 - 动态", etContent.getText().toString(), url).Share();
                                        break;
                                    case "wb":
                                        new ShareUtil(baseAct, "wb", "示例应用 - 动态", etContent.getText().toString(), url).Share();
                                        break;
                                }
                                finish();
                            } else {
                                showToastShort(response.body() != null ? response.body().getMsg() : null);
                            }
                        }

                        @Override
                        public void onErr(Call<WrapperRspEntity<Data>> call, Throwable msg) {

                        }
                    });
                    break;
            }
        } else {
            // With no source, the text and photos go to the topic service; on success with a tid,
            // a link built from that tid is shared.
            RetrofitManager.getInstance().createReq(BlogService.class).SubmitSendTopic(parts).enqueue(new RetrofitCallback<Data>(baseAct) {
                @Override
                public void onRes(Call<WrapperRspEntity<Data>> call, Response<WrapperRspEntity<Data>> response) {
                    if (response.body() != null && response.body().getStatus() == RetrofitManager.CODE) {
                        //接口返回成功
                        if (response.body().getData().getTid() != null) {
                            tid = response.body().getData().getTid();
                            String url = "https://www.shareapp.example/v13/dynamic/topicDetailH5.php?id=" + tid;
                            switch (ShareType) {
                                case "wx":
                                    new ShareUtil(baseAct, "wx", "示例应用 - 动态", etContent.getText().toString(), url).Share();

                                    break;
                                case "qq":
                                    new ShareUtil(baseAct, "qq", "示例应用 - 动态", etContent.getText().toString(), url).Share();
                                    break;
                                case "pyq":
                                    new ShareUtil(baseAct, "pyq", "示例应用 - 动态", etContent.getText().toString(), url).Share();
                                    break;
                                case "wb":
                                    new ShareUtil(baseAct, "wb", "示例应用 - 动态", etContent.getText().toString(), url).Share();
                                    break;
                            }
                            finish();
                            // Stores a true "refresh" flag in preferences, written only on this
                            // successful path.
                            sharedPreferencesHelper.putBoolean("refresh", true);
                        }
                    } else {
                        showToastShort(response.body() != null ? response.body().getMsg() : null);
                    }
                }

                @Override
                public void onErr(Call<WrapperRspEntity<Data>> call, Throwable msg) {

                }
            });
        }

    }


    /**
     * A tap on the grid's add cell goes through the permission check before the picker opens.
     */
    @Override
    public void onClickAddNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, ArrayList<String> models) {
        choicePhotoWrapper();
    }

    @Override
    public void onClickDeleteNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String model, ArrayList<String> models) {
        // The models list then decides the button: when it is empty, submit is disabled whatever
        // the text; otherwise it is enabled only when content is non-empty.
        snpl_moment_add_photos.removeItem(position);
        if (models.size() == 0) {
            if (!"".equals(content)) {
                btnSubmit.setBackgroundColor(getResources().getColor(R.color.gray));
                btnSubmit.setClickable(false);
            } else {
                btnSubmit.setBackgroundColor(getResources().getColor(R.color.gray));
                btnSubmit.setClickable(false);
            }
        } else {
            if (!"".equals(content)) {
                btnSubmit.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                btnSubmit.setClickable(true);
            } else {
                btnSubmit.setBackgroundColor(getResources().getColor(R.color.gray));
                btnSubmit.setClickable(false);
            }
        }

    }

    @Override
    public void onClickNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String model, ArrayList<String> models) {
        // Opens the preview on the tapped photo with every grid photo selected; its result
        // replaces the grid in onActivityResult.
        startActivityForResult(new BGAPhotoPickerPreviewActivity.IntentBuilder(this)
                .previewPhotos(models) // 当前预览的图片路径集合
                .selectedPhotos(models) // 当前已选中的图片路径集合
                .maxChooseCount(snpl_moment_add_photos.getMaxItemCount()) // 图片选择张数的最大值
                .currentPosition(position) // 当前预览图片的索引
                .isFromTakePhoto(false) // 是否是拍完照后跳转过来
                .build(), RC_PHOTO_PREVIEW);
    }

    @Override
    public void onNinePhotoItemExchanged(BGASortableNinePhotoLayout sortableNinePhotoLayout, int fromPosition, int toPosition, ArrayList<String> models) {
        LogUtil.info("排序发生变化");
    }

    /**
     * EasyPermissions calls this again once the RC_CHOOSE_PHOTO request is granted, so the picker
     * opens without a second tap.
     */
    @AfterPermissionGranted(RC_CHOOSE_PHOTO)
    private void choicePhotoWrapper() {
        String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
        if (EasyPermissions.hasPermissions(this, perms)) {
            // 拍照后照片的存放位置
            File takePhotoDir = new File(Environment.getExternalStorageDirectory(), getPhotoFileName());

            startActivityForResult(new BGAPhotoPickerActivity.IntentBuilder(this)
                    .cameraFileDir(takePhotoDir)
                    .maxChooseCount(snpl_moment_add_photos.getMaxItemCount() - snpl_moment_add_photos.getItemCount()) // 图片选择张数的最大值
                    .selectedPhotos(null) // 当前已选中的图片路径集合
                    .pauseOnScroll(false) // 滚动列表时是否暂停加载图片
                    .build(), RC_CHOOSE_PHOTO);
        } else {
            // When either permission is missing, the rationale is shown and the request uses the
            // same code that the annotation waits for.
            EasyPermissions.requestPermissions(this, "图片选择需要以下权限:\n\n1.访问设备上的照片\n\n2.拍照", RC_CHOOSE_PHOTO, perms);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding lets EasyPermissions dispatch to onPermissionsGranted or onPermissionsDenied
        // and rerun the annotated method.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        if (requestCode == RC_CHOOSE_PHOTO) {
            showToastShort("您拒绝了「图片选择」所需要的相关权限!");
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Picker results are appended only on RESULT_OK, but preview results replace the grid
        // whatever the result code.
        if (resultCode == RESULT_OK && requestCode == RC_CHOOSE_PHOTO) {
            snpl_moment_add_photos.addMoreData(BGAPhotoPickerActivity.getSelectedPhotos(data));
        } else if (requestCode == RC_PHOTO_PREVIEW) {
            snpl_moment_add_photos.setData(BGAPhotoPickerPreviewActivity.getSelectedPhotos(data));
        }
        // When the list is non-null, submit follows only the text and not the photo count.
        if (snpl_moment_add_photos.getData() != null) {
            if (!"".equals(content)) {
                btnSubmit.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                btnSubmit.setClickable(true);
            } else {
                btnSubmit.setBackgroundColor(getResources().getColor(R.color.gray));
                btnSubmit.setClickable(false);
            }
        } else {
            btnSubmit.setBackgroundColor(getResources().getColor(R.color.gray));
            btnSubmit.setClickable(false);
        }
    }


    /**
     * Builds the name as the literal IMG, an underscore, eight date digits, an underscore, six
     * time digits and .jpg, all taken from the current clock.
     */
    public static String getPhotoFileName() {
        Date date = new Date(System.currentTimeMillis());
        SimpleDateFormat dateFormat = new SimpleDateFormat("'IMG'_yyyyMMdd_HHmmss");
        return dateFormat.format(date) + ".jpg";
    }
}
