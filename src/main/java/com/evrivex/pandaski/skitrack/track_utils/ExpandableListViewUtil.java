/*
 * Wires click behaviour onto a month-grouped ski history list. Group clicks fall through to the
 * default expand and collapse handling. A child click opens WebActivity on a day-detail page for
 * that child's ski day. Expanding one group collapses every other, so at most one month is open.
 * The constructor only stores the view, adapter and month list, and
 * setExpandableListViewClickListener must be called afterwards for any of this to take effect.
 */
package com.evrivex.pandaski.skitrack.track_utils;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ExpandableListView;

import com.evrivex.pandaski.base.BaseApplication;
import com.evrivex.pandaski.skitrack.track_adapter.trackHistorySpecialAdapter;
import com.evrivex.pandaski.skitrack.track_bean.TrackHistoryMonthData;
import com.evrivex.pandaski.ui.activity_web.WebActivity;
import com.evrivex.pandaski.util.SharedPreferencesHelper;

import java.util.List;

public class ExpandableListViewUtil {
    private ExpandableListView expandableListView;
    private Context mContext;
    private trackHistorySpecialAdapter historyAdapter;
    private List<TrackHistoryMonthData> MonthData;
    /**
     * monthData must follow the same group and child order as the adapter, because child clicks
     * index into it by position.
     */
    public ExpandableListViewUtil(Context context, ExpandableListView rview, trackHistorySpecialAdapter adapter,List<TrackHistoryMonthData> monthData){
        this.expandableListView = rview;
        this.mContext = context;
        this.historyAdapter = adapter;
        this.MonthData = monthData;
    }
    public void setExpandableListViewClickListener(){
        // Returning false leaves the click unconsumed, so ExpandableListView still toggles the
        // group itself.
        expandableListView.setOnGroupClickListener((parent, v, groupPosition, id) ->
                false  );
        //设置一个孩子项点击的监听
        expandableListView.setOnChildClickListener( (parent, v, groupPosition, childPosition, id) -> {
            String user_id = SharedPreferencesHelper.getInstance(mContext).getString("user_id", "");
            Intent intent = new Intent(mContext, WebActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("form","数据汇总");
            // The query joins the stored user id, the day taken from MonthData at the clicked
            // group and child positions, and the user id read again through BaseApplication's
            // helper; a missing user_id becomes an empty string.
            bundle.putString("url","https://www.slopetracker.example/v13/track/Daydetail.php?user_id="+user_id+
                    "&day="+MonthData.get(groupPosition).getEveryday().get(childPosition).getSkiday()+
                    "&&other_uid="+BaseApplication.sharedPreferencesHelper.getString("user_id",""));
            intent.putExtras(bundle);
           mContext.startActivity(intent);
            //返回值决定了孩子项点击事件是否被消耗
            return false;
        });

        //创建一个组展开监听对象
       expandableListView.setOnGroupExpandListener(groupPosition -> {
             //获取所有组项
            int groupCount = historyAdapter.getGroupCount();
            //遍历所有组
            for(int i=0;i<groupCount;i++){
                //判断如果不等于当前点击的那个组
                if(i!=groupPosition){
                    //就合并掉
                   expandableListView.collapseGroup(i);
                }
            }
        });
    }
}
