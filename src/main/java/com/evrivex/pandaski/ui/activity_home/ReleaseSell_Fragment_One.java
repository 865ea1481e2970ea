/*
 * Form for publishing or editing a second-hand equipment sale listing. It collects a title,
 * description, price, a condition tag chosen from a list loaded from the server, photos and an
 * optional share target, then posts everything as one multipart request. Arguments built by
 * getInstance prefill the form in edit mode, and a non-empty sid then sends the form to the edit
 * call instead of the publish call. The three text watchers, the photo delete callback and
 * onActivityResult each recompute whether submit is clickable, using the shared fields
 * contentTitle, content and Money plus the photo count. Photo picking first checks runtime
 * permissions, and photo URLs that came with the listing are tracked so they are not uploaded
 * again, while removed ones are reported by id.
 */
package com.evrivex.pandaski.ui.activity_home;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerActivity;
import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerPreviewActivity;
import cn.bingoogolapple.photopicker.widget.BGASortableNinePhotoLayout;

import com.bigkoo.pickerview.OptionsPickerView;
import com.evrivex.pandaski.R;
import com.evrivex.pandaski.base.BaseFragment;
import com.evrivex.pandaski.bean.Data;
import com.evrivex.pandaski.bean.userfansbean.UserSellImgList;
import com.evrivex.pandaski.bean.userfansbean.UserSellList;
import com.evrivex.pandaski.bean.userfansbean.UserSellTagList;
import com.evrivex.pandaski.http.BlogService;
import com.evrivex.pandaski.http.RetrofitManager;
import com.evrivex.pandaski.http.WrapperRspEntity;
import com.evrivex.pandaski.share.ShareUtil;
import com.evrivex.pandaski.toolutil.NoPromptDialogUtil;
import com.evrivex.pandaski.util.DeviceUtil;
import com.evrivex.pandaski.util.LogToast;
import com.evrivex.pandaski.util.MD5Util;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Title :发布出售（发布二手装备）
 */

public class ReleaseSell_Fragment_One extends BaseFragment implements EasyPermissions.PermissionCallbacks, BGASortableNinePhotoLayout.Delegate {
    @BindView(R.id.Et_Title)
    EditText etTitle;
    /**
     * Switch that sets display. Turning it on is refused while no phone number is stored in
     * preferences.
     */
    @BindView(R.id.sb)
    Switch sb;
    /**
     * Shows the chosen condition text. upData sends this text as tagname, so it must hold either
     * the picked tag or the prefilled one.
     */
    @BindView(R.id.tvNewOldDegree)
    TextView tvNewOldDegree;
    @BindView(R.id.llNewOldDegree)
    LinearLayout llNewOldDegree;
    @BindView(R.id.etMoney)
    EditText etMoney;
    @BindView(R.id.etContent)
    EditText etContent;
    /**
     * Photo grid holding local paths of newly picked photos and URLs of existing ones. Its order
     * sets the pic[n] numbering, and its size is one of the conditions for enabling submit.
     */
    @BindView(R.id.mPhotosSnpl)
    BGASortableNinePhotoLayout mPhotosSnpl;
    @BindView(R.id.btnSubmit)
    Button btnSubmit;
    @BindView(R.id.rbShare_WX)
    RadioButton rbShare_WX;
    @BindView(R.id.rbShare_PYQ)
    RadioButton rbShare_PYQ;
    @BindView(R.id.rbShare_QQ)
    RadioButton rbShare_QQ;
    @BindView(R.id.rbShare_WeiBo)
    RadioButton rbShare_WeiBo;
    @BindView(R.id.rbShare_QQKJ)
    RadioButton rbShare_QQKJ;
    @BindView(R.id.rgShare)
    RadioGroup rgShare;
    /**
     * Request code for the photo picker, also used by the AfterPermissionGranted hook.
     * RC_PHOTO_PICKER has the same value 1, so granting the permissions requested under that code
     * reruns choicePhotoWrapper.
     */
    private static final int RC_CHOOSE_PHOTO = 1;
    private static final int RC_PHOTO_PREVIEW = 2;
    /**
     * Built only after getData gets a success reply. Until then it stays null, which onViewClicked
     * checks before showing it.
     */
    private OptionsPickerView optionstyle;
    /**
     * Reassigned for each uploaded photo inside the upData loop.
     */
    private File Uploadfile;
    /**
     * Parallel to style_list_text: entry i of the picker's text list is the tag at index i, so the
     * selected option index maps back to the tag and its id.
     */
    private ArrayList<Data.Data_HowOld> style_list = new ArrayList<>();
    private ArrayList<String> style_list_text = new ArrayList<>();
    private String style = null;
    /**
     * Tag ids sent as tags[i]. The picker keeps this to one entry by clearing it first, and
     * initHistoryData seeds it with the listing's first tag id.
     */
    private ArrayList<String> tags = new ArrayList<>();
    /**
     * img_id values of photos that came with the listing and were removed in the grid. They are
     * sent as del_img[i].
     */
    private ArrayList<String> del_img = new ArrayList<>();
    /**
     * Stays empty unless a share option is tapped. In that case the share switch after a
     * successful submit matches no case and nothing is shared.
     */
    private String ShareType = "";//分享类型：pyq、qq、wb、wx
    private static final int RC_PHOTO_PICKER = 1;
    /**
     * contentTitle, content and Money mirror the title, description and price fields. Their
     * watchers write them, and every enable check reads them.
     */
    private String contentTitle = "";
    private String content = "";
    private String Money = "";
    /**
     * Set to "1" while the switch is on and "2" when it is off, then sent as display.
     */
    private String display = "2";
    /**
     * SellList, how_old and imgs come from the arguments for editing. Only the first entry of
     * SellList and how_old is read, while every entry of imgs is used.
     */
    private List<UserSellList> SellList = new ArrayList<>();
    private List<UserSellTagList> how_old = new ArrayList<>();
    private List<UserSellImgList> imgs = new ArrayList<>();//用户现有图片
    /**
     * URLs of the listing's existing photos. upData skips any grid entry found here, so only newly
     * picked photos are uploaded.
     */
    private ArrayList<String> NewImgs = new ArrayList<>();
    /**
     * Id of the listing being edited. When it is empty, submit publishes a new listing.
     */
    private String sid = "";

