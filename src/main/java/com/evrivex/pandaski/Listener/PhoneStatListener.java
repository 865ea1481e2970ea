/*
 * Shows the cellular signal level as an icon at the right edge of a text view, updating each time
 * the telephony system reports new signal strengths. The caller supplies a context, used to load
 * drawables, and the label that receives the icon. The listener only receives callbacks once it is
 * registered with the telephony service. After each update it passes the same context to
 * NetUtils.getNetworkState.
 */
package com.evrivex.pandaski.Listener;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.telephony.PhoneStateListener;
import android.telephony.SignalStrength;
import android.widget.TextView;

import com.evrivex.pandaski.R;
import com.evrivex.pandaski.util.NetUtils;

public class PhoneStatListener extends PhoneStateListener{
    private Context mContext;

  private TextView textView;
    public PhoneStatListener(Context context , TextView TextV) {
        mContext =  context;
        textView = TextV;
    }
    @Override
    public void onSignalStrengthChanged(int asu) {
        super.onSignalStrengthChanged(asu);

    }

    @Override
    public void onSignalStrengthsChanged(SignalStrength signalStrength) {
        super.onSignalStrengthsChanged(signalStrength);

        int level ;
       // SignalStrength.getLevel exists from API 23; on older devices the level is forced to 0, so
       // those devices show the no-signal icon.
       if(Build.VERSION.SDK_INT>=23)
        level= signalStrength.getLevel();
       else
           level =0;
        // Four drawables are loaded on each callback, and the switch below picks one of them for
        // the right-hand slot, which is the third argument.
        Drawable new_gps_icon = mContext.getResources().getDrawable(R.mipmap.icon_gps_no_signal);
        Drawable new_gps_icon_weak = mContext.getResources().getDrawable(R.mipmap.icon_gps_weak_signal);
        Drawable new_gps_icon_general = mContext.getResources().getDrawable(R.mipmap.icon_gps_general_signal);
        Drawable new_gps_icon_well = mContext.getResources().getDrawable(R.mipmap.icon_gps_good_signal);
        // The text is reset to the same fixed label each time, so only the icon reflects the
        // level.
        textView.setText(R.string.icon_gps);

        // Levels are grouped into three icons: 1–2 weak, 3 general, 4–5 good. Any level with no
        // case leaves the previous drawable in place.
        switch (level) {
            case 0:
                textView.setCompoundDrawablesWithIntrinsicBounds(null,null,new_gps_icon,null);

                break;
            case 1:
                textView.setCompoundDrawablesWithIntrinsicBounds(null,null,new_gps_icon_weak,null);
                break;
            case 2:
                textView.setCompoundDrawablesWithIntrinsicBounds(null,null,new_gps_icon_weak,null);
                break;
            case 3:
                textView.setCompoundDrawablesWithIntrinsicBounds(null,null,new_gps_icon_general,null);
                break;
            case 4:
                textView.setCompoundDrawablesWithIntrinsicBounds(null,null,new_gps_icon_well,null);
                break;
            case 5:
                textView.setCompoundDrawablesWithIntrinsicBounds(null,null,new_gps_icon_well,null);
                break;
        }
        NetUtils.getNetworkState(mContext);
    }
}
