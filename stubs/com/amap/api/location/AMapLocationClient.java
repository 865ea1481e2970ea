// Stand-in for the AMap location SDK's client (not served): takes fixes from Android's LocationManager and hands them to the listeners as AMapLocation.
package com.amap.api.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class AMapLocationClient {

    /** Error code given when the app may not read the location. */
    private static final int ERROR_NO_PERMISSION = 12;
    /** Error code given when the device has no location provider to ask. */
    private static final int ERROR_NO_PROVIDER = 13;

    private final Context context;
    private final LocationManager locationManager;
    private final List<AMapLocationListener> listeners = new ArrayList<>();
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private boolean started;

    private final LocationListener platformListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            deliverFix(location);
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    };

    public AMapLocationClient(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.locationManager = (LocationManager) this.context.getSystemService(Context.LOCATION_SERVICE);
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
        if (started) {
            stopLocation();
            startLocation();
        }
    }

    /** Adds a listener; the same listener set again is kept once. */
    public void setLocationListener(AMapLocationListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    /**
     * Asks every provider except the passive one for updates at the option's interval. Fixes and
     * errors arrive on the calling thread's looper, or the main looper when it has none.
     */
    public void startLocation() {
        if (started) {
            stopLocation();
        }
        Looper looper = Looper.myLooper() != null ? Looper.myLooper() : Looper.getMainLooper();
        if (locationManager == null) {
            deliverError(looper, ERROR_NO_PROVIDER, "no location service");
            return;
        }
        List<String> providers = new ArrayList<>();
        for (String provider : locationManager.getAllProviders()) {
            if (!LocationManager.PASSIVE_PROVIDER.equals(provider)) {
                providers.add(provider);
            }
        }
        if (providers.isEmpty()) {
            deliverError(looper, ERROR_NO_PROVIDER, "no location provider");
            return;
        }
        try {
            for (String provider : providers) {
                locationManager.requestLocationUpdates(provider, option.getInterval(), 0f, platformListener, looper);
            }
            started = true;
        } catch (SecurityException e) {
            locationManager.removeUpdates(platformListener);
            deliverError(looper, ERROR_NO_PERMISSION, "location permission missing");
        }
    }

    public void stopLocation() {
        started = false;
        if (locationManager != null) {
            locationManager.removeUpdates(platformListener);
        }
    }

    public void onDestroy() {
        stopLocation();
        listeners.clear();
    }

    private void deliverFix(Location fix) {
        if (!started) {
            return;
        }
        if (!option.isMockEnable() && fix.isFromMockProvider()) {
            return;
        }
        if (option.isOnceLocation()) {
            stopLocation();
        }
        int type = LocationManager.GPS_PROVIDER.equals(fix.getProvider()) ? 1 : 5;
        AMapLocation location = new AMapLocation(fix, type);
        if (option.isNeedAddress()) {
            fillAddress(location);
        }
        for (AMapLocationListener listener : new ArrayList<>(listeners)) {
            listener.onLocationChanged(location);
        }
    }

    private void deliverError(Looper looper, int code, String info) {
        AMapLocation location = new AMapLocation("", code, info);
        new Handler(looper).post(() -> {
            for (AMapLocationListener listener : new ArrayList<>(listeners)) {
                listener.onLocationChanged(location);
            }
        });
    }

    /** City and named area from the platform Geocoder where it answers; left empty otherwise. */
    private void fillAddress(AMapLocation location) {
        if (!Geocoder.isPresent()) {
            return;
        }
        try {
            List<Address> found = new Geocoder(context).getFromLocation(location.getLatitude(), location.getLongitude(), 1);
            if (found != null && !found.isEmpty()) {
                Address address = found.get(0);
                location.setCity(address.getLocality() != null ? address.getLocality() : address.getSubAdminArea());
                location.setAoiName(address.getPremises());
            }
        } catch (IOException e) {
            // no address service: the fields stay empty
        }
    }
}
