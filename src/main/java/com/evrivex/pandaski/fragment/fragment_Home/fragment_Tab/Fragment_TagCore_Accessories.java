/*
 * A single tab page that shows a paged feed of dynamics for one tag. getInstance packs the tag
 * list, position and source label into the fragment's arguments. onCreate unpacks them and
 * requests page 1. initData wires the list, whose adapter is backed by alldynamicBeans, and
 * enables load-more only. Each load-more raises page and calls getData, which sends the page and
 * tag to one of two endpoints chosen by the source label. Each response is appended to the shared
 * list and stores total_page for the next bounds check. On a failed request, page is rolled back.
 */
package com.evrivex.pandaski.fragment.fragment_Home.fragment_Tab;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.evrivex.pandaski.R;
import com.evrivex.pandaski.base.BaseFragment;
import com.evrivex.pandaski.bean.dynamicbean.AlldynamicBean;
import com.evrivex.pandaski.bean.homebean.HomeAlldynamicBean;
import com.evrivex.pandaski.bean.homebean.HomeBean;
import com.evrivex.pandaski.bean.homebean.HomeTagBean;
import com.evrivex.pandaski.fragment.fragment_Home.fragment_adapter.DynamicAdapter;
import com.evrivex.pandaski.http.BlogService;
import com.evrivex.pandaski.http.RetrofitCallback;
import com.evrivex.pandaski.http.RetrofitManager;
import com.evrivex.pandaski.http.WrapperRspEntity;
import com.evrivex.pandaski.util.LogToast;
import com.evrivex.pandaski.util.SpaceItemDecoration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;
import retrofit2.Call;
import retrofit2.Response;

public class Fragment_TagCore_Accessories extends BaseFragment {
    /**
     * The two view fields are filled by the Butterknife binder.
     */
    @BindView(R.id.rvList)
    RecyclerView rvList;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    private DynamicAdapter dynamicAdapter;
    /**
     * Holds only the most recent response's items, which are then appended to alldynamicBeans.
     */
    private List<HomeAlldynamicBean> dynamicBeans = new ArrayList<>();
    /**
     * The adapter's list: it grows with each page and is never cleared here.
     */
    private List<HomeAlldynamicBean> alldynamicBeans = new ArrayList<>();

    private String Fragment_From;
    private List<HomeTagBean> tagData = new ArrayList<>();
    private int Fragment_Position = 0;
    /**
     * Stays 0 until the first successful response, so a load-more before that shows the no-more
     * toast.
     */
    private int total_page = 0;
    /**
     * Pages start at 1 and the value is sent as-is in the request.
     */
    private int page =1;
    /**
     * tagData must really be an ArrayList, since it is cast to one for the Bundle. Any other List
     * type throws ClassCastException.
     */
    public static Fragment_TagCore_Accessories getInstance(List<HomeTagBean> tagData, int Fragment_Position,String Fragment_From) {
        Fragment_TagCore_Accessories fr_TagCore = new Fragment_TagCore_Accessories();//实例化Fragment
        Bundle bundle = new Bundle();//实例化bundle(用于存储)
        bundle.putParcelableArrayList("Fragment_Tag", (ArrayList<HomeTagBean>) tagData);
        bundle.putString("Fragment_From",Fragment_From);
        bundle.putInt("Fragment_Position",Fragment_Position);
        fr_TagCore.setArguments(bundle);
        return fr_TagCore;//返回的是已设置过参数的Fragment
    }

