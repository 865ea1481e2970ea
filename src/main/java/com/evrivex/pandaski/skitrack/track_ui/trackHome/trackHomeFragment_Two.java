/*
 * Fragment that shows up to four statistics, each chosen by the user. onResume reads the four
 * chosen labels from the keys CustomData_0 to CustomData_3 into this.strings. It then switches
 * between the ivCustomData placeholder and the llTop/llBtn rows, and writes each label into its
 * item TextView. FragmentListener looks up each slot's label and copies the matching entry of the
 * incoming statistics array into that slot's value TextView. The names tvTotalDistance,
 * tvMaxSpeed, tvAverageSpeed and tvMaxSlope therefore mean slot 0 to 3, whatever statistic is
 * actually shown. onResume must run before FragmentListener, because the label entries start as
 * null.
 */
package com.evrivex.pandaski.skitrack.track_ui.trackHome;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evrivex.pandaski.R;
import com.evrivex.pandaski.base.BaseFragment;
import com.evrivex.pandaski.skitrack.track_ui.trackCustomDataActivity;
import com.evrivex.pandaski.skitrack.track_ui.trackHome.assist.HomeFragmentListener;

public class trackHomeFragment_Two extends BaseFragment implements HomeFragmentListener{
    /**
     * Creates a new instance with an empty argument Bundle; it carries no parameters.
     */
    public static trackHomeFragment_Two getInstance(){
        trackHomeFragment_Two fragment=new trackHomeFragment_Two();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }
    TextView tvTotalDistance;
    TextView tvMaxSpeed;
    TextView tvAverageSpeed;
    TextView tvMaxSlope;
    LinearLayout llTop;
    LinearLayout llBtn;
    ImageView ivCustomData;
    TextView tvTotalDistanceItem;
    TextView tvMaxSpeedItem;
    TextView tvAverageSpeedItem;
    TextView tvMaxSlopeItem;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_track_home_two;
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Only ivCustomData is handled; it opens trackCustomDataActivity, where the slots are chosen.
     * When the user returns, onResume reloads the choices. Other ids fall through and do nothing.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivCustomData:
                startActivity(new Intent(mActivity, trackCustomDataActivity.class));
                break;
        }
    }

    /**
     * One label per display slot, index 0 to 3, each holding the label chosen for that slot. It
     * shadows the parameter name in FragmentListener, so this.strings means the labels and strings
     * means the incoming values.
     */
    private String[]strings=new String[4];
    @Override
    public void FragmentListener(String[] strings) {
        // Index 3 of the incoming values is read only if some slot selects that statistic. A slot
        // set to the last label reads strings[6], so the array then needs at least seven entries.
        // Index 7 has no label here.
        if (strings==null||strings.length<=0)return;
        if (this.strings==null||this.strings.length<=0)return;
        // Slot 0 → tvTotalDistance. Each case maps a label to a value index, from "滑行总距离(km)" = 0
        // through "缆车趟数(趟)" = 6. TextUtils.isEmpty is true for both null and "", so a missing
        // value shows "-". A label with no matching case goes to default, and so does the ""
        // stored for an unset slot. Example: a slot label "最大速度(km/h)" with strings[1] = "45.2"
        // shows "45.2"; the same label with strings[1] = "" shows "-".
        switch (this.strings[0]){
            case "滑行总距离(km)":
                if(!TextUtils.isEmpty(strings[0])) {
                    tvTotalDistance.setText(strings[0]);
                }else{
                    tvTotalDistance.setText("-");
                }
                break;
            case "最大速度(km/h)":
                if(!TextUtils.isEmpty(strings[1])) {
                    tvTotalDistance.setText(strings[1]);
                }else{
                    tvTotalDistance.setText("-");
                }
                break;
            case "平均速度(km/h)":
                if(!TextUtils.isEmpty(strings[2])) {
                    tvTotalDistance.setText(strings[2]);
                }else{
                    tvTotalDistance.setText("-");
                }
                break;
            case "最大坡度(°|%)":
                if(!TextUtils.isEmpty(strings[3])) {
                    tvTotalDistance.setText(strings[3]);
                }else{
                    tvTotalDistance.setText("-");
                }
                break;
            case "滑降落差(m)":
                if(!TextUtils.isEmpty(strings[4])) {
                    tvTotalDistance.setText(strings[4]);
                }else{
                    tvTotalDistance.setText("-");
                }
                break;
            case "滑降次数(次)":
                if(!TextUtils.isEmpty(strings[5])) {
                    tvTotalDistance.setText(strings[5]);
                }else{
                    tvTotalDistance.setText("-");
                }
                break;
            case "缆车趟数(趟)":
                if(!TextUtils.isEmpty(strings[6])) {
                    tvTotalDistance.setText(strings[6]);
                }else{
                    tvTotalDistance.setText("-");
                }
                break;
            default:
                tvTotalDistance.setText("-");
                break;
        }

        // Slot 1 → tvMaxSpeed, with the same label-to-index mapping as slot 0.
        switch (this.strings[1]){
            case "滑行总距离(km)":
                if(!TextUtils.isEmpty(strings[0])) {
                    tvMaxSpeed.setText(strings[0]);
                }else{
                    tvMaxSpeed.setText("-");
                }
                break;
            case "最大速度(km/h)":
                if(!TextUtils.isEmpty(strings[1])) {
                    tvMaxSpeed.setText(strings[1]);
                }else{
                    tvMaxSpeed.setText("-");
                }
                break;
            case "平均速度(km/h)":
                if(!TextUtils.isEmpty(strings[2])) {
                    tvMaxSpeed.setText(strings[2]);
                }else{
                    tvMaxSpeed.setText("-");
                }
                break;
            case "最大坡度(°|%)":
                if(!TextUtils.isEmpty(strings[3])) {
                    tvMaxSpeed.setText(strings[3]);
                }else{
                    tvMaxSpeed.setText("-");
                }
                break;
            case "滑降落差(m)":
                if(!TextUtils.isEmpty(strings[4])) {
                    tvMaxSpeed.setText(strings[4]);
                }else{
                    tvMaxSpeed.setText("-");
                }
                break;
            case "滑降次数(次)":
                if(!TextUtils.isEmpty(strings[5])) {
                    tvMaxSpeed.setText(strings[5]);
                }else{
                    tvMaxSpeed.setText("-");
                }
                break;
            case "缆车趟数(趟)":
                if(!TextUtils.isEmpty(strings[6])) {
                    tvMaxSpeed.setText(strings[6]);
                }else{
                    tvMaxSpeed.setText("-");
                }
                break;
            default:
                tvMaxSpeed.setText("-");
                break;
        }

        // Slot 2 → tvAverageSpeed, with the same mapping.
        switch (this.strings[2]){
            case "滑行总距离(km)":
                if(!TextUtils.isEmpty(strings[0])) {
                    tvAverageSpeed.setText(strings[0]);
                }else{
                    tvAverageSpeed.setText("-");
                }
                break;
            case "最大速度(km/h)":
                if(!TextUtils.isEmpty(strings[1])) {
                    tvAverageSpeed.setText(strings[1]);
                }else{
                    tvAverageSpeed.setText("-");
                }
                break;
            case "平均速度(km/h)":
                if(!TextUtils.isEmpty(strings[2])) {
                    tvAverageSpeed.setText(strings[2]);
                }else{
                    tvAverageSpeed.setText("-");
                }
                break;
            case "最大坡度(°|%)":
                if(!TextUtils.isEmpty(strings[3])) {
                    tvAverageSpeed.setText(strings[3]);
                }else{
                    tvAverageSpeed.setText("-");
                }
                break;
            case "滑降落差(m)":
                if(!TextUtils.isEmpty(strings[4])) {
                    tvAverageSpeed.setText(strings[4]);
                }else{
                    tvAverageSpeed.setText("-");
                }
                break;
            case "滑降次数(次)":
                if(!TextUtils.isEmpty(strings[5])) {
                    tvAverageSpeed.setText(strings[5]);
                }else{
                    tvAverageSpeed.setText("-");
                }
                break;
            case "缆车趟数(趟)":
                if(!TextUtils.isEmpty(strings[6])) {
                    tvAverageSpeed.setText(strings[6]);
                }else{
                    tvAverageSpeed.setText("-");
                }
                break;
            default:
                tvAverageSpeed.setText("-");
                break;
        }

        // Slot 3 → tvMaxSlope, with the same mapping.
        switch (this.strings[3]){
            case "滑行总距离(km)":
                if(!TextUtils.isEmpty(strings[0])) {
                    tvMaxSlope.setText(strings[0]);
                }else{
                    tvMaxSlope.setText("-");
                }
                break;
            case "最大速度(km/h)":
                if(!TextUtils.isEmpty(strings[1])) {
                    tvMaxSlope.setText(strings[1]);
                }else{
                    tvMaxSlope.setText("-");
                }
                break;
            case "平均速度(km/h)":
                if(!TextUtils.isEmpty(strings[2])) {
                    tvMaxSlope.setText(strings[2]);
                }else{
                    tvMaxSlope.setText("-");
                }
                break;
            case "最大坡度(°|%)":
                if(!TextUtils.isEmpty(strings[3])) {
                    tvMaxSlope.setText(strings[3]);
                }else{
                    tvMaxSlope.setText("-");
                }
                break;
            case "滑降落差(m)":
                if(!TextUtils.isEmpty(strings[4])) {
                    tvMaxSlope.setText(strings[4]);
                }else{
                    tvMaxSlope.setText("-");
                }
                break;
            case "滑降次数(次)":
                if(!TextUtils.isEmpty(strings[5])) {
                    tvMaxSlope.setText(strings[5]);
                }else{
                    tvMaxSlope.setText("-");
                }
                break;
            case "缆车趟数(趟)":
                if(!TextUtils.isEmpty(strings[6])) {
                    tvMaxSlope.setText(strings[6]);
                }else{
                    tvMaxSlope.setText("-");
                }
                break;
            default:
                tvMaxSlope.setText("-");
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The "" default turns an unset key into an empty string, not null. The switches in
        // FragmentListener can then run without a null label and route that slot to default.
        strings[0] = sharedPreferencesHelper.getString("CustomData_0","");
        strings[1] = sharedPreferencesHelper.getString("CustomData_1","");
        strings[2] = sharedPreferencesHelper.getString("CustomData_2","");
        strings[3] = sharedPreferencesHelper.getString("CustomData_3","");
        // When none of the four slots is configured, only the placeholder is visible. If at least
        // one slot is set, the rows are shown instead.
        if (TextUtils.isEmpty(strings[0])&&TextUtils.isEmpty(strings[1])&&TextUtils.isEmpty(strings[2])&&TextUtils.isEmpty(strings[3])){
            ivCustomData.setVisibility(View.VISIBLE);
            llTop.setVisibility(View.GONE);
            llBtn.setVisibility(View.GONE);
        }else{
            ivCustomData.setVisibility(View.GONE);
            llTop.setVisibility(View.VISIBLE);
            llBtn.setVisibility(View.VISIBLE);
        }
        // Each item label shows the chosen label for its slot, or "未配置" when the slot is unset.
        if (!TextUtils.isEmpty(strings[0])){
            tvTotalDistanceItem.setText(strings[0]);
        }else{
            tvTotalDistanceItem.setText("未配置");
        }
        if (!TextUtils.isEmpty(strings[1])){
            tvMaxSpeedItem.setText(strings[1]);
        }else{
            tvMaxSpeedItem.setText("未配置");
        }
        if (!TextUtils.isEmpty(strings[2])){
            tvAverageSpeedItem.setText(strings[2]);
        }else{
            tvAverageSpeedItem.setText("未配置");
        }
        if (!TextUtils.isEmpty(strings[3])){
            tvMaxSlopeItem.setText(strings[3]);
        }else{
            tvMaxSlopeItem.setText("未配置");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
