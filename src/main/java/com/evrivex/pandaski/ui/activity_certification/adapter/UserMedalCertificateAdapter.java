/*
 * Shows a list of MedalCertificateBean items as pages of a view pager, one certificate view per
 * page. instantiateItem inflates the item layout, fills its text views from the bean at that
 * position, adds the view to the container and returns that same view as the page's key. That is
 * why isViewFromObject compares by identity and destroyItem removes the key directly. The two
 * styling helpers build SpannableStrings whose span offsets come from the lengths of the inserted
 * values, and mActivity supplies their colours and the shadow setup.
 */
package com.evrivex.pandaski.ui.activity_certification.adapter;

import android.app.Activity;
import android.support.v4.view.PagerAdapter;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evrivex.pandaski.R;
import com.evrivex.pandaski.ui.activity_certification.bean.MedalCertificateBean;
import com.evrivex.pandaski.ui.activity_certification.view.ShadowDrawable;

import java.util.List;

public class UserMedalCertificateAdapter extends PagerAdapter {

    private Activity mActivity;
    /**
     * Kept as passed rather than copied; getCount and instantiateItem both read it, so a position
     * always indexes this same list.
     */
    private List<MedalCertificateBean> mList;

    public UserMedalCertificateAdapter(Activity activity, List<MedalCertificateBean> list) {
        mList = list;
        this.mActivity = activity;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Identity works because instantiateItem returns the inflated page view itself as the key
        // object.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Inflated with no parent; the view is attached only when container.addView runs below.
        View contentView = View.inflate(container.getContext(), R.layout.activity_skilesson_medal_item_2, null);
        ViewHolder holder = new ViewHolder();
        holder.layout = (RelativeLayout) contentView.findViewById(R.id.layout);
        holder.ShadowView = contentView.findViewById(R.id.ShadowView);
        holder.tvCenter = (TextView) contentView.findViewById(R.id.tvCenter);
        holder.tvBottom = (TextView) contentView.findViewById(R.id.tvBottom);
        holder.tvBotto_Lift = (TextView) contentView.findViewById(R.id.tvBotto_Lift);
        holder.tvBotto_Right = (TextView) contentView.findViewById(R.id.tvBotto_Right);
        contentView.setTag(holder);
        ShadowDrawable.setShadowDrawable(mActivity, holder.ShadowView);

        // Name and gender must be non-null, since RichTextName measures their lengths to place the
        // spans.
        RichTextName(holder.tvCenter, new String[]{mList.get(position).get用户姓名(), mList.get(position).get用户性别()});
        RichText(holder.tvBottom, new String[]{mList.get(position).get证书颁发日期(), mList.get(position).get证书等级()});
        // Plain concatenation, so a null number shows as the text null.
        holder.tvBotto_Lift.setText("证书编号：" + mList.get(position).get证书编号());
        container.addView(contentView);
        return contentView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The object is the page view instantiateItem returned, so it can be removed directly.
        container.removeView((View) object);
    }

    private void RichTextName(TextView target, String[] params) {
        String PrarmsOne = params[0];
        String PrarmsTwo = params[1];
        // The label before the name is 3 characters, so the name starts at index 3; the gap before
        // the gender is 7 (four spaces and a 3-character label). A 2-character name spans 3 to 5,
        // and a 1-character gender spans 12 to 13, the end.
        SpannableString ss = new SpannableString("姓名：" + PrarmsOne + "    性别：" + PrarmsTwo);
        ss.setSpan(new ForegroundColorSpan(mActivity.getResources().getColor(R.color.color_black_text_all)), 3, 3 + PrarmsOne.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(new ForegroundColorSpan(mActivity.getResources().getColor(R.color.color_black_text_all)), 3 + PrarmsOne.length() + 7, ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(new UnderlineSpan(), 3, 3 + PrarmsOne.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(new UnderlineSpan(), 3 + PrarmsOne.length() + 7, ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // AbsoluteSizeSpan with a single int argument takes pixels, not dip.
        ss.setSpan(new AbsoluteSizeSpan(34), 3, 3 + PrarmsOne.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(new AbsoluteSizeSpan(34), 3 + PrarmsOne.length() + 7, ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        target.setText(ss);
    }

    /**
     * Styles the date and level values, the first starting at 2, right after the 2-character
     * prefix. The offsets follow the parameter lengths but assume the template text between them,
     * so editing the template text changes what they cover.
     */
    private void RichText(TextView target, String[] params) {
        // String.valueOf turns null into the text null, so length() below does not throw here.
        String PrarmsOne = String.valueOf(params[0]);
        String PrarmsTwo = String.valueOf(params[1]);
        // The lead-in is 2 characters and the text between the values is 8 (space, six characters,
        // space). A 10-character date spans 2 to 12 and a 2-character level spans 20 to 22; the
        // line after the newline stays unstyled.
        SpannableString ss = new SpannableString("于 " + PrarmsOne + " 参加星河雪场 " + PrarmsTwo + "\n成绩合格，特授予此证，以资鼓励");
        ss.setSpan(new ForegroundColorSpan(mActivity.getResources().getColor(R.color.color_black_text_all)), 2, 2 + PrarmsOne.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(new ForegroundColorSpan(mActivity.getResources().getColor(R.color.color_black_text_all)), 2 + PrarmsOne.length() + 8, 2 + PrarmsOne.length() + 8 + PrarmsTwo.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(new UnderlineSpan(), 2, 2 + PrarmsOne.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(new UnderlineSpan(), 2 + PrarmsOne.length() + 8, 2 + PrarmsOne.length() + 8 + PrarmsTwo.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(new AbsoluteSizeSpan(36), 2, 2 + PrarmsOne.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(new AbsoluteSizeSpan(36), 2 + PrarmsOne.length() + 8, 2 + PrarmsOne.length() + 8 + PrarmsTwo.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        target.setText(ss);
    }

    /**
     * Views of one page, stored as the page's tag.
     */
    public class ViewHolder {
        RelativeLayout layout;
        View ShadowView;
        TextView tvCenter, tvBottom, tvBotto_Lift, tvBotto_Right;
    }
}
