/*
 * A single-choice list of options. A tap clears every item's selected flag and marks the tapped
 * item. It records that item's name and redraws all rows so only one shows the blue selected
 * style. getSelectContent turns the recorded label into a short code for the caller.
 */
package com.evrivex.pandaski.ui.activity_certification.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.evrivex.pandaski.R;
import com.evrivex.pandaski.ui.activity_certification.bean.UserInfoPerfectBean;

import java.util.List;

public class UserInfoPerfectAdapter extends CustomBaseAdapter<UserInfoPerfectBean, UserInfoPerfectAdapter.UserInfoPerfectHolder> {

    private Context mContext;

    /**
     * The same list reference handed to the base class, so flags changed here are what the base
     * binds on redraw.
     */
    private List<UserInfoPerfectBean> dataList;

    public UserInfoPerfectAdapter(Context context, int layoutRes, List<UserInfoPerfectBean> dataList) {
        super(context, layoutRes, dataList);
        this.mContext = context;
        this.dataList = dataList;
    }

    @Override
    public UserInfoPerfectHolder onCreateCustomViewHolder(View itemView) {
        return new UserInfoPerfectHolder(itemView);
    }

    @Override
    public void onBindCustomViewHolder(UserInfoPerfectHolder holder, final UserInfoPerfectBean bean, final int position) {
        holder.tv.setText(bean.getName());
        if (bean.isSelect()) {
            holder.tv.setTextColor(Color.parseColor("#0E7EEE"));
            holder.tv.setBackgroundResource(R.drawable.bg_radius_blue_solid_34);
        } else {
            holder.tv.setTextColor(Color.parseColor("#5E5F60"));
            holder.tv.setBackgroundResource(R.drawable.bg_radius_gray_solid_34);
        }
        holder.tv.setOnClickListener(v -> {
            // Clearing every flag before setting one keeps at most one item selected.
            setSelectType();
            dataList.get(position).setSelect(true);
            SelectContent = bean.getName();
            // Rebinds every row, so the previously selected row repaints gray.
            notifyDataSetChanged();
        });
    }


    /**
     * 设置选中类型
     */
    private void setSelectType() {
        for (UserInfoPerfectBean infoPerfectBean : dataList) {
            infoPerfectBean.setSelect(false);
        }
    }

    /**
     * Stays empty until an option is tapped.
     */
    private String SelectContent = "";

    /**
     * Overwrites SelectContent in place. For example, "80后" becomes "80" and is returned. A second
     * call finds no matching case and returns "80" again. Labels not listed, including the empty
     * string, are returned unchanged.
     */
    public String getSelectContent() {
        switch (SelectContent) {
            case "70后":
                SelectContent = "70";
                break;
            case "80后":
                SelectContent = "80";
                break;
            case "90后":
                SelectContent = "90";
                break;
            case "00后":
                SelectContent = "00";
                break;
            case "10后":
                SelectContent = "10";
                break;
            case "其他":
                SelectContent = "0";
                break;
        }
        return SelectContent;
    }


    /**
     * The row's single text view serves as both label and click target.
     */
    class UserInfoPerfectHolder extends CustomBaseAdapter.CustomBaseHolder {

        private TextView tv;

        UserInfoPerfectHolder(View itemView) {
            super(itemView);
            this.tv = (TextView) itemView.findViewById(R.id.tv);
        }
    }
}
