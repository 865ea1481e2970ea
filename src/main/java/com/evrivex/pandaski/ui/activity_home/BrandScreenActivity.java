/*
 * Category picker for the brand list: a three-column grid of eight check boxes, each tied to a
 * category id. Checking a box records its id in isCheck, keyed by grid position, and unchecking
 * removes it. onViewClicked for rbCommit posts the recorded ids in a MessageEvent with the message
 * "筛选品牌" and finishes, so BrandActivity receives them and refetches on resume.
 */
package com.evrivex.pandaski.ui.activity_home;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RadioButton;

import com.evrivex.pandaski.R;
import com.evrivex.pandaski.base.BaseAct;
import com.evrivex.pandaski.eventbus.MessageEvent;
import com.evrivex.pandaski.util.NineDividerItemDecoration;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class BrandScreenActivity extends BaseAct {

    RecyclerView rvScreen;
    RadioButton rbCommit;
    private CheckBox cbDefault;

    /**
     * Icon resource ids in grid order; each entry's position is also its index into the
     * brand_screen text array and its key in isCheck.
     */
    List<Integer> ScreenData = new ArrayList<>();
    CommonAdapter ScreenAdapter;
    /**
     * Scratch value that the switch sets just before it is stored; it carries no state between
     * clicks.
     */
    private int isPosition;
    /**
     * Maps grid position to category id for every box that is currently checked.
     */
    HashMap isCheck = new HashMap();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_brand_screen;
    }

    @Override
    protected void initTitleView() {
        setTvTextTitle("品牌筛选");

        getIvLeftImage().setVisibility(View.VISIBLE);
        getIvLeftImage().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    protected void initDetail() {
        // Eight icons, so positions 0 to 7 are the only ones the switch below has to cover.
        ScreenData.add(R.mipmap.v3icon_single_board);
        ScreenData.add(R.mipmap.v3icon_double_board);
        ScreenData.add(R.mipmap.v3icon_snow_mirror);
        ScreenData.add(R.mipmap.v3iocn_helmet);
        ScreenData.add(R.mipmap.v3icon_snow_suitsy);
        ScreenData.add(R.mipmap.v3icon_snow_shoes);
        ScreenData.add(R.mipmap.v3icon_protective_gear);
        ScreenData.add(R.mipmap.v3icon_other);

        rvScreen.setLayoutManager(new GridLayoutManager(baseAct, 3));
        rvScreen.addItemDecoration(new NineDividerItemDecoration(baseAct, 3));

        ScreenAdapter = new CommonAdapter(this, R.layout.default_image, ScreenData) {

            @Override
            protected void convert(ViewHolder holder, Object o, int position) {
                ImageView ivDefault_select = holder.getView(R.id.ivDefault_select);
                // cbDefault is overwritten on every bind, so it refers only to the most recently
                // bound cell.
                cbDefault = holder.getView(R.id.cbDefault);

                cbDefault.setButtonDrawable(ScreenData.get(position));
                // brand_screen must have at least as many entries as ScreenData because it is
                // indexed by the same position.
                cbDefault.setText(getResources().getStringArray(R.array.brand_screen)[position]);
                cbDefault.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        if (isChecked) {
                            // Translates grid position into the category id sent to the server;
                            // the order differs from the grid, so position 0 gives 2 and position
                            // 6 gives 1.
                            switch (position) {
                                case 0:
                                    isPosition = 2;
                                    break;
                                case 1:
                                    isPosition = 3;
                                    break;
                                case 2:
                                    isPosition = 5;
                                    break;
                                case 3:
                                    isPosition = 4;
                                    break;
                                case 4:
                                    isPosition = 6;
                                    break;
                                case 5:
                                    isPosition = 7;
                                    break;
                                case 6:
                                    isPosition = 1;
                                    break;
                                case 7:
                                    isPosition = 8;
                                    break;
                            }

                            // Because the key is the position, checking the same box again keeps a
                            // single entry; the selection icon beside the box follows the checked
                            // state.
                            isCheck.put(position, isPosition);
                            ivDefault_select.setImageResource(R.mipmap.btn_selected_pre_3x);
                        } else {
                            // Removing by position drops that category from the next commit.
                            isCheck.remove(position);
                            ivDefault_select.setImageResource(R.mipmap.btn_selected_3x);
                        }
                    }
                });

            }
        };
        rvScreen.setAdapter(ScreenAdapter);
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rbCommit:
                // The ids come out in the HashMap's iteration order: checking positions 0 and 2
                // gives ids 2 and 5, and checking none posts an empty array.
                Object[] objects = isCheck.values().toArray();
                MessageEvent messageEvent = new MessageEvent();
                messageEvent.setMessage("筛选品牌");
                messageEvent.setData(objects);
                EventBus.getDefault().post(messageEvent);
                // The event is posted before finishing, so BrandActivity, which is still
                // registered, has the ids before it resumes.
                baseAct.finish();
                break;
            default:
                break;
        }
    }
}