    //开发者可以在此接口中对传递过来的Arguments参数包进行初始化
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            // If the arguments are missing, the defaults stay: an empty tag list, a null source
            // and position 0.
            tagData = arguments.getParcelableArrayList("Fragment_Tag");
            Fragment_From = arguments.getString("Fragment_From");
            Fragment_Position = arguments.getInt("Fragment_Position");
        }
        // The first page is requested from onCreate, before the view and adapter are set up in
        // initData.
        getData(Fragment_From);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_tagcore;
    }

    @Override
    protected void initData() {
        //rvList 列表展示
        rvList.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false));
        rvList.addItemDecoration(new SpaceItemDecoration(0, false, false));
        // The adapter gets alldynamicBeans itself, so addAll followed by notifyDataSetChanged
        // shows the appended items.
        dynamicAdapter = new DynamicAdapter(mActivity, R.layout.fragment_home_dynamic_item, alldynamicBeans);
        rvList.setAdapter(dynamicAdapter);

        // Pull-to-refresh is off, so the only trigger for getData here is load-more.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // The page is raised before the check. For example, with total_page 3 and page 3, page
            // becomes 4, 4 > 3 shows the toast, and no request is sent.
            page += 1;
            if (page > total_page) {
                LogToast.showToastShort(mActivity, "没有更多数据了！");
                refreshLayout.finishLoadMore();
            } else {
                getData(Fragment_From);
            }
        });

    }

    /**
     * The request parameters go into map, which is not declared in this class. page is written on
     * every call. tag is written only when the guard below passes.
     */
    public void getData(String Fragment_From) {
        //请求列表数据
        map.put("page", page);
        // Fragment_Position must be a valid index into tagData once the list is non-empty.
        if (tagData != null &&tagData.size()>0&&tagData.get(Fragment_Position).id!=null) {
            map.put("tag", tagData.get(Fragment_Position).id);
        }
        // Only the exact value 首页 uses getHomeTag. Any other value, or null, goes to getDynamic.
        if ("首页".equals(Fragment_From)){//首页
            RetrofitManager.getInstance().createReq(BlogService.class).getHomeTag(map)
                    .enqueue(new RetrofitCallback<HomeBean>(mActivity) {
                        @Override
                        public void onRes(Call<WrapperRspEntity<HomeBean>> call, Response<WrapperRspEntity<HomeBean>> response) {
                            if (response.body() != null&&response.body().getStatus()== RetrofitManager.CODE) {
                                if(response.body().getData() != null){
                                    // Positions 0, 1, 2 and 3 map to recommended, dynamic, dynamic
                                    // and attention. Any other position leaves dynamicBeans
                                    // holding its previous contents.
                                    switch (Fragment_Position){
                                        case 0://默认
                                            dynamicBeans = response.body().getData().recommended;
                                            break;
                                        case 1:
                                        case 2:
                                            dynamicBeans = response.body().getData().dynamic;
                                            break;
                                        case 3:
                                            dynamicBeans = response.body().getData().attention;
                                            break;
                                    }

                                    // A null or empty page adds nothing and skips the redraw, but
                                    // total_page is still updated.
                                    if (dynamicBeans!=null&&dynamicBeans.size()>0){
                                        alldynamicBeans.addAll(dynamicBeans);
                                        dynamicAdapter.notifyDataSetChanged();
                                    }
                                    total_page = response.body().getData().total_page;
                                }else{
                                    LogToast.showToastShort(mActivity, "获取数据失败");
                                    return;
                                }
                            }
                            // Also reached when the body is null or the status differs from
                            // RetrofitManager.CODE, so the load-more spinner still stops.
                            if (refreshLayout!=null) refreshLayout.finishLoadMore();
                        }

                        @Override
                        public void onErr(Call<WrapperRspEntity<HomeBean>> call, Throwable t) {
                            // The failed page is asked for again on the next pull.
                            if (page > 1) page--;
                            // Passing false marks the load-more as failed.
                            refreshLayout.finishLoadMore(false);
                        }
                    });
        }else {
            RetrofitManager.getInstance().createReq(BlogService.class).getDynamic(map)
                    .enqueue(new RetrofitCallback<AlldynamicBean>(mActivity) {
                        @Override
                        public void onRes(Call<WrapperRspEntity<AlldynamicBean>> call, Response<WrapperRspEntity<AlldynamicBean>> response) {
                            if (response.body() != null&&response.body().getStatus()== RetrofitManager.CODE) {
                                if(response.body().getData() != null){
                                    // This endpoint's items come from getmNew, whatever the tab
                                    // position.
                                    dynamicBeans = response.body().getData().getmNew();
                                    if (dynamicBeans!=null&&dynamicBeans.size()>0){
                                        alldynamicBeans.addAll(dynamicBeans);
                                        dynamicAdapter.notifyDataSetChanged();
                                    }
                                    total_page = response.body().getData().total_page;
                                }else{
                                    LogToast.showToastShort(mActivity, "获取数据失败");
                                    return;
                                }
                            }
                            if (refreshLayout!=null) {
                                refreshLayout.finishRefresh();
                                refreshLayout.finishLoadMore();
                            }
                        }

                        @Override
                        public void onErr(Call<WrapperRspEntity<AlldynamicBean>> call, Throwable t) {
                            // Same rollback as the home branch: after a failure, the next pull
                            // asks again for the same page.
                            if (page > 1) page--;
                            refreshLayout.finishRefresh(false);
                            refreshLayout.finishLoadMore(false);
                        }
                    });
        }
    }
}