    /**
     * The casts require each list to be an ArrayList, or they throw ClassCastException. The
     * elements go through putParcelableArrayList, so they must be Parcelable. Null lists pass
     * through unchanged.
     */
    public static ReleaseSell_Fragment_One getInstance(List<UserSellList> SellList, List<UserSellTagList> how_old, List<UserSellImgList> imgs, String SelectPosition) {
        ReleaseSell_Fragment_One releaseSellFragmentOne = new ReleaseSell_Fragment_One();
        Bundle bundle = new Bundle();
        ArrayList<UserSellList> sellListarr = (ArrayList<UserSellList>) SellList;
        bundle.putParcelableArrayList("SellList", sellListarr);
        ArrayList<UserSellTagList> sellListarr_old = (ArrayList<UserSellTagList>) how_old;
        bundle.putParcelableArrayList("SellListHowOld", sellListarr_old);
        ArrayList<UserSellImgList> sellListarr_img = (ArrayList<UserSellImgList>) imgs;
        bundle.putParcelableArrayList("SellListImags", sellListarr_img);
        bundle.putString("SelectPosition", SelectPosition);
        releaseSellFragmentOne.setArguments(bundle);
        return releaseSellFragmentOne;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        // Prefill data is read only when SelectPosition equals "出售". With any other value, or with
        // no arguments, the three lists keep their empty defaults, the form opens blank and sid
        // stays empty.
        if (null != arguments && "出售".equals(arguments.getString("SelectPosition"))) {
            SellList = arguments.getParcelableArrayList("SellList");
            how_old = arguments.getParcelableArrayList("SellListHowOld");
            imgs = arguments.getParcelableArrayList("SellListImags");
        }
        // Condition tags are requested on every creation. The picker can only open after this
        // reply has arrived.
        getData();
    }

