/*
 * Fragment with eight TextViews for ride statistics that FragmentListener fills from a positional
 * string array; a null entry or a view that is not bound leaves that TextView unchanged.
 */
package com.evrivex.pandaski.skitrack.track_ui.trackHome;

import android.os.Bundle;
import android.widget.TextView;

import com.evrivex.pandaski.R;
import com.evrivex.pandaski.base.BaseFragment;
import com.evrivex.pandaski.skitrack.track_ui.trackHome.assist.HomeFragmentListener;

public class trackHomeFragment_One extends BaseFragment implements HomeFragmentListener{
    /**
     * Creates a new instance with an empty argument Bundle; it carries no parameters.
     */
    public static trackHomeFragment_One getInstance(){
        trackHomeFragment_One fragment=new trackHomeFragment_One();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }
    TextView tvTotalDistance;
    TextView tvSkiTime;
    TextView tvMaxSpeed;
    TextView tvAverageSpeed;
    TextView tvMaxSlope;
    TextView tvSlideDrop;
    TextView tvSlideNum;
    TextView tvTelpherNumber;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_track_home_one;
    }

    @Override
    protected void initData() {
    }


    @Override
    public void FragmentListener(String[] strings) {
        // Returns early only for a null or empty array; after that, indexes 0 to 7 are read, so a
        // non-empty array must have eight entries. Index 7 feeds tvSkiTime, while indexes 0 to 6
        // follow the declaration order of the other fields. For example, strings[0] = "12.3" sets
        // tvTotalDistance to "12.3".
        if (strings==null||strings.length<=0) return;
        if (strings[0]!=null&&tvTotalDistance != null)tvTotalDistance.setText(strings[0]);
        if (strings[7]!=null&&tvSkiTime != null)tvSkiTime.setText(strings[7]);
        if (strings[1]!=null&&tvMaxSpeed != null)tvMaxSpeed.setText(strings[1]);
        if (strings[2]!=null&&tvAverageSpeed != null)tvAverageSpeed.setText(strings[2]);
        if (strings[3]!=null&&tvMaxSlope != null)tvMaxSlope.setText(strings[3]);
        if (strings[4]!=null&&tvSlideDrop != null)tvSlideDrop.setText(strings[4]);
        if (strings[5]!=null&&tvSlideNum != null)tvSlideNum.setText(strings[5]);
        if (strings[6]!=null&&tvTelpherNumber != null)tvTelpherNumber.setText(strings[6]);
    }
}
