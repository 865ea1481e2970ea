/*
 * Drives a form for posting or editing a second-hand listing: title, description, a minimum and
 * maximum price, a condition tag picked from server-loaded options, a visibility switch and an
 * optional share target. onCreate reads any prefilled listing from the arguments and starts
 * loading the condition options. initData attaches text watchers that gate the submit button, then
 * replays the prefilled listing through those same watchers. upData signs the request and sends it
 * as multipart form parts to a create or an edit endpoint, depending on whether sid is set; on
 * success it shares and finishes the activity. A photo grid with permission-gated picking is wired
 * up but starts hidden.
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
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerActivity;
import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerPreviewActivity;
import cn.bingoogolapple.photopicker.widget.BGASortableNinePhotoLayout;

import com.bigkoo.pickerview.OptionsPickerView;
import com.evrivex.pandaski.R;
import com.evrivex.pandaski.base.BaseFragment;
import com.evrivex.pandaski.bean.Data;
import com.evrivex.pandaski.bean.userfansbean.UserSellList;
import com.evrivex.pandaski.bean.userfansbean.UserSellTagList;
import com.evrivex.pandaski.http.BlogService;
import com.evrivex.pandaski.http.RetrofitManager;
import com.evrivex.pandaski.http.WrapperRspEntity;
import com.evrivex.pandaski.share.ShareUtil;
import com.evrivex.pandaski.toolutil.NoPromptDialogUtil;
import com.evrivex.pandaski.util.DeviceUtil;
import com.evrivex.pandaski.util.LogToast;
import com.evrivex.pandaski.util.LogUtil;
import com.evrivex.pandaski.util.MD5Util;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ReleaseSell_Fragment_Two extends BaseFragment implements EasyPermissions.PermissionCallbacks, BGASortableNinePhotoLayout.Delegate {

    /**
     * RC_CHOOSE_PHOTO and PRC_PHOTO_PICKER share the value 1 but belong to different channels: the
     * first is an activity request code and the second a permission request code.
     * onPermissionsDenied compares the permission code with RC_CHOOSE_PHOTO, which matches because
     * both are 1, so changing either value splits them.
     */
    private static final int RC_CHOOSE_PHOTO = 1;
    private static final int RC_PHOTO_PREVIEW = 2;
    private static final int PRC_PHOTO_PICKER = 1;

    /**
     * Built only after the condition options load successfully and null until then, which is why
     * the condition row click checks it before showing.
     */
    private OptionsPickerView optionstyle;
    //新旧程度选项
    private ArrayList<Data.Data_HowOld> style_list = new ArrayList<Data.Data_HowOld>();
    //新旧程度文本
    private ArrayList<String> style_list_text = new ArrayList<String>();
    //选择的新旧程度
    private String style = null;

    /**
     * Condition tag ids sent as tags[0], tags[1] and so on; the picker clears the list and stores
     * one id, while prefill appends the saved id.
     */
    private ArrayList<String> tags = new ArrayList();

    /**
     * One of wx, pyq, qq or wb, set by the share radio buttons; if left empty, a successful submit
     * finishes without sharing.
     */
    private String ShareType = "";

    /**
     * Mirrors of the four text fields, kept by the watchers so each watcher can test the other
     * three without reading views; MoneyMix holds the etMoney text and MoneyMax the etMoneyItem
     * text.
     */
    private String contentTitle = "";
    private String content = "";
    private String MoneyMix = "";
    private String MoneyMax = "";
    /**
     * Visibility flag sent as display: 2 by default and 1 while the switch is on, and the switch
     * can only turn on when a phone number is stored.
     */
    private String display = "2";

    /**
     * Prefilled listing and its condition tag taken from the arguments; only the first element of
     * each is read.
     */
    private List<UserSellList> SellList = new ArrayList<>();
    private List<UserSellTagList> how_old = new ArrayList<>();

    /**
     * Id of the listing being edited; empty means a new listing, and upData picks the create or
     * edit endpoint by this value.
     */
    private String sid = "";

    @BindView(R.id.et_title)
    EditText etTitle;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.tv_NewOldDegree)
    TextView tvNewOldDegree;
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
    RadioButton rbShare_QQKJ;
    @BindView(R.id.rgShare)
    RadioGroup rgShare;
    @BindView(R.id.sb)
    Switch sb;
    @BindView(R.id.et_money)
    EditText etMoney;
    @BindView(R.id.et_money_item)
    EditText etMoneyItem;
    @BindView(R.id.MoeryLine)
    View MoeryLine;
    @BindView(R.id.mPhotosSnpl)
    BGASortableNinePhotoLayout mPhotosSnpl;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_release_sell;
    }

    private Unbinder unbinder;

    /**
     * Packs the lists as parcelable array lists, so callers must pass ArrayList instances of
     * parcelable elements for the casts to hold; SelectPosition decides in onCreate whether the
     * lists are used at all.
     */
    public static ReleaseSell_Fragment_Two getInstance(List<UserSellList> SellList, List<UserSellTagList> how_old,String SelectPosition){
        ReleaseSell_Fragment_Two sf = new ReleaseSell_Fragment_Two();
        Bundle b = new Bundle();
        b.putParcelableArrayList("SellList", (ArrayList) SellList);
        b.putParcelableArrayList("SellListHowOld", (ArrayList) how_old);
        b.putString("SelectPosition", SelectPosition);
        sf.setArguments(b);
        return sf;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle b = getArguments();
        // The lists are taken only when SelectPosition equals this fixed label; with any other
        // value or no arguments they stay empty and the form starts blank.
        if (null != b && "求购".equals(b.getString("SelectPosition"))) {
            SellList = b.getParcelableArrayList("SellList");
            how_old = b.getParcelableArrayList("SellListHowOld");
        }

        // Starts the condition-option request here so the picker is usually ready before the user
        // opens it.
        getData();

    }

    /**
     * Loads condition options and builds the picker from them; on failure nothing happens, so
     * optionstyle stays null and tapping the condition row does nothing.
     */
    private void getData() {
        RetrofitManager.getInstance().createReq(BlogService.class).gettags().enqueue(new Callback<WrapperRspEntity<Data>>() {
            @Override
            public void onResponse(Call<WrapperRspEntity<Data>> call, Response<WrapperRspEntity<Data>> response) {
                if (response.body() != null && response.body().getStatus() == RetrofitManager.CODE){
                    // style_list and style_list_text are filled in the same order, so the picker
                    // index options1 points at the same entry in both lists.
                    style_list.addAll(response.body().getData().getHow_old());
                    for (Data.Data_HowOld data_howOld : style_list) {
                        style_list_text.add(data_howOld.getText());
                    }
                    optionstyle = new OptionsPickerView(mActivity);
                    optionstyle.setPicker(style_list_text);
                    optionstyle.setCyclic(false);
                    optionstyle.setOnoptionsSelectListener((options1, option2, options3) -> {
                        style = style_list.get(options1).getText();
                        // Clearing first keeps a single condition id in tags when the user changes
                        // the choice, including after prefill has already added one.
                        tags.clear();
                        tags.add(style_list.get(options1).getId());
                        tvNewOldDegree.setText(style);
                    });
                }
            }
            @Override
            public void onFailure(Call<WrapperRspEntity<Data>> call, Throwable t) {

            }
        });
    }

    @Override
    public void initData() {
        // The photo grid is hidden here, so its delegate callbacks run only if the grid is made
        // visible; the second price field and its divider line are shown.
        mPhotosSnpl.setVisibility(View.GONE);
        MoeryLine.setVisibility(View.VISIBLE);
        etMoneyItem.setVisibility(View.VISIBLE);
        mPhotosSnpl.setDelegate(this);
        // The button starts disabled and grey; each watcher below recomputes one rule: enabled
        // only when title, content and both price texts are all non-empty.
        btnSubmit.setClickable(false);
        btnSubmit.setBackgroundColor(getResources().getColor(R.color.gray));
        etTitle.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Each watcher stores its own text before testing, so the newest value is checked;
                // for example, with content and both prices set, typing one title character
                // enables the button in the primary colour, and deleting it greys the button
                // again.
                contentTitle = charSequence.toString();
                if (!TextUtils.isEmpty(content) && charSequence.toString().length() > 0) {
                    if (!TextUtils.isEmpty(MoneyMix) && !TextUtils.isEmpty(MoneyMax)){
                        btnSubmit.setClickable(true);
                        btnSubmit.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                    }else {
                        btnSubmit.setClickable(false);
                        btnSubmit.setBackgroundColor(getResources().getColor(R.color.gray));
                    }
                } else {
                    btnSubmit.setClickable(false);
                    btnSubmit.setBackgroundColor(getResources().getColor(R.color.gray));
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                content = charSequence.toString();
                if (!TextUtils.isEmpty(contentTitle) && charSequence.toString().length() > 0) {
                    if (!TextUtils.isEmpty(MoneyMix) && !TextUtils.isEmpty(MoneyMax)){
                        btnSubmit.setClickable(true);
                        btnSubmit.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                    }else {
                        btnSubmit.setClickable(false);
                        btnSubmit.setBackgroundColor(getResources().getColor(R.color.gray));
                    }
                } else {
                    btnSubmit.setClickable(false);
                    btnSubmit.setBackgroundColor(getResources().getColor(R.color.gray));
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        etMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                MoneyMix = charSequence.toString();
                if (!TextUtils.isEmpty(contentTitle) && charSequence.toString().length() > 0) {
                    if (!TextUtils.isEmpty(content) && !TextUtils.isEmpty(MoneyMax)){
                        btnSubmit.setClickable(true);
                        btnSubmit.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                    }else {
                        btnSubmit.setClickable(false);
                        btnSubmit.setBackgroundColor(getResources().getColor(R.color.gray));
                    }
                } else {
                    btnSubmit.setClickable(false);
                    btnSubmit.setBackgroundColor(getResources().getColor(R.color.gray));
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        etMoneyItem.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                MoneyMax = charSequence.toString();
                if (!TextUtils.isEmpty(contentTitle) && charSequence.toString().length() > 0) {
                    if (!TextUtils.isEmpty(content) && !TextUtils.isEmpty(MoneyMix)){
                        btnSubmit.setClickable(true);
                        btnSubmit.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                    }else {
                        btnSubmit.setClickable(false);
                        btnSubmit.setBackgroundColor(getResources().getColor(R.color.gray));
                    }
                } else {
                    btnSubmit.setClickable(false);
                    btnSubmit.setBackgroundColor(getResources().getColor(R.color.gray));
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        // Without a stored phone number the switch is reset to off and display is left unchanged;
        // otherwise display follows the switch state.
        sb.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if ("".equals(sharedPreferencesHelper.getString("phone", ""))) {
                NoPromptDialogUtil.NoPromptDialog(mActivity,"您尚未绑定手机号码");
                buttonView.setChecked(false);
            }else {
                if (isChecked) {
                    display = "1";
                } else {
                    display = "2";
                }
            }
        });

        // Called after the watchers are attached, so the setText calls inside pass through them
        // and fill the mirror fields, which enables the button when the saved listing has all four
        // values.
        initHistoryData();

    }

    /**
     * Fills the form from the first prefilled listing, if any, and records its id so the submit
     * becomes an edit.
     */
    private void initHistoryData() {
        if (null != SellList && SellList.size() > 0) {
            etTitle.setText(SellList.get(0).title);
            etContent.setText(SellList.get(0).introduce);
            String price = SellList.get(0).price;
            // price is expected in the form min-max; for example 100.5-300 puts 100 into
            // etMoneyItem and 300 into etMoney, because the int cast drops the fraction.
            String[] split = price.split("-");
            float min_price = Float.valueOf(split[0]);
            float max_price = Float.valueOf(split[1]);
            etMoney.setText((int) max_price + "");
            etMoneyItem.setText((int) min_price + "");
            // The saved condition is shown as text and its id is appended to tags, so a resubmit
            // keeps it even if the picker is never opened.
            if (null != how_old && how_old.size() > 0) {
                tvNewOldDegree.setText(how_old.get(0).text);
                tags.add(how_old.get(0).id);
            }
            // A non-empty sid switches upData to the edit endpoint.
            sid = SellList.get(0).id;
        }
    }

    @OnClick({ R.id.btnSubmit, R.id.llNewOldDegree,
            R.id.rbShare_PYQ, R.id.rbShare_WX, R.id.rbShare_QQ, R.id.rbShare_WeiBo
    })
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The button is disabled after the request starts, to block repeat submits; a network
            // failure re-enables it, while a server error or a rejected price range leaves it
            // disabled until a field is edited and its watcher runs again.
            case R.id.btnSubmit:
                upData();
                btnSubmit.setClickable(false);
                break;
            case R.id.llNewOldDegree:
                if (optionstyle != null) {
                    optionstyle.show();
                }
                break;
            // Each share option unchecks the other three by hand and records its code in
            // ShareType.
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
     * Reads the form, checks the price range, then builds and sends the request; title and content
     * are not checked here, only through the button gating.
     */
    private void upData() {
        String strTitle = etTitle.getText().toString();
        String strContent = etContent.getText().toString();
        String strMoneyItem01 = String.valueOf(etMoneyItem.getText());
        LogUtil.error("strMoneyItem = " + strMoneyItem01);
        // Both price fields must hold plain integer text at this point, since Integer.valueOf
        // throws NumberFormatException otherwise; the watchers only ensure the fields are
        // non-empty.
        int strMoneyItem = Integer.valueOf(strMoneyItem01);
        int strMoney = Integer.valueOf(etMoney.getText().toString());
        String strTagName = tvNewOldDegree.getText().toString();
        // etMoneyItem is treated as the minimum and etMoney as the maximum; equal values pass, for
        // example 200 and 200.
        if (strMoneyItem > strMoney){
            LogToast.showToastShort(mActivity,"最小值大于最大值，请输入正确价格");
        }else {
            String id = sharedPreferencesHelper.getString("user_id", "");
            String session = sharedPreferencesHelper.getString("session", "");
            String deviceID = DeviceUtil.get_UUID();
            long time = System.currentTimeMillis();
            // The stored session is not sent as is: it is MD5-hashed together with the timestamp,
            // user id and device id, and the same timestamp and device id are sent alongside it.
            String sessionNew = MD5Util.MD5Encode(session + time + id + deviceID, "");
            Map<String, Object> params = new HashMap();
            params.put("user_id", id);
            params.put("session", sessionNew);
            params.put("time_stamp", String.valueOf(time));
            params.put("equipment", deviceID);
            params.put("sid", sid);
            params.put("title", strTitle);
            params.put("introduce", strContent);
            // The maximum goes out as otherprice and the minimum as price, and type is fixed at 2.
            params.put("otherprice", strMoney);
            params.put("price", strMoneyItem);
            params.put("type", "2");
            params.put("tagname", strTagName);
            // Tag ids become indexed fields tags[0], tags[1] and so on; with no condition chosen,
            // no tag field is sent.
            for (int j = 0; j < tags.size(); j++) {
                params.put("tags[" + j + "]", tags.get(j));
            }
            params.put("display", display);
            MultipartBody.Builder builder = new MultipartBody.Builder();
            builder.setType(MultipartBody.FORM);
            // Every value is turned into text with String.valueOf and added as a form field;
            // HashMap order is unspecified, so the order of the fields is not fixed.
            for (Object key : params.keySet()) {
                String fileKey = key.toString();
                builder.addFormDataPart(fileKey, String.valueOf(params.get(fileKey)));
            }
            List<MultipartBody.Part> parts = builder.build().parts();
            // An empty sid creates a listing; otherwise the existing listing is edited.
            if (TextUtils.isEmpty(sid)) {
                RetrofitManager.getInstance().createReq(BlogService.class).SubmitInssave(parts).enqueue(new Callback<WrapperRspEntity<Data>>() {
                    @Override
                    public void onResponse(Call<WrapperRspEntity<Data>> call, Response<WrapperRspEntity<Data>> response) {
                        if (response.body() != null && response.body().getStatus() == RetrofitManager.CODE) {
                            // The share link needs the new sid from the response; if the response
                            // has none, the activity stays open and no message is shown.
                            if (response.body().getData().getSid() != null){
                                String s = "https://www.shop.example/v13/secondhand/secdetial.php?sid=" + response.body().getData().getSid();
                                // An empty or unmatched ShareType skips sharing; the activity
                                // finishes in either case.
                                switch (ShareType) {
                                    case "wx":
                                        new ShareUtil(mActivity, "wx", "熊猫滑雪 - 装备", etContent.getText().toString(), s).Share();
                                        break;
                                    case "pyq":
                                        new ShareUtil(mActivity, "pyq", "熊猫滑雪 - 装备", etContent.getText().toString(), s).Share();
                                        break;
                                    case "qq":
                                        new ShareUtil(mActivity, "qq", "熊猫滑雪 - 装备", etContent.getText().toString(), s).Share();
                                        break;
                                    case "wb":
                                        new ShareUtil(mActivity, "wb", "熊猫滑雪 - 装备", etContent.getText().toString(), s).Share();
                                        break;
                                }
                                mActivity.finish();
                            }
                        } else if (response.body() != null) {
                            LogToast.showToastShort(mActivity, response.body().getMsg());
                        }
                    }

                    @Override
                    public void onFailure(Call<WrapperRspEntity<Data>> call, Throwable t) {
                        // Only this network-failure path re-enables the button after a create
                        // attempt.
                        LogToast.showToastShort(mActivity, "网络请求失败，请重试");
                        btnSubmit.setClickable(true);
                    }
                });
            } else {
                RetrofitManager.getInstance().createReq(BlogService.class).EditChangesave(parts).enqueue(new Callback<WrapperRspEntity<Data>>() {
                    @Override
                    public void onResponse(Call<WrapperRspEntity<Data>> call, Response<WrapperRspEntity<Data>> response) {
                        if (response.body() != null && response.body().getStatus() == RetrofitManager.CODE) {
                            // Editing reuses the known sid for the link, so a successful response
                            // always finishes the activity, sharing first when a target is set.
                            String s = "https://www.shop.example/v13/secondhand/secdetial.php?sid=" + sid;
                            switch (ShareType) {
                                case "wx":
                                    new ShareUtil(mActivity, "wx", "熊猫滑雪 - 装备", etContent.getText().toString(), s).Share();
                                    break;
                                case "pyq":
                                    new ShareUtil(mActivity, "pyq", "熊猫滑雪 - 装备", etContent.getText().toString(), s).Share();
                                    break;
                                case "qq":
                                    new ShareUtil(mActivity, "qq", "熊猫滑雪 - 装备", etContent.getText().toString(), s).Share();
                                    break;
                                case "wb":
                                    new ShareUtil(mActivity, "wb", "熊猫滑雪 - 装备", etContent.getText().toString(), s).Share();
                                    break;
                            }
                            mActivity.finish();
                        } else if (response.body() != null) {
                            LogToast.showToastShort(mActivity, response.body().getMsg());
                        }
                    }

                    @Override
                    public void onFailure(Call<WrapperRspEntity<Data>> call, Throwable t) {
                        LogToast.showToastShort(mActivity, "网络请求失败，请重试");
                        btnSubmit.setClickable(true);
                    }
                });
            }
        }

    }

    @Override
    public void onClickAddNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, ArrayList<String> models) {
        choicePhotoWrapper();
    }

    @Override
    public void onClickDeleteNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String model, ArrayList<String> models) {
        // Removes the tapped item from the grid only; no request is made.
        mPhotosSnpl.removeItem(position);
    }


    @Override
    public void onClickNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String model, ArrayList<String> models) {
        // Opens a preview of the current photos, all marked selected and capped at the grid's
        // maximum. It is started from the host activity rather than the fragment, so the
        // RC_PHOTO_PREVIEW result reaches the activity's onActivityResult first.
        Intent photoPickerPreviewIntent = new BGAPhotoPickerPreviewActivity.IntentBuilder(mActivity)
                .previewPhotos(models)
                .selectedPhotos(models)
                .maxChooseCount(mPhotosSnpl.getMaxItemCount())
                .currentPosition(position)
                .isFromTakePhoto(false)
                .build();
        mActivity.startActivityForResult(photoPickerPreviewIntent, RC_PHOTO_PREVIEW);
    }

    @Override
    public void onNinePhotoItemExchanged(BGASortableNinePhotoLayout sortableNinePhotoLayout, int fromPosition, int toPosition, ArrayList<String> models) {
        // A reorder only shows a toast; the grid keeps the new order itself.
        Toast.makeText(mActivity, "排序发生变化", Toast.LENGTH_SHORT).show();
    }

    /**
     * Annotated so that EasyPermissions runs this method again once the request with code
     * PRC_PHOTO_PICKER is granted.
     */
    @AfterPermissionGranted(PRC_PHOTO_PICKER)
    private void choicePhotoWrapper() {
        String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
        if (EasyPermissions.hasPermissions(mActivity, perms)) {
            // Photos taken with the camera are stored in skiPhoto under external storage.
            File takePhotoDir = new File(Environment.getExternalStorageDirectory(), "skiPhoto");
            // The pick cap is the room left in the grid; for example, a maximum of 9 with 3 photos
            // shown allows 6 more.
            Intent photoPickerIntent = new BGAPhotoPickerActivity.IntentBuilder(mActivity)
                    .cameraFileDir(takePhotoDir)
                    .maxChooseCount(mPhotosSnpl.getMaxItemCount() - mPhotosSnpl.getItemCount())
                    .selectedPhotos(null)
                    .pauseOnScroll(false)
                    .build();
            startActivityForResult(photoPickerIntent, RC_CHOOSE_PHOTO);
        } else {
            EasyPermissions.requestPermissions(this, "图片选择需要以下权限:\n\n1.访问设备上的照片\n\n2.拍照", PRC_PHOTO_PICKER, perms);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the results to EasyPermissions so it can call the granted or denied callbacks
        // and rerun the annotated method.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Shows a toast only for the photo-picker code; other denials are ignored.
        if (requestCode == RC_CHOOSE_PHOTO) {
            Toast.makeText(mActivity, "您拒绝了「图片选择」所需要的相关权限!", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Picked photos are added to the grid, while preview results replace the whole list and
        // are applied without checking the result code.
        if (resultCode == Activity.RESULT_OK && requestCode == RC_CHOOSE_PHOTO) {
            mPhotosSnpl.addMoreData(BGAPhotoPickerActivity.getSelectedPhotos(data));
        } else if (requestCode == RC_PHOTO_PREVIEW) {
            mPhotosSnpl.setData(BGAPhotoPickerPreviewActivity.getSelectedPhotos(data));
        }
    }

    /**
     * Builds a name from the current time using a quoted IMG literal, giving IMG_ followed by date
     * digits, an underscore, time digits and .jpg; two calls within the same second return the
     * same name.
     */
    public static String getPhotoFileName() {
        Date date = new Date(System.currentTimeMillis());
        SimpleDateFormat dateFormat = new SimpleDateFormat("'IMG'_yyyyMMdd_HHmmss");
        return dateFormat.format(date) + ".jpg";
    }
}