    /**
     * 获取新旧程度标签
     */
    private void getData() {
        // On a success status, both parallel lists are cleared and refilled and a new picker is
        // built over them. A reply with any other status, or with no body, is ignored, so any
        // earlier picker stays in place.
        RetrofitManager.getInstance().createReq(BlogService.class)
                .gettags()
                .enqueue(new Callback<WrapperRspEntity<Data>>() {
                    @Override
                    public void onResponse(Call<WrapperRspEntity<Data>> call, final Response<WrapperRspEntity<Data>> response) {
                        if (response.body() != null && response.body().getStatus() == RetrofitManager.CODE) {
                            style_list.clear();
                            style_list_text.clear();
                            style_list.addAll(response.body().getData().getHow_old());
                            for (Data.Data_HowOld how_oldList : style_list) {
                                style_list_text.add(how_oldList.getText());
                            }
                            //选项选择器
                            optionstyle = new OptionsPickerView(mActivity);
                            optionstyle.setPicker(style_list_text);
                            optionstyle.setCyclic(false);
                            // option1 indexes both lists. For example, picking the second entry
                            // sets style to that tag's text, replaces tags with that tag's id
                            // alone, and shows the text in tvNewOldDegree.
                            optionstyle.setOnoptionsSelectListener((option1, option2, option3) -> {
                                style = style_list.get(option1).getText();
                                tags.clear();
                                tags.add(style_list.get(option1).getId());
                                tvNewOldDegree.setText(style);
                            });
                        }
                    }

                    @Override
                    public void onFailure(Call<WrapperRspEntity<Data>> call, Throwable t) {
                        // Only a transport failure shows this toast. If the picker was never
                        // built, tapping the condition row calls getData again.
                        LogToast.showToastShort(mActivity, "新旧程度加载失败");
                    }
                });
    }


