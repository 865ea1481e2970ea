/*
 * Lets the user choose which ride statistic appears in each of four display slots, and saves those
 * choices to shared preferences. onCreate loads the saved labels into strings and shows every
 * filled slot. A tap on a slot records that slot in selectContent, rebuilds the option list and
 * opens a one-column picker. The picker's listener writes the chosen label into strings and into
 * that slot's views. Changes stay in strings until the submit button writes all four entries back
 * under CustomData_0 to CustomData_3, and the right title icon clears every slot in memory only.
 */
package com.evrivex.pandaski.skitrack.track_ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.OptionsPickerView;
import com.evrivex.pandaski.R;
import com.evrivex.pandaski.base.BaseAct;
import com.evrivex.pandaski.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * trackCustomDataActivity
 * 自定义显示数据
 */
public class trackCustomDataActivity extends BaseAct {
    /**
     * Each slot i (0 to 3) has two layouts: llDataNum{i} shows the chosen label and its value, and
     * llDataNum{i}_BG is the empty placeholder. The code always switches the two together, showing
     * one and hiding the other.
     */
    LinearLayout llDataNum0_BG;
    LinearLayout llDataNum0;
    TextView tvDataNum0;
    TextView tvDataNum0Item;
    LinearLayout llDataNum1_BG;
    LinearLayout llDataNum1;
    TextView tvDataNum1;
    TextView tvDataNum1Item;
    LinearLayout llDataNum2_BG;
    LinearLayout llDataNum2;
    TextView tvDataNum2;
    TextView tvDataNum2Item;
    LinearLayout llDataNum3_BG;
    LinearLayout llDataNum3;
    TextView tvDataNum3;
    TextView tvDataNum3Item;
    Button btnSubmit;

    /**
     * Holds the value of the "form" intent extra. It is compared with "设置页面" to pick the left
     * title icon and to choose the exit path in onBackPressed.
     */
    private String from;

    /**
     * A new picker is created on every slot tap by initStyle, so each picker shows only the
     * options left at that moment.
     */
    private OptionsPickerView optionstyle;//滑行数据
    /**
     * Holds the picker options, with index 0 always the placeholder "请选择", which clears a slot
     * when picked. The listener reads this list by the picked index, so the list must not change
     * between show and selection.
     */
    private List<String> style_list_old = new ArrayList<>();
    /**
     * Working copy of the four slot labels, indexed by slot number, where "" marks an empty slot.
     * It is filled from preferences in onCreate and written back only on submit.
     */
    private String[] strings = new String[4];
    /**
     * Holds the tag ("DataNum0" to "DataNum3") of the slot whose picker is open. It is set before
     * initStyle so the listener knows which slot to update.
     */
    private String selectContent;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_track_custom_data;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // An unset key returns "", which leaves that slot on its placeholder. A stored label makes
        // the slot show "-" as its value, with the label below it.
        strings[0] = sharedPreferencesHelper.getString("CustomData_0", "");
        strings[1] = sharedPreferencesHelper.getString("CustomData_1", "");
        strings[2] = sharedPreferencesHelper.getString("CustomData_2", "");
        strings[3] = sharedPreferencesHelper.getString("CustomData_3", "");

