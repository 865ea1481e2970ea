/*
 * Drives an AMap view for ski tracking. It configures the map, follows the user's location until
 * the map is touched, draws a recorded track as polylines, and builds framed avatar bitmaps for
 * the location icon and end marker. MapInitialize must run first: it obtains aMap, starts the
 * avatar load through returnBitMap, and schedules initLocation two seconds later on the UI thread.
 * The bitmap field carries the avatar between the download thread, drawMark and initLocation,
 * while latLng keeps the last reported position for LocationOnClick. setMarkView and
 * LocationOnClick dereference aMap, so they rely on MapInitialize having run.
 */
package com.evrivex.pandaski.skitrack.track_utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.text.TextUtils;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.evrivex.pandaski.R;
import com.evrivex.pandaski.base.BaseApplication;
import com.evrivex.pandaski.skitrack.track_ui.trackHome.service.data.TrackDataEPosition;
import com.evrivex.pandaski.util.LogUtil;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

    public class MapUtils {
        /**
         * Cleared by any map touch and never set back to true in this class, so after the first
         * touch only LocationOnClick recentres the map.
         */
        private boolean followMove = true;//地图根据位置移动
        private Polyline polyline;
        private Polyline trackPolyline;
        private MapView aMapView;
        private AMap aMap;
        private Context mContext;
        /**
         * Built in initLocation, so they stay null until about two seconds after MapInitialize;
         * setMarkView skips positioning them while they are null.
         */
        private MarkerOptions startmarkerOption, endmarkerOption;
        private  PolylineOptions lineoptions =new  PolylineOptions();
        /**
         * Holds either the default image or the downloaded avatar. It is written from the download
         * thread and read by initLocation and drawMark, which never recycles this instance.
         */
        private Bitmap bitmap = null;
        private LatLng latLng;

        public MapUtils(Context context, MapView mapView) {
            mContext =  context;
            aMapView = mapView;
            if (polyline != null) {
                polyline.remove();
            }
        }

        public void MapInitialize() {
            // Only this block is guarded by aMap == null; the listeners and the avatar load below
            // run again on every call.
            if (aMap == null) {
                aMap = aMapView.getMap();
                aMap.setMapType(AMap.MAP_TYPE_NORMAL);
                aMap.setMinZoomLevel(5);//限制地图放大和缩小的大小
                aMap.setMaxZoomLevel(21);//限制地图放大和缩小的大小
                aMap.moveCamera(CameraUpdateFactory.zoomTo(16));
                UiSettings settings = aMap.getUiSettings();
                settings.setZoomControlsEnabled(false);//隐藏缩放控件
                settings.setMyLocationButtonEnabled(false); // 隐藏默认的定位按钮
                aMap.setMyLocationEnabled(true);
                OMCMapUtil.useOMCMap(aMap);
            }
            // Each fix updates latLng, and while followMove is still true it animates the camera
            // there, keeping the current zoom.
            aMap.setOnMyLocationChangeListener(location -> {
                double latitude = location.getLatitude();
                double longitude = location.getLongitude();
                //记录当前位置
                latLng = new LatLng(latitude, longitude);
                if (followMove) {
                    aMap.animateCamera(CameraUpdateFactory.newLatLng(latLng));
                }
            });
            //手动触摸地图后不再跟随位置
            aMap.setOnMapTouchListener(event -> followMove = false);
            // With a head_pic URL this returns the field's current value at once, which can be
            // null on first use; the thread assigns the download to the field later.
            bitmap = returnBitMap();
            new Thread(()->{
                try {
                    // The 2 second pause gives the avatar download time to finish before the icons
                    // are built; if it has not, drawMark falls back to the default avatar.
                    // initLocation then runs on the main thread.
                    Thread.sleep(2000);
                    aMapView.post(this::initLocation);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }).start();

        }

        /**
         * Reached only through the delayed post from MapInitialize, so aMap is already set. The
         * location icon and the end marker each get their own bitmap from a separate drawMark call
         * with a 152-pixel avatar.
         */
        private void initLocation() {
            MyLocationStyle myLocationStyle = new MyLocationStyle();
            //用户头像作为定位点图标
            myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromBitmap(drawMark(bitmap, 152)));
            myLocationStyle.radiusFillColor(mContext.getResources().getColor(R.color.transparent));//去掉周圈色
            myLocationStyle.strokeColor(mContext.getResources().getColor(R.color.transparent));//去掉边框
            myLocationStyle.showMyLocation(true);
            myLocationStyle.myLocationType(1);
            aMap.setMyLocationStyle(myLocationStyle);
            aMap.setTrafficEnabled(false);//实时路况
            startmarkerOption = new MarkerOptions();
            startmarkerOption.visible(true);//可见
            startmarkerOption.infoWindowEnable(false);//infowindow不可展示
            startmarkerOption.draggable(false);//marker不可拖动
            startmarkerOption.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.icon_start)));
            startmarkerOption.setFlat(true);
            endmarkerOption = new MarkerOptions();
            endmarkerOption.visible(true);//可见
            endmarkerOption.infoWindowEnable(false);//infowindow不可展示
            endmarkerOption.draggable(false);//marker不可拖动

            endmarkerOption.icon(BitmapDescriptorFactory.fromBitmap(drawMark(bitmap, 152)));
            endmarkerOption.setFlat(true);
        }

        /**
         * 滑雪记录的轨迹坐标
         * @param bestrecorddata 坐标
         */
        public  void setMarkView( List<TrackDataEPosition> bestrecorddata) {
            // Points are copied only when there are more than two. With null, one or two points
            // the list stays empty, and the polylines below are added with no points.
            List<LatLng> latLngs = new ArrayList<>();
            latLngs.clear();
            if (bestrecorddata != null) {
                if (bestrecorddata.size() > 2) {
                    for (TrackDataEPosition tdep : bestrecorddata) {
                        latLngs.add(new LatLng(tdep.getLatitude(), tdep.getLongitude()));
                    }
                    // The start and end markers take the first and last recorded points.
                    LatLng startlatLng = new LatLng(bestrecorddata.get(0).getLatitude(),
                            bestrecorddata.get(0).getLongitude());
                    if (startmarkerOption != null) {
                        startmarkerOption.position(startlatLng);
                    }
                    LatLng endLatLng = new LatLng(bestrecorddata.get(bestrecorddata.size() - 1).getLatitude(),
                            bestrecorddata.get(bestrecorddata.size() - 1).getLongitude());
                    if (endmarkerOption != null) {
                        endmarkerOption.position(endLatLng);
                    }
                }
            }
            aMap.setMapTextZIndex(2);//文字图层在标记图层上面
            // Each call adds two new polylines over the same points: a 20 wide blue one at zIndex
            // 999 and a 10 wide black one kept in polyline. Lines from earlier calls are removed
            // first.
            if (trackPolyline != null) {
                trackPolyline.remove();
            }
            if (polyline != null) {
                polyline.remove();
            }
            // geodesic(true) makes this wider line follow great-circle segments between points;
            // the black line below keeps the default zIndex.
            trackPolyline = aMap.addPolyline(new PolylineOptions().addAll(latLngs).width(20).setDottedLine(false).geodesic(true).zIndex(999).color(Color.parseColor("#2AB1FF")));

            lineoptions.width(8).color(Color.parseColor("#2AB1FF"));
            polyline = aMap.addPolyline(new PolylineOptions()
                    .addAll(latLngs)
                    .width(10)
                    .color(Color.argb(255, 1, 1, 1)));

        }

        /**
         * 地图定位回到当前用户的位置方法
         */
        public void LocationOnClick(){
            // Before the first location fix latLng is null and the tap does nothing; changeLatLng
            // moves the camera without changing the zoom.
            if (latLng != null) {
                aMap.moveCamera(CameraUpdateFactory.changeLatLng(latLng));
            }
        }

        /**
         * 绘制用户头像Marker
         * @param bitmap 头像图片，为空时使用默认头像
         * @param Bitmap_Size 圆形头像的边长
         * @return 叠加头像框后的图片
         */
        public Bitmap drawMark(Bitmap bitmap, int Bitmap_Size){
            if (bitmap == null)
                bitmap = BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.v3pic_user_head_default);
            /* 创建画笔 */
            Paint paint = new Paint();
            paint.setAntiAlias(true);
            Bitmap target = Bitmap.createBitmap(Bitmap_Size, Bitmap_Size, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(target);
            // A filled circle of diameter Bitmap_Size is drawn first; the SRC_IN mode below keeps
            // avatar pixels only where that circle is, cropping the avatar round.
            canvas.drawCircle(Bitmap_Size / 2, Bitmap_Size / 2, Bitmap_Size / 2, paint);
            // A scaled copy replaces the local reference, so the check below recycles that copy or
            // a decoded default, but never the cached field itself.
            if (bitmap.getWidth() != Bitmap_Size || bitmap.getHeight() != Bitmap_Size)
                bitmap = Bitmap.createScaledBitmap(bitmap, Bitmap_Size, Bitmap_Size, true);
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
            canvas.drawBitmap(bitmap, 0, 0, paint);
            //缓存的头像还会再次使用，不能回收
            if (bitmap != this.bitmap)
                bitmap.recycle();
            LogUtil.error("mapUtil target == "+target);
            // overlying recycles target, so the caller receives only the framed result.
            return overlying(target);
        }

        /**
         * 将用户头像绘制到头像框上
         * @return 叠加后的图片
         */
        private Bitmap overlying(Bitmap target){
            /* 创建画笔 */
            Paint paint = new Paint();
            paint.setAntiAlias(true);
            // With the 152-pixel circle from drawMark the size test below is true, so the frame is
            // scaled to 170 by 200. The avatar is then drawn 10 pixels in, leaving 8 pixels of
            // frame on the right and 38 below.
            int width = 170;
            int height = 200;
            // copy produces a mutable ARGB_8888 bitmap, which Canvas needs in order to draw onto
            // it.
            Bitmap Kit = BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.icon_avatar_box).copy(Bitmap.Config.ARGB_8888,true);
            if (target.getWidth() != width || target.getHeight() != height)
                Kit = Bitmap.createScaledBitmap(Kit, width, height, true);
            Canvas canvas = new Canvas(Kit);
            canvas.drawBitmap(target, 10, 10, paint);
            target.recycle();
            LogUtil.error("mapUtil image == "+Kit);
            return Kit;
        }

        /**
         * With no stored head_pic, the default avatar is decoded synchronously and returned.
         * Otherwise a thread downloads and decodes the image into the field, and the method
         * returns whatever the field held before.
         */
        private Bitmap returnBitMap() {
            String ImgUrl = BaseApplication.sharedPreferencesHelper.getString("head_pic", "");
            LogUtil.error("mapUtil ImgUrl == "+ImgUrl);
            if (ImgUrl == null || TextUtils.isEmpty(ImgUrl)){
                bitmap = BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.v3pic_user_head_default);
            }else {
                new Thread(() -> {
                    URL myFileUrl = null;
                    try {
                        // A malformed URL leaves myFileUrl null, so the null checks below skip the
                        // connection and bitmap stays unchanged; an IOException is printed and
                        // also leaves it unchanged.
                        myFileUrl = new URL(ImgUrl);
                    } catch (MalformedURLException e) {
                        e.printStackTrace();
                    }
                    try {
                        HttpURLConnection conn = null;
                        if (myFileUrl != null) {
                            conn = (HttpURLConnection) myFileUrl.openConnection();
                        }
                        if (conn != null) {
                            conn.setDoInput(true);
                            conn.connect();
                        }
                        InputStream is = null;
                        if (conn != null) {
                            is = conn.getInputStream();
                            // decodeStream returns null for data it cannot decode, and drawMark
                            // then substitutes the default avatar.
                            bitmap = BitmapFactory.decodeStream(is);
                            is.close();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }).start();
            }
            return bitmap;
        }


    }
