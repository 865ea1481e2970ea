package com.evrivex.pandaski.skitrack.track_ui.trackHome.assist;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.evrivex.pandaski.skitrack.track_ui.trackHome.service.data.TrackDataEPosition;

import java.util.List;

public class CalculationUtil {
    public CalculationUtil() {
    }

    /**
     * Slope angle in degrees between the second point and the second-to-last point. Fewer than two
     * points gives 0.
     */
    public float slope(List<TrackDataEPosition> trackDataEPositions) {
        if (trackDataEPositions.size() < 2) {
            return 0.0F;
        }

        TrackDataEPosition startTrackDataEPosition = trackDataEPositions.get(trackDataEPositions.size() - 2);
        TrackDataEPosition midTrackDataEPosition = trackDataEPositions.get(1);
        /**
         * 坡度角：atan（高度差/水平距离），换算为度数（*180/Math.PI）
         */
        double q = Math.abs(midTrackDataEPosition.getAltitude() - startTrackDataEPosition.getAltitude());
        q = Math.pow(q, 2);
        double ddd = ComputeDistance(startTrackDataEPosition, midTrackDataEPosition);
        // The line distance is used as the hypotenuse. A rise larger than it would make the square
        // root negative, so 0 is returned instead.
        if (Math.abs(midTrackDataEPosition.getAltitude() - startTrackDataEPosition.getAltitude()) > ddd) {
            return 0F;
        }
        // Run is sqrt(ddd² − rise²). With a rise of 3 and a distance of 5, the run is 4 and
        // atan(3/4) gives about 36.87°.
        return (float) (Math.atan(Math.abs(midTrackDataEPosition.getAltitude() - startTrackDataEPosition.getAltitude()) / Math.pow((Math.pow(ddd, 2) - q), 0.5)) * 180 / Math.PI);
    }


    /**
     * 计算 两点之间的距离
     */
    private double ComputeDistance(TrackDataEPosition pt1, TrackDataEPosition pt2) {
        double d = 0;//距离
//        LatLng末端纬度，末端经度，起点纬度，起点经度
        LatLng end = new LatLng(pt2.getLatitude(), pt2.getLongitude());
        LatLng start = new LatLng(pt1.getLatitude(), pt1.getLongitude());

        d = Math.abs(AMapUtils.calculateLineDistance(start, end));
        return d;
    }

    /**
     * 计算 轨迹中相邻各点之间的距离之和
     */
    public double ComputeDistance(List<TrackDataEPosition> data) {
        // Sums the straight-line distance between each pair of neighbouring points. An empty or
        // single-point list gives 0.
        double Distance = 0;//距离
        int count = data.size();
        for (int i = 0; i < count - 1; i++) {
            TrackDataEPosition pt1 = data.get(i);
            TrackDataEPosition pt2 = data.get(i + 1);
//        LatLng末端纬度，末端经度，起点纬度，起点经度
            LatLng end = new LatLng(pt2.getLatitude(), pt2.getLongitude());
            LatLng start = new LatLng(pt1.getLatitude(), pt1.getLongitude());

            Distance += Math.abs(AMapUtils.calculateLineDistance(start, end));
        }

        return Distance;
    }
}
