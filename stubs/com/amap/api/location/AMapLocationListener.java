// Stand-in for the AMap location SDK's callback (not served): receives each fix or error from AMapLocationClient.
package com.amap.api.location;

public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}