    @Override
    public void initData() {
        mPhotosSnpl.setDelegate(this);
        // Submit starts gray and unclickable. It becomes clickable only when title, description
        // and price are all non-empty and the grid holds at least one photo.
        btnSubmit.setClickable(false);
        btnSubmit.setBackgroundColor(getResources().getColor(R.color.gray));
        //文章标题添加监听
        etTitle.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each watcher stores its own text first and then checks the others. This one
                // reads the price directly from etMoney, while the other two read the Money field
                // that the price watcher keeps equal to it. Example: with description "x", one
                // photo and price "100", typing the first title character enables submit, and
                // clearing the title grays it again.
                contentTitle = s.toString();
                if (!TextUtils.isEmpty(content) && s.toString().length() > 0) {
                    if (mPhotosSnpl.getData().size() > 0) {
                        if (!TextUtils.isEmpty(etMoney.getText().toString())) {
                            btnSubmit.setClickable(true);
                            btnSubmit.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                        } else {
                            btnSubmit.setClickable(false);
                            btnSubmit.setBackgroundColor(getResources().getColor(R.color.gray));
                        }
                    } else {
                        btnSubmit.setClickable(false);
                        btnSubmit.setBackgroundColor(getResources().getColor(R.color.gray));
                    }
                } else {
                    btnSubmit.setClickable(false);
                    btnSubmit.setBackgroundColor(getResources().getColor(R.color.gray));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        //内容添加监听
        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Same rule as the title watcher, here triggered by edits to the description.
                content = s.toString();
                if (!TextUtils.isEmpty(contentTitle) && s.toString().length() > 0) {
                    if (mPhotosSnpl.getData().size() > 0) {
                        if (!TextUtils.isEmpty(etMoney.getText().toString())) {
                            btnSubmit.setClickable(true);
                            btnSubmit.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                        } else {
                            btnSubmit.setClickable(false);
                            btnSubmit.setBackgroundColor(getResources().getColor(R.color.gray));
                        }
                    } else {
                        btnSubmit.setClickable(false);
                        btnSubmit.setBackgroundColor(getResources().getColor(R.color.gray));
                    }
                } else {
                    btnSubmit.setClickable(false);
                    btnSubmit.setBackgroundColor(getResources().getColor(R.color.gray));
                }
            }


            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        //金额价格添加监听
        etMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Same rule as the title watcher. The description is checked last because the
                // price text is the value that just changed.
                Money = s.toString();
                if (!TextUtils.isEmpty(contentTitle) && s.toString().length() > 0) {
                    if (mPhotosSnpl.getData().size() > 0) {
                        if (!TextUtils.isEmpty(content)) {
                            btnSubmit.setClickable(true);
                            btnSubmit.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                        } else {
                            btnSubmit.setClickable(false);
                            btnSubmit.setBackgroundColor(getResources().getColor(R.color.gray));
                        }
                    } else {
                        btnSubmit.setClickable(false);
                        btnSubmit.setBackgroundColor(getResources().getColor(R.color.gray));
                    }
                } else {
                    btnSubmit.setClickable(false);
                    btnSubmit.setBackgroundColor(getResources().getColor(R.color.gray));
                }
            }


            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        //添加隐藏手机号的监听
        sb.setOnCheckedChangeListener((compoundButton, b) -> {
            // With no stored phone number, a dialog is shown, the switch is forced back off, and
            // display keeps its value.
            if ("".equals(sharedPreferencesHelper.getString("phone", ""))) {
                NoPromptDialogUtil.NoPromptDialog(mActivity, "您尚未绑定手机号码");
                compoundButton.setChecked(false);
                return;
            }
            if (b) {
                display = "1";
            } else {
                display = "2";
            }
        });
        //如果是编辑状态的话，获取上级页面数据并填充完毕信息
        initHistoryData();
    }

    /**
     * Fills the form from the first listing entry: the text fields, the first condition tag (text
     * and id), every existing photo URL (into NewImgs and the grid), and finally sid, which
     * switches submission to the edit path.
     */
    private void initHistoryData() {
        if (null != SellList && SellList.size() > 0) {
            etTitle.setText(SellList.get(0).title);
            etContent.setText(SellList.get(0).introduce);
            etMoney.setText(SellList.get(0).price);

            if (how_old != null && how_old.size() > 0) {
                tvNewOldDegree.setText(how_old.get(0).text);
                // The existing id goes into tags so an unchanged condition is still sent. Picking
                // a new condition clears it.
                tags.add(how_old.get(0).id);
            }

            if (imgs != null && imgs.size() > 0) {
                for (UserSellImgList bean : imgs) {
                    NewImgs.add(bean.url);
                }
                mPhotosSnpl.addMoreData(NewImgs);
            }
            sid = SellList.get(0).id;
        }
    }


    @OnClick({R.id.btnSubmit, R.id.llNewOldDegree, R.id.rbShare_WX, R.id.rbShare_PYQ, R.id.rbShare_QQ, R.id.rbShare_WeiBo})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.btnSubmit:
                //提交数据
                upData();
                // Disabled right after the request is queued, so another tap cannot queue a second
                // request. Only onFailure re-enables it; after a non-success reply, the next field
                // change recomputes it.
                btnSubmit.setClickable(false);
                break;

            case R.id.llNewOldDegree:
                // The picker exists only after getData succeeded. Otherwise the tags are requested
                // again, and the user must tap once more to open it.
                if (optionstyle != null) {
                    optionstyle.show();
                } else {
                    getData();
                }
                break;

            // Each share option unchecks the other three by hand and records its code in
            // ShareType. Tapping the same option again keeps that code.
            case R.id.rbShare_WX:
                rbShare_QQ.setChecked(false);
                rbShare_PYQ.setChecked(false);
                rbShare_WeiBo.setChecked(false);
                ShareType = "wx";
                break;
            case R.id.rbShare_PYQ:
                rbShare_WX.setChecked(false);
                rbShare_QQ.setChecked(false);
                rbShare_WeiBo.setChecked(false);
                ShareType = "pyq";
                break;
            case R.id.rbShare_QQ:
                rbShare_WX.setChecked(false);
                rbShare_PYQ.setChecked(false);
                rbShare_WeiBo.setChecked(false);
                ShareType = "qq";
                break;
            case R.id.rbShare_WeiBo:
                rbShare_WX.setChecked(false);
                rbShare_QQ.setChecked(false);
                rbShare_PYQ.setChecked(false);
                ShareType = "wb";
                break;
        }
    }

    /**
     * Gathers auth fields, listing fields and new photos into one multipart form. The form goes to
     * the publish call when sid is empty and to the edit call otherwise.
     */
    private void upData() {
        String title = etTitle.getText().toString();
        String content = etContent.getText().toString();
        String price = etMoney.getText().toString();
        String tagName = tvNewOldDegree.getText().toString();
        String user_id = sharedPreferencesHelper.getString("user_id", "");
        String session = sharedPreferencesHelper.getString("session", "");
        String equ = DeviceUtil.get_UUID();
        long time = System.currentTimeMillis();
        //拼接计算
        String session_s = MD5Util.MD5Encode(session + time + user_id + equ, "");
        Map<String, String> params = new HashMap<>();
        params.put("user_id", user_id);
        params.put("session", session_s);
        params.put("time_stamp", String.valueOf(time));
        params.put("equipment", equ);
        params.put("sid", sid);
        params.put("title", title);
        params.put("introduce", content);
        params.put("price", price);
        params.put("type", "1");
        params.put("tagname", tagName);
        // Lists become indexed keys. For example, tags ["7"] becomes tags[0]=7, and two removed
        // photos become del_img[0] and del_img[1].
        for (int i = 0; i < tags.size(); i++) {
            params.put("tags[" + i + "]", tags.get(i));
        }
        for (int i = 0; i < del_img.size(); i++) {
            params.put("del_img[" + i + "]", del_img.get(i));
        }
        params.put("display", display);

        //上传多图多文件
        MultipartBody.Builder build1 = new MultipartBody.Builder();
        build1.setType(MultipartBody.FORM);
        // Every map entry becomes a plain form field. HashMap iteration order is unspecified, so
        // field order in the body can vary.
        for (Object key : params.keySet()) {
            String s = key.toString();
            build1.addFormDataPart(s, String.valueOf(params.get(s)));
        }
        if (mPhotosSnpl.getData() != null && mPhotosSnpl.getData().size() > 0) {
            //如果图片不为null将图片传入接口
            int picIndex = 0;
            for (int i = 0; i < mPhotosSnpl.getData().size(); i++) {
                // Photos already on the listing are skipped. Each other photo model is used as a
                // file path and sent as image/png under pic[n] with its own file name, in the
                // layout's current order.
                if (NewImgs.contains(mPhotosSnpl.getData().get(i))) {
                    continue;
                }
                Uploadfile = new File(mPhotosSnpl.getData().get(i), "");
                RequestBody photoRequestBody = RequestBody.create(MediaType.parse("image/png"), Uploadfile);
                build1.addFormDataPart("pic[" + picIndex++ + "]", Uploadfile.getName(), photoRequestBody);
            }
        }
        // The built body is split back into its parts, because both service calls take the list of
        // parts.
        List<MultipartBody.Part> parts = build1.build().parts();

        if (TextUtils.isEmpty(sid)) {
            //没有sid，执行发布
            RetrofitManager.getInstance().createReq(BlogService.class)
                    .SubmitInssave(parts)
                    .enqueue(new Callback<WrapperRspEntity<Data>>() {
                        @Override
                        public void onResponse(Call<WrapperRspEntity<Data>> call, Response<WrapperRspEntity<Data>> response) {
                            if (response.body() != null && response.body().getStatus() == RetrofitManager.CODE) {
                                // The share link uses the sid returned for the new listing. If
                                // that sid is null, no share runs, but the activity still
                                // finishes.
                                if (null != response.body().getData().getSid()) {
                                    String shareUrl = "https://www.skiapp.example/v13/secondhand/secdetial.php?sid=" + response.body().getData().getSid();
                                    switch (ShareType) {
                                        case "wx":
                                            ShareUtil shareUtil = new ShareUtil(mActivity, ShareType, "熊猫滑雪 - 装备", etContent.getText().toString(), shareUrl);
                                            shareUtil.Share();
                                            break;
                                        case "pyq":
                                            ShareUtil shareUtil1 = new ShareUtil(mActivity, ShareType, "熊猫滑雪 - 装备", etContent.getText().toString(), shareUrl);
                                            shareUtil1.Share();
                                            break;
                                        case "wb":
                                            ShareUtil shareUtil2 = new ShareUtil(mActivity, ShareType, "熊猫滑雪 - 装备", etContent.getText().toString(), shareUrl);
                                            shareUtil2.Share();
                                            break;
                                        case "qq":
                                            ShareUtil shareUtil3 = new ShareUtil(mActivity, ShareType, "熊猫滑雪 - 装备", etContent.getText().toString(), shareUrl);
                                            shareUtil3.Share();
                                            break;
                                    }
                                }
                                // On a success status the host activity is finished, whether or
                                // not a share was started.
                                mActivity.finish();
                            } else if (response.body() != null) {
                                LogToast.showToastShort(mActivity, response.body().getMsg());
                            }
                        }

                        @Override
                        public void onFailure(Call<WrapperRspEntity<Data>> call, Throwable t) {
                            LogToast.showToastShort(mActivity, "网络异常，提交失败");
                            btnSubmit.setClickable(true);
                        }
                    });


        } else {

            //有sid，走修改的接口
            RetrofitManager.getInstance().createReq(BlogService.class)
                    .EditChangesave(parts)
                    .enqueue(new Callback<WrapperRspEntity<Data>>() {
                        @Override
                        public void onResponse(Call<WrapperRspEntity<Data>> call, Response<WrapperRspEntity<Data>> response) {
                            if (response.body() != null && response.body().getStatus() == RetrofitManager.CODE) {
                                // The edit path builds the link from the listing's own sid; the
                                // reply's data is not read.
                                String shareUrl = "https://www.skiapp.example/v13/secondhand/secdetial.php?sid=" + sid;
                                switch (ShareType) {
                                    case "wx":
                                        ShareUtil shareUtil = new ShareUtil(mActivity, ShareType, "熊猫滑雪 - 装备", etContent.getText().toString(), shareUrl);
                                        shareUtil.Share();
                                        break;
                                    case "pyq":
                                        ShareUtil shareUtil1 = new ShareUtil(mActivity, ShareType, "熊猫滑雪 - 装备", etContent.getText().toString(), shareUrl);
                                        shareUtil1.Share();
                                        break;
                                    case "wb":
                                        ShareUtil shareUtil2 = new ShareUtil(mActivity, ShareType, "熊猫滑雪 - 装备", etContent.getText().toString(), shareUrl);
                                        shareUtil2.Share();
                                        break;
                                    case "qq":
                                        ShareUtil shareUtil3 = new ShareUtil(mActivity, ShareType, "熊猫滑雪 - 装备", etContent.getText().toString(), shareUrl);
                                        shareUtil3.Share();
                                        break;
                                }
                                mActivity.finish();
                            } else if (response.body() != null) {
                                LogToast.showToastShort(mActivity, response.body().getMsg());
                            }
                        }

                        @Override
                        public void onFailure(Call<WrapperRspEntity<Data>> call, Throwable t) {
                            LogToast.showToastShort(mActivity, "网络异常，提交失败");
                            btnSubmit.setClickable(true);
                        }
                    });
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_release_sell;
    }

    @Override
    public void onClickAddNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, ArrayList<String> models) {
        choicePhotoWrapper();
    }

    @Override
    public void onClickDeleteNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String model, ArrayList<String> models) {
        // If the removed entry matches an existing listing URL, each matching img_id is queued in
        // del_img so it is sent for deletion. Newly picked paths match no URL and are simply
        // removed from the grid.
        if (null != imgs && imgs.size() > 0) {
            for (UserSellImgList imgList : imgs) {
                if (imgList.url.equals(models.get(position))) {
                    del_img.add(imgList.img_id);
                }
            }
        }
        mPhotosSnpl.removeItem(position);
        //判断图像是否为空，如果是的话，那么提交按钮为false
        if (models.size() == 0) {
            if ("".equals(content) || "".equals(contentTitle)) {
                btnSubmit.setBackgroundColor(getResources().getColor(R.color.gray));
                btnSubmit.setClickable(false);
            } else {
                btnSubmit.setBackgroundColor(getResources().getColor(R.color.gray));
                btnSubmit.setClickable(false);
            }
        } else {
            //有图片，判断金额/标题/内容是否为空，都不为空则提交
            if ("".equals(content) || "".equals(contentTitle)) {
                btnSubmit.setBackgroundColor(getResources().getColor(R.color.gray));
                btnSubmit.setClickable(false);
            } else {
                if (!TextUtils.isEmpty(Money)) {
                    btnSubmit.setClickable(true);
                    btnSubmit.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                } else {
                    btnSubmit.setClickable(false);
                    btnSubmit.setBackgroundColor(getResources().getColor(R.color.gray));
                }

            }
        }
    }

    @Override
    public void onClickNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String model, ArrayList<String> models) {
        // Opens the preview on the tapped photo with every grid entry selected. When
        // RC_PHOTO_PREVIEW reaches onActivityResult, the returned selection replaces the grid.
        Intent photoPickerPreviewIntent = new BGAPhotoPickerPreviewActivity.IntentBuilder(mActivity)
                .previewPhotos(models) // 当前预览的图片路径集合
                .selectedPhotos(models) // 当前已选中的图片路径集合
                .maxChooseCount(mPhotosSnpl.getMaxItemCount()) // 图片选择张数的最大值
                .currentPosition(position) // 当前预览图片的索引
                .isFromTakePhoto(false) // 是否是拍完照后跳转过来
                .build();
        mActivity.startActivityForResult(photoPickerPreviewIntent, RC_PHOTO_PREVIEW);
    }

    @Override
    public void onNinePhotoItemExchanged(BGASortableNinePhotoLayout sortableNinePhotoLayout, int fromPosition, int toPosition, ArrayList<String> models) {
        // Only a toast is shown. upData numbers pic[] in whatever order the grid holds at submit
        // time.
        Toast.makeText(mActivity, "排序发生变化", Toast.LENGTH_SHORT).show();
    }

    @AfterPermissionGranted(RC_CHOOSE_PHOTO)
    private void choicePhotoWrapper() {
        String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
        if (EasyPermissions.hasPermissions(mActivity, perms)) {
            File takePhotoDir = new File(Environment.getExternalStorageDirectory(), "skiPhoto");
            Intent photoPickerIntent = new BGAPhotoPickerActivity.IntentBuilder(mActivity)
                    .cameraFileDir(takePhotoDir) // 拍照后照片的存放目录
                    .maxChooseCount(mPhotosSnpl.getMaxItemCount() - mPhotosSnpl.getItemCount()) // 图片选择张数的最大值
                    .selectedPhotos(null) // 当前已选中的图片路径集合
                    .pauseOnScroll(false) // 滚动列表时是否暂停加载图片
                    .build();
            // Started from the fragment, so the result returns to this fragment's onActivityResult
            // with RC_CHOOSE_PHOTO.
            startActivityForResult(photoPickerIntent, RC_CHOOSE_PHOTO);
        } else {
            EasyPermissions.requestPermissions(this, "图片选择需要以下权限:\n\n1.访问设备上的照片\n\n2.拍照", RC_PHOTO_PICKER, perms);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding the result lets EasyPermissions call the granted and denied callbacks and
        // rerun the method annotated with the matching request code.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Only a denial of the picker's request shows this toast.
        if (requestCode == RC_PHOTO_PICKER) {
            Toast.makeText(mActivity, "您拒绝了「图片选择」所需要的相关权限!", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Picker results are appended to the grid. Preview results replace the grid with the
        // photos kept there, and that branch checks only the request code.
        if (resultCode == Activity.RESULT_OK && requestCode == RC_CHOOSE_PHOTO) {
            mPhotosSnpl.addMoreData(BGAPhotoPickerActivity.getSelectedPhotos(data));
        } else if (requestCode == RC_PHOTO_PREVIEW) {
            mPhotosSnpl.setData(BGAPhotoPickerPreviewActivity.getSelectedPhotos(data));
        }
        // Recomputes submit from the updated grid: at least one photo, plus a non-empty title,
        // description and price, makes it clickable.
        if (mPhotosSnpl.getData() != null && mPhotosSnpl.getData().size() > 0) {
            if (!"".equals(content) && !"".equals(contentTitle)) {
                if (!TextUtils.isEmpty(Money)) {
                    btnSubmit.setClickable(true);
                    btnSubmit.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                } else {
                    btnSubmit.setClickable(false);
                    btnSubmit.setBackgroundColor(getResources().getColor(R.color.gray));
                }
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
     * Returns a name of the form IMG_, eight date digits, an underscore, six time digits and .jpg,
     * formatted in the device's default time zone and locale.
     */
    public static String getPhotoFileName() {
        Date date = new Date(System.currentTimeMillis());
        SimpleDateFormat dateFormat = new SimpleDateFormat(
                "'IMG'_yyyyMMdd_HHmmss");
        return dateFormat.format(date) + ".jpg";
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
