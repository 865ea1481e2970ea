// Stand-in for the AMap map SDK's map view (not served; the real one needs native rendering): a View that keeps its AMap and draws a plain background and the map's lines.
package com.amap.api.maps;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Polyline;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Touches go only to the map's touch listener and never pan or zoom the camera, unlike the AMap
 * SDK. Only polylines are drawn, projected by Web Mercator around the camera centre, or around the
 * last point of the highest-zIndex line with points when no centre was set.
 */
public class MapView extends View {

    /** Pixels across the whole world at zoom 0 (Web Mercator tiles). */
    private static final double TILE_SIZE = 256.0;

    private final AMap map = new AMap(this);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.rgb(242, 239, 233));
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeCap(Paint.Cap.ROUND);
        linePaint.setStrokeJoin(Paint.Join.ROUND);
    }

    public AMap getMap() {
        return map;
    }

    /**
     * These lifecycle calls do nothing in this stub; only onDestroy has an effect.
     */
    public void onCreate(Bundle savedInstanceState) {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    /** Stops the my-location updates the map asked for. */
    public void onDestroy() {
        map.destroy();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        map.onTouch(event);
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        List<Polyline> lines = new ArrayList<>(map.getPolylines());
        if (lines.isEmpty()) {
            return;
        }
        Collections.sort(lines, (a, b) -> Float.compare(a.getZIndex(), b.getZIndex()));
        LatLng centre = map.getTarget();
        if (centre == null) {
            centre = lastPoint(lines);
            if (centre == null) {
                return;
            }
        }
        double world = TILE_SIZE * Math.pow(2, map.getZoom());
        double centreX = projectX(centre.longitude, world);
        double centreY = projectY(centre.latitude, world);
        float halfWidth = getWidth() / 2f;
        float halfHeight = getHeight() / 2f;
        for (Polyline line : lines) {
            List<LatLng> points = line.getPoints();
            if (points.size() < 2) {
                continue;
            }
            Path path = new Path();
            for (int i = 0; i < points.size(); i++) {
                LatLng point = points.get(i);
                float x = (float) (projectX(point.longitude, world) - centreX) + halfWidth;
                float y = (float) (projectY(point.latitude, world) - centreY) + halfHeight;
                if (i == 0) {
                    path.moveTo(x, y);
                } else {
                    path.lineTo(x, y);
                }
            }
            linePaint.setColor(line.getColor());
            linePaint.setStrokeWidth(line.getWidth());
            linePaint.setPathEffect(line.isDottedLine()
                    ? new DashPathEffect(new float[]{line.getWidth() * 2, line.getWidth() * 2}, 0) : null);
            canvas.drawPath(path, linePaint);
        }
    }

    private static LatLng lastPoint(List<Polyline> lines) {
        for (int i = lines.size() - 1; i >= 0; i--) {
            List<LatLng> points = lines.get(i).getPoints();
            if (!points.isEmpty()) {
                return points.get(points.size() - 1);
            }
        }
        return null;
    }

    private static double projectX(double longitude, double world) {
        return (longitude + 180.0) / 360.0 * world;
    }

    private static double projectY(double latitude, double world) {
        double clamped = Math.max(-85.05112878, Math.min(85.05112878, latitude));
        double sin = Math.sin(Math.toRadians(clamped));
        return (0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI)) * world;
    }
}
