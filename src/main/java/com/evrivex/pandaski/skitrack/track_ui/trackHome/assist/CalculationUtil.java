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
        double horizontalDistance = ComputeDistance(startTrackDataEPosition, midTrackDataEPosition);
        // The line distance is the horizontal run. With no rise or no run the slope is 0, which
        // also covers two points at the same position.
        if (Math.abs(midTrackDataEPosition.getAltitude() - startTrackDataEPosition.getAltitude()) == 0 || horizontalDistance <= 0) {
            return 0F;
        }
        // With a rise of 3 and a run of 4, atan(3/4) gives about 36.87°.
        return (float) (Math.atan(Math.abs(midTrackDataEPosition.getAltitude() - startTrackDataEPosition.getAltitude()) / horizontalDistance) * 180 / Math.PI);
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
