/*
 * Feeds an ExpandableListView from a list of TrackHistoryMonthData: one group per element and one
 * child per entry of that element's everyday list. Group rows show the month, the year and the
 * summary's total distance, with a right-hand icon that follows the expanded state. Child rows
 * show a day's date, name, distance, top speed and a count. Each row kind inflates its layout once
 * and keeps a view holder in the view's tag, so recycled views skip the findViewById lookups. The
 * list is stored as passed, not copied.
 */
package com.evrivex.pandaski.skitrack.track_adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.evrivex.pandaski.R;
import com.evrivex.pandaski.skitrack.track_bean.TrackHistoryMonthData;
import com.evrivex.pandaski.skitrack.track_bean.TrackHistoryMonthDataItemTwo;

import java.util.List;

public class trackHistorySpecialAdapter extends BaseExpandableListAdapter {
    private   Context mContext;
    /**
     * Each element is one group, and its getEveryday() list supplies that group's children;
     * getChildrenCount, getChild and getChildView all index straight into it.
     */
    private   List<TrackHistoryMonthData> MonthData;

    public trackHistorySpecialAdapter(Context mContext, List<TrackHistoryMonthData> MonthData){
         this.mContext = mContext;
        this.MonthData = MonthData;
    }
    @Override
    public int getGroupCount() {
        return MonthData.size();
    }

    @Override//得到子item总数
    public int getChildrenCount(int i) {
        //返回每个组中的孩子的总数, 这个list是每个组菜单中要显示各个子菜单中的数据
        return MonthData.get(i).getEveryday().size();
    }

    @Override
    public Object getGroup(int i) {
        return MonthData.get(i);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return    MonthData.get(groupPosition).getEveryday().get(childPosition);
    }

    /**
     * Ids are plain positions, so hasStableIds returns false: the same id can belong to a
     * different item once the list changes.
     */
    @Override
    public long getGroupId(int i) {
        return i;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int i, int childPosition) {
        return true;
    }
    /**
     * Caches the three header TextViews so that a recycled group view is rebound without searching
     * its hierarchy again.
     */
    static class GroupViewHolder {
        TextView tvYear;
        TextView tvMoth;
        TextView tvDistance;

    }

    /**
     * Holds the same kind of cache for the five TextViews of a child row.
     */
    static class ChildViewHolder {
        TextView tvDate;
        TextView tvSkiSnowName;
        TextView  tvDistance;
        TextView  tvAllTime;
        TextView  tvSlideDownTime;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupViewHolder groupViewHolder=null;
        if (convertView==null){
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_track_history_fragment_item_0,parent,false);
            groupViewHolder= new GroupViewHolder();
            groupViewHolder.tvMoth =  (TextView) convertView.findViewById(R.id.tvMoth);
            groupViewHolder.tvYear =  (TextView) convertView.findViewById(R.id.tvYear);
            groupViewHolder. tvDistance=  (TextView) convertView.findViewById(R.id.tvDistance);
            convertView.setTag(groupViewHolder);
        }else {
            groupViewHolder = (GroupViewHolder)convertView.getTag();
        }
        // Both icons are loaded on every bind, and the expanded flag picks the one placed at the
        // right end of the month text. This matters because a recycled view may still carry the
        // icon of another group.
        Drawable myResource=mContext.getResources().getDrawable(R.mipmap.icon_month_data_collapse);
        Drawable myResource0=mContext.getResources().getDrawable(R.mipmap.icon_month_data_expand);
        if (isExpanded)
        {
            groupViewHolder.tvMoth.setCompoundDrawablesWithIntrinsicBounds(null,null,myResource0,null);
        }else {
            groupViewHolder.tvMoth.setCompoundDrawablesWithIntrinsicBounds(null,null,myResource,null);
        }
                // The bean getters return Strings, so setText treats these values as text, never
                // as resource ids.
                groupViewHolder.tvMoth.setText(MonthData.get(groupPosition).getMonth());
                groupViewHolder.tvYear.setText(MonthData.get(groupPosition).getYear());
                groupViewHolder.tvDistance.setText(MonthData.get(groupPosition).getSummary().getAlldistance());
        return convertView; //返回父view

    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildViewHolder childViewHolder=null;
        if (convertView==null){
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_track_history_fragment_item_1,parent,false);
              childViewHolder= new ChildViewHolder();
            childViewHolder.tvDate =  (TextView) convertView.findViewById(R.id.tvDate);
            childViewHolder.tvSkiSnowName =  (TextView) convertView.findViewById(R.id.tvSkiSnowName);
            childViewHolder.  tvDistance =  (TextView) convertView.findViewById(R.id.tvDistance);
            childViewHolder. tvAllTime =  (TextView) convertView.findViewById(R.id.tvAllTime);
            childViewHolder.tvSlideDownTime =  (TextView) convertView.findViewById(R.id.tvSlideDownTime);
            convertView.setTag(childViewHolder);
        }else {
            childViewHolder = (ChildViewHolder)convertView.getTag();
        }
        //以下设置值：
        childViewHolder.tvDate.setText( ((TrackHistoryMonthDataItemTwo)(MonthData.get(groupPosition).getEveryday().get(childPosition))).getDay());
        childViewHolder.tvSkiSnowName.setText( ((TrackHistoryMonthDataItemTwo)(MonthData.get(groupPosition).getEveryday().get(childPosition))).getSkiname());
        childViewHolder.  tvDistance.setText( ((TrackHistoryMonthDataItemTwo)(MonthData.get(groupPosition).getEveryday().get(childPosition))).getAlldistance());
        // tvAllTime receives the top speed, built as a character made by Html.fromHtml from an
        // entity, then a space, the getMaxspeed value and a kilometres-per-hour unit. For example,
        // "45" ends as "45 公里/小时".
        childViewHolder. tvAllTime.setText(Html.fromHtml("&#xe690")+" "+ ((TrackHistoryMonthDataItemTwo)(MonthData.get(groupPosition).getEveryday().get(childPosition))).getMaxspeed()+" 公里/小时");
        // Built the same way: an entity character, a space, the getFallraisetimes value and the 次
        // (times) suffix. For example, "3" ends as "3 次".
        childViewHolder.tvSlideDownTime.setText(Html.fromHtml("&#xe630")+" "+ ((TrackHistoryMonthDataItemTwo)(MonthData.get(groupPosition).getEveryday().get(childPosition))).getFallraisetimes()+" 次");
        return convertView;
    }

}
