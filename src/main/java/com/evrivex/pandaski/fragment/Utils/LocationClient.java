package com.evrivex.pandaski.fragment.Utils;

import android.content.Context;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.evrivex.pandaski.eventbus.MessageEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * Asks for one location fix with its address and posts the outcome as a MessageEvent
 * "定位信息结束" whose content is the city ("" when no fix or no city was found). The fix arrives
 * later, on the caller's looper, never inside startLocation.
 */
public class LocationClient {
    private final AMapLocationClient client;

    public LocationClient(Context context) {
        client = new AMapLocationClient(context);
        AMapLocationClientOption option = new AMapLocationClientOption();
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        option.setNeedAddress(true);
        option.setOnceLocation(true);
        client.setLocationOption(option);
        client.setLocationListener(location -> {
            String city = "";
            if (location != null && location.getErrorCode() == 0) {
                city = location.getCity();
            }
            // One answer per start: the client is let go once it has reported.
            client.onDestroy();
            MessageEvent event = new MessageEvent();
            event.setMessage("定位信息结束");
            event.setContent(city);
            EventBus.getDefault().post(event);
        });
    }

    public void startLocation() {
        client.startLocation();
    }
}
