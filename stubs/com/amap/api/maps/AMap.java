// Stand-in for the AMap map SDK's map controller (not served): keeps camera, lines and settings for MapView to draw; my-location fixes come from Android's LocationManager.
package com.amap.api.maps;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;
import android.view.MotionEvent;

import com.amap.api.maps.model.CustomMapStyleOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * MapView draws only the camera and the polylines, and the my-location listener gets only platform
 * fixes; map type, traffic, text layer, custom style, my-location style and UI settings are stored
 * but never read, so none of them changes what is drawn, unlike the AMap SDK.
 */
public class AMap {

    public static final int MAP_TYPE_NORMAL = 1;

    public interface OnMyLocationChangeListener {
        void onMyLocationChange(Location location);
    }

    public interface OnMapTouchListener {
        void onTouch(MotionEvent event);
    }

    private final MapView mapView;
    private final UiSettings uiSettings = new UiSettings();
    private final List<Polyline> polylines = new CopyOnWriteArrayList<>();
    private int mapType = MAP_TYPE_NORMAL;
    private float minZoom = 3f;
    private float maxZoom = 20f;
    private volatile float zoom = 10f;
    private volatile LatLng target;
    private boolean myLocationEnabled;
    private MyLocationStyle myLocationStyle;
    private boolean trafficEnabled;
    private int mapTextZIndex;
    private CustomMapStyleOptions customMapStyle;
    private OnMyLocationChangeListener myLocationChangeListener;
    private OnMapTouchListener mapTouchListener;

    private final LocationListener myLocationListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            if (myLocationChangeListener != null) {
                myLocationChangeListener.onMyLocationChange(location);
            }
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

    AMap(MapView mapView) {
        this.mapView = mapView;
    }

    public void setMapType(int mapType) {
        this.mapType = mapType;
    }

    public void setMinZoomLevel(float minZoom) {
        this.minZoom = minZoom;
        zoom = clampZoom(zoom);
    }

    public void setMaxZoomLevel(float maxZoom) {
        this.maxZoom = maxZoom;
        zoom = clampZoom(zoom);
    }

    public void moveCamera(CameraUpdate update) {
        if (update.target != null) {
            target = update.target;
        }
        if (!Float.isNaN(update.zoom)) {
            zoom = clampZoom(update.zoom);
        }
        mapView.postInvalidate();
    }

    /** Moves at once: the stand-in has no animation. */
    public void animateCamera(CameraUpdate update) {
        moveCamera(update);
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    /**
     * With true, fixes from every location provider but the passive one go to the
     * my-location listener on the main thread; false stops them.
     */
    public void setMyLocationEnabled(boolean enabled) {
        if (enabled == myLocationEnabled) {
            return;
        }
        myLocationEnabled = enabled;
        LocationManager manager = (LocationManager) mapView.getContext().getApplicationContext()
                .getSystemService(Context.LOCATION_SERVICE);
        if (manager == null) {
            return;
        }
        if (!enabled) {
            manager.removeUpdates(myLocationListener);
            return;
        }
        try {
            for (String provider : manager.getAllProviders()) {
                if (!LocationManager.PASSIVE_PROVIDER.equals(provider)) {
                    // Every provider but the passive one is asked for at most one fix a second
                    // with no distance filter, and the MyLocationStyle is not consulted, unlike
                    // the AMap SDK, which runs its own locating.
                    manager.requestLocationUpdates(provider, 1000L, 0f, myLocationListener, Looper.getMainLooper());
                }
            }
        } catch (SecurityException e) {
            // without the location permission the map shows no position
            manager.removeUpdates(myLocationListener);
        }
    }

    public void setOnMyLocationChangeListener(OnMyLocationChangeListener listener) {
        myLocationChangeListener = listener;
    }

    public void setOnMapTouchListener(OnMapTouchListener listener) {
        mapTouchListener = listener;
    }

    public void setMyLocationStyle(MyLocationStyle style) {
        myLocationStyle = style;
    }

    public void setTrafficEnabled(boolean enabled) {
        trafficEnabled = enabled;
    }

    public void setMapTextZIndex(int zIndex) {
        mapTextZIndex = zIndex;
    }

    /** Kept only: the stand-in map draws no style. */
    public void setCustomMapStyle(CustomMapStyleOptions options) {
        customMapStyle = options;
    }

    public Polyline addPolyline(PolylineOptions options) {
        Polyline[] added = new Polyline[1];
        added[0] = new Polyline(options, () -> {
            polylines.remove(added[0]);
            mapView.postInvalidate();
        });
        polylines.add(added[0]);
        mapView.postInvalidate();
        return added[0];
    }

    List<Polyline> getPolylines() {
        return polylines;
    }

    LatLng getTarget() {
        return target;
    }

    float getZoom() {
        return zoom;
    }

    void onTouch(MotionEvent event) {
        if (mapTouchListener != null) {
            mapTouchListener.onTouch(event);
        }
    }

    void destroy() {
        setMyLocationEnabled(false);
    }

    private float clampZoom(float value) {
        return Math.max(minZoom, Math.min(maxZoom, value));
    }
}
