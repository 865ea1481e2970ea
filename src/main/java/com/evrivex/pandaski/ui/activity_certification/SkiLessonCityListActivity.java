/*
 * Shows a city picker filled from the server's city list and returns the chosen entry to the
 * caller as an activity result. onCreate starts the request. A successful response is flattened by
 * jsonToListMap into one string list, which becomes both the adapter's data and the listList field
 * that the click handler reads. A row tap puts that row's string under the extra "城市", sets result
 * code 10002 and finishes, so the caller has to check for that code. The letter bar can only
 * scroll once the adapter exists.
 */
package com.evrivex.pandaski.ui.activity_certification;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.ListView;

import com.evrivex.pandaski.R;
import com.evrivex.pandaski.base.BaseAct;
import com.evrivex.pandaski.http.BlogService;
import com.evrivex.pandaski.http.RetrofitManager;
import com.evrivex.pandaski.http.WrapperRspEntity;
import com.evrivex.pandaski.ui.activity_certification.adapter.CityBeanAdapter;
import com.evrivex.pandaski.view.ptsidebar.PtSideBar;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import butterknife.BindView;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SkiLessonCityListActivity extends BaseAct {

    @BindView(R.id.lvBrand)
    ListView lvBrand;
    @BindView(R.id.sidrbar)
    PtSideBar sidrbar;

    CityBeanAdapter cityBeanAdapter;
    /**
     * The whole list is replaced when data arrives. The click lambda reads this field at tap time,
     * so it indexes the same list the adapter was built from.
     */
    List<String> listList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBottomMenuHide();
        // The request starts after super.onCreate, so the views it fills in onResponse are in
        // place by the time it completes.
        getData();
    }

    @Override
    protected void initTitleView() {
        setTvTextTitle("选择城市");
        getTvTextTitle().setTextColor(getResources().getColor(R.color.black));
        getCustomToolbar().setBackgroundColor(getResources().getColor(R.color.white));
        setTvRightText("取消");

        getTvRightText().setTextColor(Color.parseColor("#666666"));
        // The "取消" text acts as a back button, leaving without setting a result.
        getTvRightText().setOnClickListener(v -> onBackPressed());
    }

    @Override
    protected void initDetail() {

        lvBrand.setOnItemClickListener((parent, view, position, id) -> {

            Intent intent = new Intent();
            intent.putExtra("城市", listList.get(position));
            // The caller must match result code 10002 and read the "城市" extra to get the picked
            // string.
            setResult(10002, intent);
            finish();

        });
        // The letter bar moves the list to that letter's group.
        sidrbar.setOnTouchingLetterChangedListener(letter -> {
            // Before the request completes the adapter is null, so -1 covers both "not loaded yet"
            // and "no such section", and either case leaves the list where it is.
            int position = cityBeanAdapter == null ? -1 : cityBeanAdapter.getPositionForSection(letter.charAt(0));
            if (position != -1) lvBrand.setSelection(position);
        });

    }

    private void getData() {
        RetrofitManager.getInstance().createReq(BlogService.class).getCitylist()
                .enqueue(new Callback<WrapperRspEntity>() {
                    @Override
                    public void onResponse(Call<WrapperRspEntity> call, Response<WrapperRspEntity> response) {
                        if (response.body() != null && response.body().getStatus() == RetrofitManager.CODE) {

                            // The payload's toString() is parsed again as JSON, so it must print
                            // as a JSON object whose values are arrays.
                            String jsonData=response.body().getData().toString();

                            listList=jsonToListMap(jsonData);
                            cityBeanAdapter = new CityBeanAdapter(baseAct,listList);
                            lvBrand.setAdapter(cityBeanAdapter);

                        }
                    }

                    // On a network failure the list stays empty and the activity stays open;
                    // nothing is retried.
                    @Override
                    public void onFailure(Call<WrapperRspEntity> call, Throwable t) {

                    }
                });
    }

    /**
     * json转List
     */
    private List<String> jsonToListMap(String mJsonObj) {
        List<String> mList = new ArrayList<>();
        JSONObject mJsonObject;
        try {
            mJsonObject = new JSONObject(mJsonObj);
            // Each key is added first, followed by its array items as strings. So
            // {"A":["a1","a2"],"B":["b1"]} yields [A, a1, a2, B, b1], in the order the JSONObject
            // iterator yields keys.
            Iterator<String> keys = mJsonObject.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                JSONArray arrStr = mJsonObject.getJSONArray(key);
                mList.add(key);
                for (int i = 0; i < arrStr.length(); i++) {
                    mList.add(String.valueOf(arrStr.get(i)));
                }
            }
        } catch (JSONException e) {
            // A parse error stops the loop but keeps the rows added before it, so earlier groups
            // are still returned.
            e.printStackTrace();
        }
        // Null, not an empty list, is returned when nothing was parsed.
        if (mList.size() > 0) {
            return mList;
        } else {
            return null;
        }
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_brand;
    }

}
