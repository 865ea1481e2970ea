/*
 * Drives a search screen for ski fields with two panels: tab1 shows saved history chips and a
 * ranked hot-search list, and tab2 shows paged results. Every search trigger (a hot item tap, the
 * keyboard action or a history chip tap) posts an EDIT_OK message to mHandler. The handler records
 * the keyword, empties skiList, resets page and calls upDataSearch. upDataSearch appends each
 * returned page to skiList, picks which panel is visible and reloads the history chips through
 * checkRecordsSize. Load-more advances page until it passes total_page, and pull-to-refresh is
 * turned off.
 */
package com.evrivex.pandaski.ui.activity_search;

import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evrivex.pandaski.R;
import com.evrivex.pandaski.base.BaseAct;
import com.evrivex.pandaski.bean.skibean.SkiBean;
import com.evrivex.pandaski.bean.skibean.SkiListBean;
import com.evrivex.pandaski.http.BlogService;
import com.evrivex.pandaski.http.RetrofitCallback;
import com.evrivex.pandaski.http.RetrofitManager;
import com.evrivex.pandaski.http.WrapperRspEntity;
import com.evrivex.pandaski.ui.activity_home.SnowFieldInfoActivity;
import com.evrivex.pandaski.util.ActivityUtils;
import com.evrivex.pandaski.util.DensityUtil;
import com.evrivex.pandaski.util.LogToast;
import com.evrivex.pandaski.util.LogUtil;
import com.evrivex.pandaski.util.SpaceItemDecoration;
import com.evrivex.pandaski.view.flexboxlayout.Book;
import com.google.android.flexbox.FlexboxLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Search_Activity extends BaseAct {

    EditText edit_title_search;//搜索输入框
    LinearLayout tab1;//第一步：所有UI
    RelativeLayout rlHistorySearch;//历史记录查询
    FlexboxLayout flLayout;//历史流布局
    ImageView iv_Clean;//清空历史搜索
    ImageView imv_search_delete;//清空搜索输入框
    RecyclerView rvSearch;//热门搜索
    LinearLayout tab2;//第二步：展示查询到的雪场列表
    SmartRefreshLayout refreshLayout;
    RecyclerView rvList;

    /**
     * Keywords loaded from recordsDao, rebuilt by checkRecordsSize and rendered as flex chips.
     */
    private List<String> HistorySearch = new ArrayList<>();
    /**
     * Hot-search keywords, filled only by getHotSkiData; an item's position in this list is its
     * displayed rank.
     */
    private List<String> HotSearchList = new ArrayList<>();
    /**
     * Results gathered across pages; emptied when a new keyword is searched and appended to on
     * each load-more.
     */
    private List<SkiListBean> skiList = new ArrayList<>();
    /**
     * Last searched keyword, reused by load-more so later pages match the first one.
     */
    private String keyword = "";
    private CommonAdapter searchAdapter,commonAdapter;
    private RecordsDao recordsDao;

    /**
     * Message code shared by every search trigger; the handler ignores other codes.
     */
    private static int EDIT_OK = 1;
    /**
     * Funnels all search triggers through one path, so each search records its keyword and starts
     * again from page 1.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (EDIT_OK == msg.what) {
                if (!"".equals(String.valueOf(msg.obj))) {
                    keyword =String.valueOf(msg.obj);
                    //查询雪场列表
                    edit_title_search.setText(keyword);
                    recordsDao.addRecords(keyword);
                    // Clearing before the request keeps old results from mixing with the new
                    // keyword's first page.
                    skiList.clear();
                    commonAdapter.notifyDataSetChanged();
                    page = 1;
                    upDataSearch(keyword);
                } else {
                    // An empty keyword only returns to the history and hot-search panel and sends
                    // no request.
                    tab1.setVisibility(View.VISIBLE);
                    tab2.setVisibility(View.GONE);
                }
            }
        }
    };

    /**
     * total_page stays 0 until a response with results arrives; page is the next page to request
     * and starts at 1.
     */
    private int total_page = 0,page = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View decor = baseAct.getWindow().getDecorView();
        // The light status bar flag exists only from API 23, so older devices get neither flag.
        if (Build.VERSION.SDK_INT >= 23) {
            decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        // The hot list request is asynchronous, and its callback refreshes searchAdapter when data
        // arrives.
        getHotSkiData();
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_search;
    }

    @Override
    protected void initTitleView() {
        hidetitle();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void initDetail() {
        recordsDao = new RecordsDao(this);
        // Loads saved keywords and shows or hides the history header and chips before any search.
        checkRecordsSize();


        rvSearch.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rvSearch.addItemDecoration(new SpaceItemDecoration(1, false, false));
        searchAdapter = new CommonAdapter(this, R.layout.activity_search_tab1_item, HotSearchList) {
            @Override
            protected void convert(ViewHolder holder, Object item, int position) {
                TextView tvTag = holder.getView(R.id.tvTag);
                TextView tvContent = holder.getView(R.id.tvContent);

                // Only the first three ranks get a coloured badge. Positions 3 onward get none.
                switch (position){
                    case 0:
                        tvTag.setBackgroundResource(R.drawable.bg_radius_rad_solid);
                        break;
                    case 1:
                        tvTag.setBackgroundResource(R.drawable.bg_radius_orange_solid);

                        break;
                    case 2:
                        tvTag.setBackgroundResource(R.drawable.bg_radius_yellow_solid);

                        break;
                    default:
                        ViewCompat.setBackground(tvTag, null);
                        break;
                }

                if (!TextUtils.isEmpty(HotSearchList.get(position))) {
                    // Rank text is one-based, so position 0 shows "1".
                    tvTag.setText(position+1+"");
                    tvContent.setText(HotSearchList.get(position));
                }
            }
        };
        searchAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                //跳到搜索结果
                Message msg = new Message();
                msg.what = EDIT_OK;
                // The tapped hot keyword becomes a search just as if it had been typed.
                msg.obj = HotSearchList.get(position);
                mHandler.sendMessage(msg);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        rvSearch.setAdapter(searchAdapter);


        edit_title_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The delete icon shows only while the box has text.
                if (!"".contentEquals(s)) {
                    imv_search_delete.setVisibility(View.VISIBLE);
                } else {
                    imv_search_delete.setVisibility(View.GONE);
                }
            }
        });
        edit_title_search.setOnEditorActionListener((TextView v, int actionId, KeyEvent event) -> {
            //点击搜索时进行搜索
            if (actionId == 0 || actionId == 3) {
                Message msg = new Message();
                msg.what = EDIT_OK;
                msg.obj = edit_title_search.getText().toString();
                mHandler.sendMessage(msg);
            }
            return false;
        });


        rvList.addItemDecoration(new SpaceItemDecoration(1, false, false));
        rvList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        commonAdapter = new CommonAdapter(this, R.layout.activity_search_tab2_item, skiList) {
            @Override
            protected void convert(ViewHolder holder, Object item, int position) {
                ImageView ivPic = holder.getView(R.id.ivPic);
                TextView tvTitle = holder.getView(R.id.tvTitle);
                ImageView ivWeather = holder.getView(R.id.ivWeather);
                TextView tvWeather = holder.getView(R.id.tvWeather);
                TextView tvAddress = holder.getView(R.id.tvAddress);
                TextView tvDistance = holder.getView(R.id.tvDistance);
                // Each field is set only when present, so a missing image, name or address leaves
                // that view unchanged.
                if (!TextUtils.isEmpty(skiList.get(position).img)) {
                    imageLoader.displayImage(Search_Activity.this, skiList.get(position).img, ivPic);
                }
                if (!TextUtils.isEmpty(skiList.get(position).name)){
                    tvTitle.setText(skiList.get(position).name);
                }
                if (skiList.get(position).weather!=null){
                    imageLoader.displayImage(Search_Activity.this, skiList.get(position).weather.weatherimg, ivWeather);
                    // Shown as a slash followed by the temperature; for example, a temperature of
                    // -5 gives " /-5℃".
                    tvWeather.setText(" /"+skiList.get(position).weather.temperature+"℃");
                }
                if (!TextUtils.isEmpty(skiList.get(position).address)){
                    tvAddress.setText(skiList.get(position).address);
                }
                // Distance is printed as received; for example, 3.2 gives "3.2 km".
                tvDistance.setText(skiList.get(position).distance+" km");
            }
        };

        commonAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                Bundle bundle = new Bundle();
                // The detail screen reads the resort id from the "ski_id" bundle key.
                bundle.putString("ski_id", skiList.get(position).id);
                ActivityUtils.startActivityForBundleData(Search_Activity.this, SnowFieldInfoActivity.class, bundle);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });

        rvList.setAdapter(commonAdapter);

        // Only load-more is enabled; a new search comes through mHandler instead of
        // pull-to-refresh.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // page is advanced before the check. With total_page 3 and page 3, the next pull makes
            // page 4, which exceeds 3, so a toast shows and no request is sent.
            page++;
            if (page>total_page){
                LogToast.showToastShort(this,"没有更多数据了！");
                refreshLayout.finishLoadMore();
            }else{
                upDataSearch(keyword);
            }
        });

    }

    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.tvCancel:
                onBackPressed();
                break;
            case R.id.imv_search_delete:
                // Clearing the text also hides the delete icon through afterTextChanged; the
                // result list is left as it is but hidden.
                edit_title_search.setText("");
                keyword = "";
                tab1.setVisibility(View.VISIBLE);
                tab2.setVisibility(View.GONE);
                break;
            case R.id.iv_Clean://清楚所有搜索记录
                // Both the in-memory list and the stored records are wiped, so the next
                // checkRecordsSize finds nothing.
                HistorySearch.clear();
                recordsDao.deleteAllRecords();
                rlHistorySearch.setVisibility(View.GONE);
                flLayout.setVisibility(View.GONE);
                break;
        }
    }


    /**
     * 热门搜索
     */
    public void getHotSkiData() {
        RetrofitManager.getInstance().createReq(BlogService.class).getHotSki().enqueue(new Callback<WrapperRspEntity>() {
            @Override
            public void onResponse(Call<WrapperRspEntity> call, Response<WrapperRspEntity> response) {
                // Only a body with the success code is used; a failed or unsuccessful reply leaves
                // the hot list empty and shows no message.
                if (null!=response.body()&&response.body().getStatus()==RetrofitManager.CODE){
                    if (response.body().getData()!=null){
                        // Data is cast to a string collection and appended, so the list grows
                        // again if this runs a second time.
                        HotSearchList.addAll((Collection<? extends String>) response.body().getData());
                        searchAdapter.notifyDataSetChanged();
                    }else{
                        showToastShort("暂无热门雪场");
                    }
                }
            }
            @Override
            public void onFailure(Call<WrapperRspEntity> call, Throwable t) {

            }
        });
    }

    private void upDataSearch(String data){

        // map is shared and overwritten key by key, so each call sends the current page and
        // keyword.
        map.put("page",page);
        map.put("keyword",data);
        // Coordinates come from saved preferences and are an empty string when none are stored.
        map.put("x_coord",sharedPreferencesHelper.getString("Latitude",""));
        map.put("y_coord",sharedPreferencesHelper.getString("Longitude",""));

        RetrofitManager.getInstance().createReq(BlogService.class).getSkiList(map).enqueue(new RetrofitCallback<SkiBean>(this) {
            @Override
            public void onRes(Call<WrapperRspEntity<SkiBean>> call, Response<WrapperRspEntity<SkiBean>> response) {
                if (null != response.body() && response.body().getStatus() == RetrofitManager.CODE) {
                    if (response.body().getData() != null) {
                        // Results are appended to skiList and tab2 is shown; an empty ski list on
                        // any page switches back to tab1 with a toast.
                        if (response.body().getData().ski!=null&&response.body().getData().ski.size()>0){
                            // total_page is refreshed from each non-empty page and bounds the
                            // load-more check.
                            total_page = response.body().getData().total_page;
                            skiList.addAll(response.body().getData().ski);
                            commonAdapter.notifyDataSetChanged();
                            tab1.setVisibility(View.GONE);
                            tab2.setVisibility(View.VISIBLE);
                        }else{
                            tab1.setVisibility(View.VISIBLE);
                            tab2.setVisibility(View.GONE);
                            LogToast.showToastShort(Search_Activity.this,"没有搜索到结果");
                        }


                    } else {
                        // A null data object keeps the current panel and only stops the load-more
                        // spinner.
                        LogToast.showToastShort(Search_Activity.this,"获取数据失败");
                        refreshLayout.finishLoadMore();
                        // This return skips the history reload.
                        return;
                    }
                }
                // Reloads history so the keyword stored by mHandler appears as a chip.
                checkRecordsSize();
                // Both finish calls are needed because this callback serves first searches and
                // load-more alike.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }

            @Override
            public void onErr(Call<WrapperRspEntity<SkiBean>> call, Throwable t) {
                // On a network error the screen falls back to tab1 and both spinners stop in the
                // failed state.
                tab1.setVisibility(View.VISIBLE);
                tab2.setVisibility(View.GONE);
                refreshLayout.finishRefresh(false);
                refreshLayout.finishLoadMore(false);
            }
        });

    }

    private void getHistorySearch() {
        // Removing the old chips first keeps a rebuild from duplicating them.
        flLayout.removeAllViews();
        for (int i = 0; i < HistorySearch.size(); i++) {
            Book bk = new Book();
            // The chip id is the list index, which is later stored as the view tag.
            bk.setId(i);
            bk.setName(HistorySearch.get(i));
            TextView bookview = createNewFlexItemTextView(bk);
            flLayout.addView(bookview);
        }
    }

    private TextView createNewFlexItemTextView(Book book) {
        final TextView textView = new TextView(this);//动态生成TExtview
        textView.setGravity(Gravity.CENTER);
        textView.setText(book.getName());
        textView.setTextSize(12);
        textView.setTextColor(getResources().getColor(R.color.color_black_gray_text_all));
        textView.setBackgroundResource(R.color.gray);
        textView.setTag(book.getId());
        textView.setOnClickListener((View view)->{
            //点击记录直接搜索这条记录的内容
            Message msg = new Message();
            msg.what = EDIT_OK;
            msg.obj =  book.getName();

            mHandler.sendMessage(msg);

        });
        // Padding and margins are given in dp and converted, so chips keep the same size across
        // screen densities.
        int pxTopAndBottom = DensityUtil.dpToPixel(this, 4);
        int pxLeftAndRight = DensityUtil.dpToPixel(this, 8);
        ViewCompat.setPaddingRelative(textView, pxLeftAndRight, pxTopAndBottom, pxLeftAndRight, pxTopAndBottom);  //设置默认文本padding

        FlexboxLayout.LayoutParams lp = new FlexboxLayout.LayoutParams(
                FlexboxLayout.LayoutParams.WRAP_CONTENT, FlexboxLayout.LayoutParams.WRAP_CONTENT);
        int px6 = DensityUtil.dpToPixel(this, 6);
        int px16 = DensityUtil.dpToPixel(this, 16);

        // There is no bottom margin; the 16dp top margin spaces out wrapped rows.
        lp.setMargins(px6, px16, px6, 0) ;  //设置FlexItem margin

        textView.setLayoutParams(lp);
        return textView;
    }

    private void checkRecordsSize() {
        // Clears before reloading so repeated calls do not duplicate entries.
        if (null != HistorySearch && HistorySearch.size() > 0) {
            HistorySearch.clear();
        }
        HistorySearch.addAll(recordsDao.getRecordsList());
        LogUtil.error("HistorySearch == " + HistorySearch.size());

        // The header and chip area show only when at least one record exists.
        if (HistorySearch.size() > 0) {
            getHistorySearch();
            rlHistorySearch.setVisibility(View.VISIBLE);
            flLayout.setVisibility(View.VISIBLE);
        } else {
            rlHistorySearch.setVisibility(View.GONE);
            flLayout.setVisibility(View.GONE);
        }
    }

}
