/*
 * Backs a ListView of brands ordered by acronym, showing a letter header, a Glide-loaded logo and
 * a translated name. In getView, the two section helpers decide the header: a row shows it only
 * when it is the first row whose acronym starts with the same upper-cased letter. Tapping a row
 * opens WebActivity on that brand's detail page, with the translated name as the title.
 * updateListView replaces the whole list and refreshes it. The list must be non-null, because
 * getCount reads its size.
 */
package com.evrivex.pandaski.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.evrivex.pandaski.R;
import com.evrivex.pandaski.bean.brandbean.BrandListBean;
import com.evrivex.pandaski.ui.activity_web.WebActivity;

import java.util.List;

public class BrandAdapter extends BaseAdapter {
    /**
     * The order of this list matters, because headers appear where each initial first occurs;
     * updateListView replaces the list as a whole.
     */
    private List<BrandListBean> DataList = null;
    private Context mContext;

    public BrandAdapter(Context mContext, List<BrandListBean> DataList) {
        this.mContext = mContext;
        this.DataList = DataList;
    }

    public void updateListView(List<BrandListBean> DataList) {
        this.DataList = DataList;
        notifyDataSetChanged();
    }

    public int getCount() {
        return this.DataList.size();
    }

    public Object getItem(int position) {
        return this.DataList.get(position);
    }

    public long getItemId(int position) {

        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BrandListBean brandListBean = DataList.get(position);

        final ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            // Inflating with a null parent means the item layout's root layout params are not
            // applied.
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_brand_item, null);
            viewHolder.iv_header = convertView.findViewById(R.id.iv_header);
            viewHolder.pinyin = convertView.findViewById(R.id.pinyin);
            viewHolder.name = convertView.findViewById(R.id.name);
            // The holder is stored in the view tag, so a recycled row skips the findViewById
            // lookups.
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        //根据position获取分类的首字母的Char ASCII值
        int section = getSectionForPosition(position);

        //如果当前位置等于该分类首字母的Char的位置 ，则认为是第一次出现
        if (position == getPositionForSection(section)) {
            viewHolder.pinyin.setVisibility(View.VISIBLE);
            // The header shows the full acronym of the group's first row, although grouping
            // compares only its first letter.
            viewHolder.pinyin.setText(brandListBean.getAcronym());
        } else {
            viewHolder.pinyin.setVisibility(View.GONE);
        }
        viewHolder.name.setText(this.DataList.get(position).getTranslation());
        // For a null or empty logo the Glide request is cleared, so a recycled row does not keep
        // the previous brand's image.
        if (DataList.get(position).getLogo() != null && !DataList.get(position).getLogo().equals("")) {
            Glide.with(parent.getContext()).load(DataList.get(position).getLogo()).into(viewHolder.iv_header);    //方法中传入ImageView控件
        } else {
            Glide.with(parent.getContext()).clear(viewHolder.iv_header);
        }
        // A new listener is set on every bind and captures this row's bean, so a recycled view
        // opens the brand it currently shows.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The detail address is a fixed base followed by the brand id; the form label and
                // title travel as extras.
                Intent intent = new Intent(mContext,WebActivity.class);
                intent.putExtra("form", "品牌详情");
                intent.putExtra("title", brandListBean.getTranslation());
                intent.putExtra("url", "https://www.winterapp.example/v13/brand/brandDetails.php?brandid=" + brandListBean.getId());
                mContext.startActivity(intent);
            }
        });
        return convertView;
    }

    final static class ViewHolder {
        ImageView iv_header;
        TextView pinyin;
        TextView name;
    }

    /**
     * Returns the acronym's first char, upper-cased, as an int. The acronym must be non-null and
     * non-empty, or charAt throws.
     */
    public int getSectionForPosition(int position) {
        return Character.toUpperCase(DataList.get(position).getAcronym().charAt(0));
    }

    /**
     * Scans from the top and returns the first index whose upper-cased acronym starts with the
     * given char, or -1 if there is none. For example, with acronyms "a", "Ab", "b", section 'B'
     * (66) gives 2. The scan is linear, and getView calls it once per row.
     */
    public int getPositionForSection(int section) {
        for (int i = 0; i < getCount(); i++) {
            String sortStr = DataList.get(i).getAcronym().toUpperCase();
            char firstChar = sortStr.charAt(0);
            if (firstChar == section) {
                return i;
            }
        }
        return -1;
    }

    public Object[] getSections() {
        return null;
    }

}