        if (!TextUtils.isEmpty(strings[0])) {
            llDataNum0.setVisibility(View.VISIBLE);
            tvDataNum0.setText("-");
            tvDataNum0Item.setText(strings[0]);
            llDataNum0_BG.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(strings[1])) {
            llDataNum1.setVisibility(View.VISIBLE);
            tvDataNum1.setText("-");
            tvDataNum1Item.setText(strings[1]);
            llDataNum1_BG.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(strings[2])) {
            llDataNum2.setVisibility(View.VISIBLE);
            tvDataNum2.setText("-");
            tvDataNum2Item.setText(strings[2]);
            llDataNum2_BG.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(strings[3])) {
            llDataNum3.setVisibility(View.VISIBLE);
            tvDataNum3.setText("-");
            tvDataNum3Item.setText(strings[3]);
            llDataNum3_BG.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initDetail() {
        // The extra is read under the key "form". A missing extra gives null, which takes the
        // non-settings branch and shows the collapse icon.
        from = getIntent().getStringExtra("form");
        if (!"设置页面".equals(from)) {
            //非设置页面进入时,左上角显示收起图标
            setIvLeftImage(R.mipmap.nav_icon_collapse_white);
        } else {
            setIvLeftImage(R.mipmap.icon_back_white);
        }

    }

    @Override
    protected void initTitleView() {
        setTvTextTitle("自定义显示数据");
        // Both title icons are made visible, and their clicks reach onViewClicked through the
        // binding class.
        getIvLeftImage().setVisibility(View.VISIBLE);
        getIvRightImage().setVisibility(View.VISIBLE);
        getIvRightImage().setImageResource(R.mipmap.nav_icon_customize_empty);
    }

    public void onViewClicked(View view) {
        // Each slot's content layout and its placeholder share one case, so a tap on either opens
        // the picker for that slot.
        switch (view.getId()) {
            case R.id.llDataNum0:
            case R.id.llDataNum0_BG:
                selectContent = "DataNum0";
                // initStyle must run before show, because it builds the picker and reloads its
                // options from the current strings.
                initStyle();
                optionstyle.show();
                break;
            case R.id.llDataNum1_BG:
            case R.id.llDataNum1:
                selectContent = "DataNum1";
                initStyle();
                optionstyle.show();
                break;
            case R.id.llDataNum2:
            case R.id.llDataNum2_BG:
                selectContent = "DataNum2";
                initStyle();
                optionstyle.show();
                break;
            case R.id.llDataNum3:
            case R.id.llDataNum3_BG:
                selectContent = "DataNum3";
                initStyle();
                optionstyle.show();
                break;
            case R.id.btnSubmit:
                // Saves all four slots, writing "" for cleared ones, then leaves through
                // onBackPressed.
                sharedPreferencesHelper.putString("CustomData_0", strings[0]);
                sharedPreferencesHelper.putString("CustomData_1", strings[1]);
                sharedPreferencesHelper.putString("CustomData_2", strings[2]);
                sharedPreferencesHelper.putString("CustomData_3", strings[3]);
                onBackPressed();
                break;
            case R.id.ivLeftIcon:
                onBackPressed();
                break;
            case R.id.ivRightIcon:
                // Resets only the views and the in-memory labels. Preferences keep their old
                // values until submit is pressed.
                llDataNum0.setVisibility(View.GONE);
                llDataNum0_BG.setVisibility(View.VISIBLE);
                llDataNum1.setVisibility(View.GONE);
                llDataNum1_BG.setVisibility(View.VISIBLE);
                llDataNum2.setVisibility(View.GONE);
                llDataNum2_BG.setVisibility(View.VISIBLE);
                llDataNum3.setVisibility(View.GONE);
                llDataNum3_BG.setVisibility(View.VISIBLE);

                strings[0] = "";
                strings[1] = "";
                strings[2] = "";
                strings[3] = "";
                break;
            default:
                break;
        }
    }

    /**
     * 滑行数据
     */
    private void AddSelectData() {
        // Rebuilds the list from scratch: the placeholder, then seven statistics, then removes
        // every label a slot already holds. For example, strings {"最大速度(km/h)", "", "", ""} leaves
        // seven entries, because removing "" matches no entry and an empty slot takes nothing
        // away. The label of the slot being edited is removed as well.
        if (style_list_old != null && style_list_old.size() > 0) {
            style_list_old.clear();
        }
        style_list_old.add("请选择");
        style_list_old.add("滑行总距离(km)");
        style_list_old.add("最大速度(km/h)");
        style_list_old.add("平均速度(km/h)");
        style_list_old.add("最大坡度(°|%)");
        style_list_old.add("滑降落差(m)");
        style_list_old.add("滑降次数(次)");
        style_list_old.add("缆车趟数(趟)");

        for (String string : strings) {
            style_list_old.remove(string);
        }

        LogUtil.error("style_list_old == " + style_list_old);
    }

    private void initStyle() {
        AddSelectData();
        // Because a new picker is built per tap, bound to baseAct, no selection state carries over
        // from the previous one.
        optionstyle = new OptionsPickerView<>(baseAct);
        // Sets up a single column, with a raw cast to pass the field's ArrayList.
        optionstyle.setPicker((ArrayList) style_list_old);//一级选择器
        optionstyle.setCyclic(false);

        //选择后更新对应的数据项
        optionstyle.setOnoptionsSelectListener((options1, option2, options3) -> {
            // Only options1 matters because there is one column. selectContent is mapped to a slot
            // index, and an unknown tag leaves -1, which matches no case below, so nothing
            // changes.
            int SelectNum = -1;
            switch (selectContent) {
                case "DataNum0":
                    SelectNum = 0;
                    break;
                case "DataNum1":
                    SelectNum = 1;
                    break;
                case "DataNum2":
                    SelectNum = 2;
                    break;
                case "DataNum3":
                    SelectNum = 3;
                    break;
            }
            switch (SelectNum) {
                case 0:
                    // Shows the picked label first, then falls back to the placeholder if the pick
                    // was "请选择". For example, picking index 0 for slot 0 hides llDataNum0, shows
                    // llDataNum0_BG and stores "", while picking "滑降次数(次)" stores that label.
                    // Slots 1 to 3 repeat this with their own views.
                    llDataNum0.setVisibility(View.VISIBLE);
                    tvDataNum0.setText("-");
                    tvDataNum0Item.setText(style_list_old.get(options1));
                    llDataNum0_BG.setVisibility(View.GONE);

                    if ("请选择".equals(style_list_old.get(options1))) {
                        llDataNum0.setVisibility(View.GONE);
                        llDataNum0_BG.setVisibility(View.VISIBLE);

                        strings[0] = "";
                    } else {
                        strings[0] = style_list_old.get(options1);
                    }
                    break;
                case 1:
                    llDataNum1.setVisibility(View.VISIBLE);
                    tvDataNum1.setText("-");
                    tvDataNum1Item.setText(style_list_old.get(options1));
                    llDataNum1_BG.setVisibility(View.GONE);

                    if ("请选择".equals(style_list_old.get(options1))) {
                        llDataNum1.setVisibility(View.GONE);
                        llDataNum1_BG.setVisibility(View.VISIBLE);

                        strings[1] = "";
                    } else {
                        strings[1] = style_list_old.get(options1);
                    }
                    break;
                case 2:
                    llDataNum2.setVisibility(View.VISIBLE);
                    tvDataNum2.setText("-");
                    tvDataNum2Item.setText(style_list_old.get(options1));
                    llDataNum2_BG.setVisibility(View.GONE);

                    if ("请选择".equals(style_list_old.get(options1))) {
                        llDataNum2.setVisibility(View.GONE);
                        llDataNum2_BG.setVisibility(View.VISIBLE);

                        strings[2] = "";
                    } else {
                        strings[2] = style_list_old.get(options1);
                    }
                    break;
                case 3:
                    llDataNum3.setVisibility(View.VISIBLE);
                    tvDataNum3.setText("-");
                    tvDataNum3Item.setText(style_list_old.get(options1));
                    llDataNum3_BG.setVisibility(View.GONE);

                    if ("请选择".equals(style_list_old.get(options1))) {
                        llDataNum3.setVisibility(View.GONE);
                        llDataNum3_BG.setVisibility(View.VISIBLE);

                        strings[3] = "";
                    } else {
                        strings[3] = style_list_old.get(options1);
                    }
                    break;
            }

        });
    }

    /**
     * Runs for the back key and also for the left icon and submit. When the page was not opened
     * from settings, the exit transition is replaced with the up_to_down animation after finish.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if ("设置页面".equals(from)) {
            finish();
        } else {
            finish();
            overridePendingTransition(R.anim.main_none, R.anim.up_to_down);//设置退出动画
        }
    }
}
