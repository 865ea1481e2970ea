// Stand-in for the AMap location SDK's fix (not served): an android.location.Location plus error code, fix type and the address fields read by the app.
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {

    private int errorCode;
    private String errorInfo = "success";
    private int locationType;
    private String city = "";
    private String aoiName = "";

    /** A successful fix copied from the platform Location; locationType says how it was found. */
    AMapLocation(Location fix, int locationType) {
        super(fix);
        this.locationType = locationType;
    }

    /** A failed request: no coordinates, only the error code and its text. */
    AMapLocation(String provider, int errorCode, String errorInfo) {
        super(provider);
        this.errorCode = errorCode;
        this.errorInfo = errorInfo;
    }

    /** 0 for a fix, otherwise the reason no fix was given. */
    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorInfo() {
        return errorInfo;
    }

    /** 1 for a satellite fix, 5 for a network fix; never 6 (cell only). */
    public int getLocationType() {
        return locationType;
    }

    /** City from the Geocoder when an address was asked for and found, else "". */
    public String getCity() {
        return city;
    }

    /** Named area (building or site) from the Geocoder when found, else "". */
    public String getAoiName() {
        return aoiName;
    }

    void setCity(String city) {
        this.city = city == null ? "" : city;
    }

    void setAoiName(String aoiName) {
        this.aoiName = aoiName == null ? "" : aoiName;
    }
}
