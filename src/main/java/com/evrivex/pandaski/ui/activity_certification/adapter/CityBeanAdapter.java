/*
 * Backs a ListView over one flat string list that mixes single-letter index headers with city
 * names. getView treats an entry as a header when isA_Z matches. A header shows only the letter
 * block, and any other entry shows the name and a divider. getPositionForSection scans the same
 * list to find where a letter's header sits.
 */
package com.evrivex.pandaski.ui.activity_certification.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evrivex.pandaski.R;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
* 城市名列表适配器
*/

public class CityBeanAdapter extends BaseAdapter {

    private Context mContext;
	/**
	 * Stored as given, so the caller's later changes show after notifyDataSetChanged.
	 */
	private List<String> DataList;

    public CityBeanAdapter(Context context, List<String> DataList) {
        this.mContext = context;
		this.DataList = DataList;
    }
	
    @Override
    public int getCount() {
        return DataList.size();
    }
    
    @Override
    public Object getItem(int position) {
        return DataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids change whenever the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        String bean = DataList.get(position);
        ViewHolder viewHolder;
        // Recycled rows carry their holder in the tag, so lookups happen only when a row is first
        // inflated.
        if (convertView == null) {
            viewHolder = new ViewHolder();
			convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_city_item, null);
            viewHolder.layout = convertView.findViewById(R.id.layout);
            viewHolder.pinyin = convertView.findViewById(R.id.pinyin);
            viewHolder.name = convertView.findViewById(R.id.name);
            viewHolder.view_line = convertView.findViewById(R.id.view_line);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Both branches set all three visibilities, because a recycled row may last have shown the
        // other kind of entry.
        if (isA_Z(bean)) {
            viewHolder.layout.setVisibility(View.VISIBLE);
            viewHolder.name.setVisibility(View.GONE);
            viewHolder.view_line.setVisibility(View.GONE);
            viewHolder.pinyin.setText(bean);
        } else {
            viewHolder.layout.setVisibility(View.GONE);
            viewHolder.name.setVisibility(View.VISIBLE);
            viewHolder.view_line.setVisibility(View.VISIBLE);
			viewHolder.name.setText(bean);
        }
        return convertView;
    }
    
    class ViewHolder {
        LinearLayout layout;
        TextView pinyin;
        TextView name;
        View view_line;
    }

    /**
     * position is a character code. For 'B' (66) it returns the index of the first header whose
     * uppercased first character is 'B', so "b" also matches. It returns -1 when no header
     * matches.
     */
    public int getPositionForSection(int position) {
        for (int i = 0; i < getCount(); i++) {
			String sortStr = null;
			if (isA_Z(DataList.get(i))) sortStr = DataList.get(i);
            if (sortStr != null && sortStr.toUpperCase().charAt(0) == position) {
                return i;
            }
        }

        return -1;
    }
	
	/**
     * 判断是不是A-Z的英文字母
     * @param str
     * @return
     */
    private boolean isA_Z(String str) {
        // matches() needs the whole string to be one ASCII letter: "A" is true, "AB" and "" are
        // false. The pattern is compiled on every call, including each row bind and each loop step
        // of the section search.
        Pattern pattern = Pattern.compile("[a-zA-Z]");  
        Matcher m = pattern.matcher(str);  
        if (m.matches()) {
            return true;  
        } else {  
            return false;  
        }  
    }  

}
