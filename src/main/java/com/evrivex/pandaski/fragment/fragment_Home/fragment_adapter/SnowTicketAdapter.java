/*
 * Binds ski resort ticket beans to list rows showing an image, the resort name and its market
 * price. The holder looks up its three views once, and onBindCustomViewHolder fills them from each
 * bean.
 */
package com.evrivex.pandaski.fragment.fragment_Home.fragment_adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.evrivex.pandaski.R;
import com.evrivex.pandaski.bean.homebean.HomeTicketBean;
import com.evrivex.pandaski.ui.activity_certification.adapter.CustomBaseAdapter;
import com.evrivex.pandaski.util.GlideImageLoader;
import com.evrivex.pandaski.util.LogUtil;
import com.youth.banner.view.RoundRectImageView;

import java.util.List;

public class SnowTicketAdapter extends CustomBaseAdapter<HomeTicketBean, SnowTicketAdapter.SnowTicketHolder> {

    private Context mContext;
    private GlideImageLoader imageLoader = new GlideImageLoader();

    public SnowTicketAdapter(Context context, int layoutResId, List<HomeTicketBean> data) {
        super(layoutResId, data);
        this.mContext = context;
    }

    @Override
    public SnowTicketHolder onCreateCustomViewHolder(View view) {
        return new SnowTicketHolder(view);
    }

    @Override
    public void onBindCustomViewHolder(SnowTicketHolder holder, HomeTicketBean bean, int position) {
        // Logs each bound image address at error level through LogUtil.
        LogUtil.error("ssss == " + bean.ski_img);
        //显示图片
        imageLoader.displayCircleImage(mContext,bean.ski_img,holder.ivPic);
        //雪场名称
        holder.tvSkiName.setText(bean.ski_name);
        //市场价
        holder.tvSkiMoney.setText(bean.web_value);
    }

    class SnowTicketHolder extends CustomBaseAdapter.CustomBaseHolder {

        //图片
        private RoundRectImageView ivPic;
        //雪场名称
        private TextView tvSkiName;
        //市场价
        private TextView tvSkiMoney;

        /**
         * The ids must exist in the row layout, or binding throws on a null view.
         */
        SnowTicketHolder(View itemView) {
            super(itemView);
            ivPic = itemView.findViewById(R.id.ivPic);
            tvSkiName = itemView.findViewById(R.id.tvSkiName);
            tvSkiMoney = itemView.findViewById(R.id.tvSkiMoney);
        }
    }
}
