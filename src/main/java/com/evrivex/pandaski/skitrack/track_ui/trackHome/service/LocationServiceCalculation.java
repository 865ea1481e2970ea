/*
 * Turns a stream of GPS track points into ski statistics: total distance, altitude range, counted
 * downhill runs and counted lift rides. Each point goes through the entry method
 * LocationServiceCalculation(point, isReplay). That method appends the point to the shared
 * TrackData list and then runs four updaters in a fixed order: distance, altitude, run detection
 * and lift detection. Run and lift detection are counter-based state machines kept in fields. When
 * one of them accepts a segment, it cuts the matching points out of the stored track, writes
 * per-segment records and running totals into TrackData as strings, and resets its own state. The
 * live path (isReplay false) also broadcasts every 15 points and plays audio cues.
 */
package com.evrivex.pandaski.skitrack.track_ui.trackHome.service;

import android.content.Context;
import android.content.Intent;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.evrivex.pandaski.R;
import com.evrivex.pandaski.base.BaseApplication;
import com.evrivex.pandaski.skitrack.track_ui.trackHome.assist.CalculationUtil;
import com.evrivex.pandaski.skitrack.track_ui.trackHome.assist.CustomMediaPlayer;
import com.evrivex.pandaski.skitrack.track_ui.trackHome.assist.GPSUtils;
import com.evrivex.pandaski.skitrack.track_ui.trackHome.service.data.TrackData;
import com.evrivex.pandaski.skitrack.track_ui.trackHome.service.data.TrackDataEPosition;
import com.evrivex.pandaski.skitrack.track_ui.trackHome.service.data.TrackDataFallArray;
import com.evrivex.pandaski.skitrack.track_ui.trackHome.service.data.TrackDataSkiliftArray;
import com.evrivex.pandaski.util.LogUtil;
import com.evrivex.pandaski.util.Timers;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class LocationServiceCalculation {
    /**
     * Holds every received point plus all statistics. Numbers are stored as text, so every getter
     * that is parsed here must hold numeric text.
     */
    private TrackData trackData = new TrackData();
    private Context context;
    /**
     * Plays an audio cue when a run or a lift ride is accepted.
     */
    private CustomMediaPlayer customMediaPlayer = new CustomMediaPlayer();
    public LocationServiceCalculation(Context context) {
        this.context = context;
    }

    /**
     * Reference speed for lift detection; 0 means unset, and the next valid point only seeds it.
     */
    private float skiLiftSpeed = 0;
    /**
     * Consecutive points whose speed differs from skiLiftSpeed by more than 1, tolerated up to 10.
     */
    private int skiLiftSpeedSpace = 0;
    /**
     * Count of points that did not rise above keepSkiLiftFallAltitude; used to detect the descent
     * that ends a lift ride.
     */
    private int skiLiftAltitudeFallTimes = 0;
    /**
     * Count of points that did not drop below the climb reference in skiliftTimes; a lift needs
     * more than 25.
     */
    private int skiLiftAltitudeRaiseTimes = 0;
    private float skiLiftMaxAltitude = 0;
    /**
     * Count of points whose speed stayed within 1 of skiLiftSpeed.
     */
    private int keepSkiLiftTime = 0;
    /**
     * Descent reference altitude for the lift end check; it follows the point down and is 0 when
     * unset.
     */
    private float keepSkiLiftFallAltitude = 0;
    /**
     * Climb reference that follows each non-dropping point in skiliftTimes.
     */
    private  float keepSkiLiftRaiseAltitude = 0;
    /**
     * Lowest altitude seen during the current climb. A new minimum restarts the lift at that
     * point.
     */
    private  float keepSkiLiftRaiseMinAltitude= 0;
    private float skiLiftEndAltitude = 0;
    /**
     * Set once a lift is confirmed (25 steady-speed and 25 climbing points), so the descent tally
     * restart in skiliftTimes happens once per ride.
     */
    private boolean isPlaySkiLiftAudio = false;
    /**
     * Consecutive points above the descent reference, tolerated up to 10 before the descent tally
     * is dropped.
     */
    private int skiLiftKeepAltitudeRaiseSpace = 0;
    /**
     * Consecutive points below the climb minimum, tolerated up to 10 before climb tracking is
     * dropped.
     */
    private int skiLiftKeepAltitudeFallSpace = 0;
    /**
     * First element is the lowest point where the current lift ride starts; the top point is
     * appended when the ride is accepted.
     */
    private ArrayList<TrackDataEPosition> skiLiftStartEndPoints = new ArrayList<>();
    /**
     * Checked before either audio cue is played.
     */
    private boolean isPlaySkiFallAudio = false;

    /**
     * Run reference altitude: the lowest point reached while moving faster than 1. A value of 0
     * means unset.
     */
    private double keepAltitude = 0;
    /**
     * Altitude at the first descending point of the run, used as the top for the run's drop.
     */
    private double raisefallStartAltitude = 0;
    /**
     * Reference altitude at the moment rising began, used as the bottom for the run's drop.
     */
    private double raisefallEndAltitude = 0;
    /**
     * Count of descending points in the current run; 20 or more are needed before a run can
     * finish.
     */
    private int keepAltitudeTime = 0;
    /**
     * Consecutive rising points after the run. More than 45 end the run on the live path.
     */
    private int keepAltitudeRaiseTime = 0;
    /**
     * Last point that moved the run reference down.
     */
    private TrackDataEPosition keepFallRaiseLocationData = new TrackDataEPosition();
    /**
     * Run start point, then the end point once the run finishes; this list is cleared after each
     * evaluation.
     */
    private ArrayList<TrackDataEPosition> fallStartEndPoints = new ArrayList<>();
    /**
     * Rising points since the run reference. The first and last give the slope of the climb that
     * ends the run.
     */
    private ArrayList<TrackDataEPosition> fallRaisePoints = new ArrayList<>();


    private CalculationUtil calculationUtil = new CalculationUtil();



    /**
     * Point counter for the periodic submission broadcast.
     */
    private int cut = 0;

    /**
     * Accumulated per-run and per-lift records; the same list objects are handed to trackData
     * after each append.
     */
    private List<TrackDataFallArray> fallArrayList = new ArrayList<>();
    private List<TrackDataSkiliftArray> skiliftArrays = new ArrayList<>();


    /**
     * The point must be the newest one. It is appended first so that every updater's index and
     * range lookups include it. Run detection runs before lift detection, so a run accepted here
     * resets lift state before this point's lift check.
     */
    public void LocationServiceCalculation(TrackDataEPosition point, boolean isReplay) {


        trackData.getPoints().add(point); //所有轨迹点

        //总距离
        updateTotalDistance(isReplay);

        //最高最低海拔
        updateAltitude(point);

        //滑行
        updateRaiseAndFallTimes(point, isReplay);

        //缆车
        updateSkiLiftTimes(point, isReplay);
    }


    public TrackData getTestTrackData() {
        return trackData;
    }


    /**
     * 总距离
     *
     * @param isReplay
     * @return
     */
    private Double updateTotalDistance(boolean isReplay) {
        //计算总距离
        double distance = calculationUtil.ComputeDistance(trackData.getPoints());
        // The total is recomputed from the whole point list on every call, so the cost grows with
        // the track. The rounded text is stored, while the unrounded value is returned.
        trackData.setDistance(String.valueOf(GPSUtils.getFloatnum2(distance)));
        // cut counts every point, replayed or not. The broadcast fires only when a live point
        // finds cut at exactly 15, which then resets it.
        cut++;
        //每15个点提交一次，避免提交过于频繁
        if (!isReplay && cut == 15) {
            // Tells other components through an app-wide broadcast that data is ready to submit.
            Intent i = new Intent();
            i.setAction("SubmissionDataOnce");
            context.getApplicationContext().sendBroadcast(i); //发送广播
            cut = 0;
        }
        return distance;
    }


    /**
     * 滑行路程计算
     *
     * @param endPoint
     * @return
     */
    private Double updateSkiTotalDistance(TrackDataEPosition endPoint) {

        // A run needs a stored start and end, so with fewer than two points nothing is added.
        if (fallStartEndPoints.size() < 2)
            return (double) 0;

        // With a null endPoint, the last stored point (the run end just added) is used.
        TrackDataEPosition start = fallStartEndPoints.get(0);
        if (endPoint == null)
            endPoint =fallStartEndPoints.get(fallStartEndPoints.size() - 1);

        // Positions come from indexOf on the full track, so both points must be elements of
        // trackData's list.
        int minIndex = trackData.getPoints().indexOf(start);
        int maxIndex = trackData.getPoints().indexOf(endPoint);

        // subList leaves out endPoint, and the timestamp filter also drops start. The points are
        // copied into a new list, so later sorting never reorders the stored track.
        List<TrackDataEPosition> trackDataTmpPoints = trackData.getPoints().subList(minIndex, maxIndex);
        List<TrackDataEPosition> trackDataPoints = new ArrayList<>();

        for (TrackDataEPosition point : trackDataTmpPoints) {
            if (point.getTimestamp() > start.getTimestamp() && point.getTimestamp() < endPoint.getTimestamp()) {
                trackDataPoints.add(point);
            }
        }
        //计算距离 (单次滑行)
        double distance = new CalculationUtil().ComputeDistance(trackDataPoints);

        //总滑行距离
        double skiDistance = Double.parseDouble(trackData.getSkiDistance()) + distance;


        //时间
        long difference = endPoint.getTimestamp() - start.getTimestamp();

        // Ski time accumulates raw timestamp differences. For example, stored "0" plus a 120000
        // difference gives 120000.
        int skiTime = (int) (Integer.parseInt(trackData.getSkiTime()) + difference);


        trackData.setSkiDistance(String.valueOf(skiDistance));
        trackData.setSkiTime(String.valueOf(skiTime));
        // Average is total distance over total time in those units. With skiTime 0, the double
        // division gives Infinity or NaN rather than throwing.
        trackData.setSkiAverageSpeed(String.valueOf(skiDistance / skiTime));
        // findArrayMaxSpeed sorts the copied list by speed and needs it to be non-empty.
        TrackDataEPosition maxSpeed = findArrayMaxSpeed(trackDataPoints);
        updateSpeed((float) maxSpeed.getSpeed());

        return Double.valueOf(trackData.getSkiDistance());

    }

    /**
     * Builds one record per accepted run from values that FallArrayData has already worked out.
     */
    private void updateSkiFall(int index, double totalDistance, double avgspeed, double skiDistance, float speed, long starttime, long endtime, int skitime, boolean isReplay) {


        TrackDataFallArray fallArray = new TrackDataFallArray();
        fallArray.setIndex(String.valueOf(index));
        // totalDistance is the vertical drop that FallArrayData passes in.
        fallArray.setFallraisedis(String.valueOf(totalDistance));
        fallArray.setSkitime(String.valueOf(skitime));
        fallArray.setStarttime(String.valueOf(starttime));
        fallArray.setEndtime(String.valueOf(endtime));
        // The avgspeed argument carries the run's average slope.
        fallArray.setSlope(String.valueOf(avgspeed));  //平均坡度
        fallArray.setMaxspeed(String.valueOf(speed));   //最大速度
        fallArray.setSkidistance(String.valueOf(skiDistance));

        //所有的滑行数据记录
        fallArrayList.add(fallArray);
        // trackData receives the same growing list each time.
        trackData.setFallArray(fallArrayList);
    }

    /**
     * 缆车
     *
     * @param starttime
     * @param endtime
     */
    private void updateSkiSkilift(int index, long starttime, long endtime, boolean isReplay) {

        // Builds one record per accepted lift ride. starttime is the lowest point's time and
        // endtime is the top point's time.
        TrackDataSkiliftArray skilift = new TrackDataSkiliftArray();
        skilift.setIndex(String.valueOf(index));
        skilift.setStarttime(String.valueOf(starttime));
        skilift.setEndtime(String.valueOf(endtime));

        skiliftArrays.add(skilift);
        trackData.setSkiliftArray(skiliftArrays);

    }

    /**
     * 滑行判断
     *
     * @param locationData
     * @param isReplay
     */
    private void updateRaiseAndFallTimes(TrackDataEPosition locationData, boolean isReplay) {

        // Negative altitudes are skipped without touching any state.
        if (locationData == null)
            return;
        // Altitude is narrowed to float and widened back, so it compares at float precision.
        double altitude = (float) locationData.getAltitude();
        if (altitude < 0)
            return;

        // A zero reference means unset. After every reset, the next valid point only seeds the
        // reference and the start point, and is not counted.
        if (keepAltitude == 0) {
            keepAltitude = altitude;
            keepFallRaiseLocationData = locationData;
            return;
        }

        // Rising above the run reference: short rises are tolerated as noise, and long ones may
        // end the run.
        if ((altitude - keepAltitude) > 0) {
            // Taken together, the three cases mean: not replay, and either keepAltitudeTime at least
            // 20, or below 20 with at most 15 rises.
            if ((keepAltitudeTime < 20 && keepAltitudeRaiseTime <= 15 && isReplay != true) || (keepAltitudeTime >= 20 && keepAltitudeRaiseTime <= 15 && isReplay != true) || (keepAltitudeTime >= 20 && keepAltitudeRaiseTime > 15 && isReplay != true)) {
                // Each rising point is counted and kept for the later slope check.
                keepAltitudeRaiseTime += 1;
                fallRaisePoints.add(locationData);
                // The reference at the moment of rising is the low point of the run.
                raisefallEndAltitude = keepAltitude;
                // Fewer than 15 rising points return here, so a brief bump does not end a descent.
                // The fifteenth falls through to fallFinish.
                if (keepAltitudeRaiseTime < 15)
                    return;
            } else if (keepAltitudeTime < 20 && keepAltitudeRaiseTime > 15 && isReplay != true) {
                // Fewer than 20 descending points followed by a long rise: the candidate run is
                // discarded.
                resetFallAllParameter();
                fallStartEndPoints.clear();
                fallRaisePoints.clear();
                return;
            }

        }


        // The reference follows the skier down only while speed is above 1, so slow drift lowers
        // nothing.
        if (altitude - keepAltitude <= 0 && locationData.getSpeed() > 1) {

            keepAltitude = altitude;
            // Keeps the highest altitude of the descent as the run's top.
            if (raisefallStartAltitude < altitude) {
                raisefallStartAltitude = altitude;
            }

            keepFallRaiseLocationData = locationData;
        }


        if (altitude - keepAltitude <= 0 && altitude > 0 && keepAltitudeTime >= 0) {
            // A descending point clears any rise in progress, so the 15 and 45 rise limits always
            // count consecutive rises.
            keepAltitudeTime += 1;
            keepAltitudeRaiseTime = 0;
            raisefallEndAltitude = 0;
            fallRaisePoints.clear();

            // The first descending point after a reset opens the run and becomes the only stored
            // start point.
            if (keepAltitudeTime == 1) {
                raisefallStartAltitude = altitude;

                if (fallStartEndPoints.size() == 0) {
                    fallStartEndPoints.add(locationData);
                } else {
                    fallStartEndPoints.clear();
                    fallStartEndPoints.add(locationData);
                }
            }

            // In replay, each descending point is passed to fallFinish straight away.
            if (isReplay) {
                fallFinish(locationData, isReplay);
            }
            return;

        }
        // Reached by points above the reference after the rise tolerance, and by points at
        // altitude exactly 0.
        fallFinish(locationData, isReplay);
    }


    /**
     * 获取滑行数据
     *
     * @param isReplay
     */
    private void fallFinish(TrackDataEPosition locationData, boolean isReplay) {

        // These stay null or 0 when no start/end pair is formed.
        TrackDataEPosition start = null;
        List<TrackDataEPosition> lowerList = null;
        TrackDataEPosition lower = null;
        double distance = 0;
        double verticalDistance = 0;


        // The replay path uses only the descent count and the distance and drop limits; the rise
        // counters are not checked here.
        if (isReplay) {

            // More than 20 descending points are needed; otherwise all run state is dropped.
            if (keepAltitudeTime > 20) {

                fallStartEndPoints.add(locationData);

                if (fallStartEndPoints.size() >= 2) {
                    start = fallStartEndPoints.get(0);
                    lowerList = findLocationDataArray(start, locationData, "滑行");
                    lower = findArrayMinAltitude(lowerList);
                    // Horizontal straight-line distance from the start to the lowest point, not
                    // the path length.
                    distance = ComputeDistance(start, lower);
                    verticalDistance = start.getAltitude() - lower.getAltitude();
                    LogUtil.error("真实滑行距离 1 == " + distance + "  真实滑行落差 == " + verticalDistance);
                }

                // Both limits must pass. For example, a distance of 150 with a drop of 30 counts,
                // and 150 with a drop of 15 does not.
                if (distance > 100 && verticalDistance > 20) {

                    /*****************滑行次数******************/
                    int fallraisetimes = Integer.parseInt(trackData.getFallraisetimes()) + 1;
                    trackData.setFallraisetimes(String.valueOf(fallraisetimes));

                    // findArrayMinAltitude has just sorted lowerList by ascending altitude, which
                    // FallArrayData relies on.
                    FallArrayData(lowerList, fallraisetimes, isReplay);

                    updateFallDis((float) verticalDistance);

                    // A null end makes the total use the point just appended as the run end.
                    updateSkiTotalDistance(null);

                    updateSlope(start, lower);

                    /*****************滑行点******************/
                    trackData.setFallraisePoints(new Gson().toJson(keepFallRaiseLocationData));
                    // Lift state is cleared as well, so a finished run also discards any
                    // half-tracked lift.
                    resetFallAllParameter();
                    resetSkiLiftAllParameter();
                    fallRaisePoints.clear();
                    fallStartEndPoints.clear();


                } else {
                    resetFallAllParameter();
                    fallStartEndPoints.clear();
                    fallRaisePoints.clear();
                }
            } else {
                resetFallAllParameter();
                fallStartEndPoints.clear();
                fallRaisePoints.clear();
            }


            return;
        }


        // On the live path, a run needs at least 20 descending points. Fewer discard the start,
        // but the rising points are kept.
        if (keepAltitudeTime < 20) {
            resetFallAllParameter();
            fallStartEndPoints.clear();
            return;
        }

        // Only more than 45 consecutive rising points end a run on the live path. For example, 46
        // do, and 45 leave the run waiting.
        if (keepAltitudeRaiseTime > 45) {


            //升高的落差判断
            double raisefall = raisefallStartAltitude - raisefallEndAltitude;
            // The drop is top minus low reference. For example, 1800 and 1650 give 150. Below 1
            // there was no real descent.
            if (raisefall < 1) {
                resetFallAllParameter();
                fallStartEndPoints.clear();
                fallRaisePoints.clear();
                return;
            }


            float raisefallSlope = fallRaiseSlope();
            // A gentle climb (slope under 5) is not accepted as the end of the run. The reference
            // moves back to the first rising point's altitude, and the counters stay as they are.
            if (raisefallSlope < 5) {
                keepAltitude = fallRaisePoints.get(0).getAltitude();
                return;
            }


            // With the run start already stored, this point becomes the end of the pair.
            fallStartEndPoints.add(locationData);

            // The range checks and lowerList exist only when the list holds exactly the start and
            // this point.
            if (fallStartEndPoints.size() == 2) {
                start = fallStartEndPoints.get(0);
                //切割轨迹点集合
                lowerList = findLocationDataArray(start, locationData, "滑行");
                //获取最低海拔点
                lower = findArrayMinAltitude(lowerList);
                // Horizontal straight-line distance from the start to the lowest point.
                distance = ComputeDistance(start, lower);
                verticalDistance = start.getAltitude() - lower.getAltitude();
                LogUtil.error("真实滑行距离 0 == " + distance + "  真实滑行落差 == " + raisefall);
                // The run is rejected with a drop under 20 or a distance under 100.
                if (verticalDistance < 20 || distance < 100) {
                    resetFallAllParameter();
                    fallStartEndPoints.clear();
                    fallRaisePoints.clear();
                    return;
                }
            }


            /*****************滑行次数******************/
            int fallraisetimes = Integer.parseInt(trackData.getFallraisetimes()) + 1;
            trackData.setFallraisetimes(String.valueOf(fallraisetimes));

            FallArrayData(lowerList, fallraisetimes, isReplay);

            /*****************滑行距离******************/
            updateSkiTotalDistance(fallRaisePoints.get(0));


            // The total and maximum drop use raisefall, not the start-to-lowest verticalDistance.
            updateFallDis(raisefall);

            updateSlope(start, lower);
            // The live path plays a cue when a run is accepted.
            if (!isPlaySkiFallAudio) {
                customMediaPlayer.CustomMediaPlayer(BaseApplication.getAppContext(), R.raw.huajiangwancheng, null);
                customMediaPlayer.CustomMediaPlayerInit();
            }
            /*****************滑行点******************/
            trackData.setFallraisePoints(new Gson().toJson(locationData));
            // Resets run and lift state and both run lists, so the next point starts fresh
            // detection.
            resetFallAllParameter();
            resetSkiLiftAllParameter();
            fallStartEndPoints.clear();
            fallRaisePoints.clear();
        }

    }

    /**
     * Derives one run's record from lowerList, which must be non-empty and sorted by ascending
     * altitude.
     */
    private void FallArrayData(List<TrackDataEPosition> lowerList, int fallraisetimes, boolean isReplay) {

        // lowerList was sorted by ascending altitude in findArrayMinAltitude before this call, so
        // its first element is the lowest point. The start is the highest point earlier than it,
        // not the earliest in time.
        TrackDataEPosition endLocation = lowerList.get(0);
        // If no point is earlier than the lowest one, start equals end, so the time and drop are
        // both 0.
        TrackDataEPosition startLocation = endLocation;
        // Walks from the highest-altitude end of the list downward and stops at index 1, so the
        // lowest point itself is never picked.
        for (int i = lowerList.size() - 1; i > 0; i--) {
            if (lowerList.get(i).getTimestamp() < endLocation.getTimestamp()) {
                startLocation = lowerList.get(i);
                break;
            }
        }
        LogUtil.error("startLocation == " + Timers.getDataString2(startLocation.getTimestamp()) + "  end == " + Timers.getDataString2(endLocation.getTimestamp()));
        //时间
        long difference = endLocation.getTimestamp() - startLocation.getTimestamp();

        //垂直距离
        double verticalDistance = startLocation.getAltitude() - endLocation.getAltitude();

        // The first and last elements must be read above this line. findArrayMaxSpeed below
        // re-sorts lowerList by speed in place. Slope and ComputeDistance use a copy in time
        // order.
        List<TrackDataEPosition> timeList = new ArrayList<>(lowerList);
        Collections.sort(timeList, new Comparator<TrackDataEPosition>() {
            @Override
            public int compare(TrackDataEPosition o1, TrackDataEPosition o2) {
                // Compares timestamps directly instead of subtracting, so large long values cannot
                // overflow into a wrong sign.
                return o1.getTimestamp() < o2.getTimestamp() ? -1 : (o1.getTimestamp() > o2.getTimestamp() ? 1 : 0);
            }
        });
        CalculationUtil calculationUtil = new CalculationUtil();
        //平均坡度
        double avgspeed = calculationUtil.slope(timeList);

        //计算距离
        double distance = calculationUtil.ComputeDistance(timeList);

        //计算最大速度
        TrackDataEPosition maxSpeed = findArrayMaxSpeed(lowerList);

        /********************** 滑行数据收集 ******************************/
        updateSkiFall(fallraisetimes, verticalDistance, avgspeed, distance, (float) maxSpeed.getSpeed(), startLocation.getTimestamp(), endLocation.getTimestamp(), (int) difference, isReplay);


    }

    /**
     * 获取高度 最大的点
     *
     * @param trackDataPoints
     * @return
     */
    private TrackDataEPosition findArrayMaxAltitude(List<TrackDataEPosition> trackDataPoints) {
        // Sorts the caller's list in place by descending altitude. Altitudes are compared by their
        // ceilings cast to int, so 1650.2 and 1650.9 tie. The stable sort then keeps their earlier
        // order. An empty list throws at get(0).
        TrackDataEPosition point = null;
        Collections.sort(trackDataPoints, new Comparator<TrackDataEPosition>() {
            @Override
            public int compare(TrackDataEPosition o1, TrackDataEPosition o2) {
                return ((int) (Math.ceil(o2.getAltitude()) - Math.ceil(o1.getAltitude())));
            }
        });
        point = trackDataPoints.get(0);
        return point;
    }

    /**
     * 获取高度最小的点
     *
     * @param trackDataPoints
     * @return
     */
    private TrackDataEPosition findArrayMinAltitude(List<TrackDataEPosition> trackDataPoints) {
        // Same as the maximum search but ascending: the caller's list is reordered, with
        // ceiling-based ties kept in their prior order.
        TrackDataEPosition point = null;
        Collections.sort(trackDataPoints, new Comparator<TrackDataEPosition>() {
            @Override
            public int compare(TrackDataEPosition o1, TrackDataEPosition o2) {
                return ((int) (Math.ceil(o1.getAltitude()) - Math.ceil(o2.getAltitude())));
            }
        });
        point = trackDataPoints.get(0);

        return point;
    }

    /**
     * 获取速度最小的点
     *
     * @param trackDataPoints
     * @return
     */
    private TrackDataEPosition findArrayMinSpeed(List<TrackDataEPosition> trackDataPoints) {
        // Sorts by ascending ceiling of speed, reordering the caller's list.
        TrackDataEPosition point = null;
        Collections.sort(trackDataPoints, new Comparator<TrackDataEPosition>() {
            @Override
            public int compare(TrackDataEPosition o1, TrackDataEPosition o2) {
                return ((int) (Math.ceil(o1.getSpeed()) - Math.ceil(o2.getSpeed())));
            }
        });
        point = trackDataPoints.get(0);

        return point;
    }

    /**
     * 获取速度最大的点
     *
     * @param trackDataPoints
     * @return
     */
    private TrackDataEPosition findArrayMaxSpeed(List<TrackDataEPosition> trackDataPoints) {
        // Sorts by descending exact speed with Double.compare, reordering the caller's list. The
        // first element is the fastest.
        TrackDataEPosition point = null;
        Collections.sort(trackDataPoints, new Comparator<TrackDataEPosition>() {
            @Override
            public int compare(TrackDataEPosition o1, TrackDataEPosition o2) {
                return Double.compare(o2.getSpeed(), o1.getSpeed());
            }
        });
        point = trackDataPoints.get(0);

        return point;
    }


    /**
     * 获取真正的滑降数据
     *
     * @param startLocation
     * @param endLocation
     * @return
     */
    private List<TrackDataEPosition> findLocationDataArray_real(TrackDataEPosition startLocation, TrackDataEPosition endLocation, String type) {

        // Returns the points strictly between the two timestamps as a new list, or null when the
        // start lies after the end in the track.
        int start = trackData.getPoints().indexOf(startLocation);
        int end = trackData.getPoints().indexOf(endLocation);

        if (start > end) {
            return null;
        }

        // subList stops before the end point, and the timestamp filter also removes the start
        // point.
        List<TrackDataEPosition> trackDataTempPoints = trackData.getPoints().subList(start, end);
        List<TrackDataEPosition> trackDataPoints = new ArrayList<>();

        for (TrackDataEPosition point : trackDataTempPoints) {
            if (point.getTimestamp() > startLocation.getTimestamp() && point.getTimestamp() < endLocation.getTimestamp()) {
                trackDataPoints.add(point);
            }
        }
        return trackDataPoints;
    }


    /**
     * 获取粗略的数据
     *
     * @param startLocation
     * @param endLocation
     * @return
     */
    private List<TrackDataEPosition> findLocationDataArray(TrackDataEPosition startLocation, TrackDataEPosition endLocation, String type) {

        // Same range cut as the _real variant, but also logs the range. The result is a new list,
        // so callers may sort it without touching the track.
        int start = trackData.getPoints().indexOf(startLocation);
        int end = trackData.getPoints().indexOf(endLocation);

        if (start > end) {
            return null;
        }

        List<TrackDataEPosition> trackDataTempPoints = trackData.getPoints().subList(start, end);
        List<TrackDataEPosition> trackDataPoints = new ArrayList<>();

        for (TrackDataEPosition point : trackDataTempPoints) {
            if (point.getTimestamp() > startLocation.getTimestamp() && point.getTimestamp() < endLocation.getTimestamp()) {
                trackDataPoints.add(point);
            }
        }
        // The log reads the point at index end, so end must be a valid index.
        LogUtil.error("粗略起始点 == " + Timers.getDataString2(trackData.getPoints().get(start).getTimestamp()) + "  粗略结束点 == " + Timers.getDataString2(trackData.getPoints().get(end).getTimestamp()) + "  粗略滑降点数 == " + trackDataPoints.size() + "  粗略点数据类型 == " + type);
        return trackDataPoints;
    }


    /**
     * 获取粗略时间
     *
     * @param trackDataPoints
     * @param starttime
     * @param endtime
     * @return
     */
    public List<TrackDataEPosition> findLocationTimeArray(List<TrackDataEPosition> trackDataPoints, long starttime, long endtime) {
        // Locates exact timestamp matches in the given list, not in the stored track.
        int start = 0;
        int end = 0;
        for (int i = 0; i < trackDataPoints.size(); i++) {

            // The start index keeps the last match found before the end time stops the loop.
            if (trackDataPoints.get(i).getTimestamp() == starttime) {
                start = i;
            }

            if (trackDataPoints.get(i).getTimestamp() == endtime) {
                end = i;
                // Stops at the first point whose timestamp equals endtime.
                break;
            }
        }
        // If neither time matches, both indexes stay 0 and an empty list is returned.
        if (start > end) {
            return null;
        }

        // The result is a subList view backed by the caller's list and excludes the end point.
        return trackDataPoints.subList(start, end);
    }


    private float fallRaiseSlope() {

        // At least two rising points are needed for a slope; otherwise 0, which fallFinish treats
        // as a gentle climb.
        if (fallRaisePoints.size() < 2)
            return (float) 0;

        TrackDataEPosition firstLic = fallRaisePoints.get(0);
        TrackDataEPosition lastLic = fallRaisePoints.get(fallRaisePoints.size() - 1);

        if (firstLic == null || lastLic == null) {
            return (float) 0;
        }
        List<TrackDataEPosition> points = new ArrayList<>();
        points.add(firstLic);
        points.add(lastLic);
        //平均坡度
        return new CalculationUtil().slope(points);
    }


    /**
     * 累加上升下降总距离
     *
     * @param fallRaiseDis
     */
    private void updateFallDis(double fallRaiseDis) {

        // Non-positive drops are ignored.
        if (fallRaiseDis > 0) {
            // A stored maximum of 0 or less counts as unset, so the first positive drop always
            // replaces it.
            if (Float.valueOf(trackData.getMaxfallraisedis()) < fallRaiseDis || Float.valueOf(trackData.getMaxfallraisedis()) <= 0) {
                trackData.setMaxfallraisedis(String.valueOf(fallRaiseDis));
            }

            // The running total is kept at float precision.
            float totalraisefallDis = (float) (Float.parseFloat(trackData.getFallraisedis()) + fallRaiseDis);

            trackData.setFallraisedis(String.valueOf(totalraisefallDis));
        }
    }

    private void updateSpeed(float speed) {
        //最大速度变更
        if (speed > Float.valueOf(trackData.getMaxspeed()) && speed > 0) {
            // Only positive speeds can raise the maximum.
            trackData.setMaxspeed(String.valueOf(speed));
        }

        //最小速度变更
        if (speed > 0 && (Float.valueOf(trackData.getMinspeed()) <= 0 || speed < Float.valueOf(trackData.getMinspeed()))) {
            // A stored minimum of 0 or less counts as unset; otherwise only a smaller positive
            // speed replaces it.
            trackData.setMinspeed(String.valueOf(speed));
        }
    }


    /**
     * 更新坡度
     *
     * @param start
     * @param end
     */
    private void updateSlope(TrackDataEPosition start, TrackDataEPosition end) {

        // Both stored slopes must parse as floats before the new slope is compared.
        float maxslope = Float.parseFloat(trackData.getMaxslope());
        float minslope = Float.parseFloat(trackData.getMinslope());
        List<TrackDataEPosition> points = new ArrayList<>();
        points.add(start);
        points.add(end);
        // The slope is taken between only the two given points: the run start and its lowest
        // point.
        float slope = new CalculationUtil().slope(points);

        //最大坡度变更
        if (maxslope < slope && slope > 0) {
            // Only a positive slope larger than the stored maximum replaces it.
            trackData.setMaxslope(String.valueOf(slope));
        }

        //最小坡度变更
        if (slope > 0 && (minslope > slope || minslope <= 0)) {
            // A stored minimum of 0 or less counts as unset.
            trackData.setMinslope(String.valueOf(slope));
        }
    }


    /*缆车判断*/
    private void updateSkiLiftTimes(TrackDataEPosition point, boolean isReplay) {

        // Speed and altitude are narrowed to float for all lift comparisons.
        float speed = (float) point.getSpeed();
        float altitude = (float) point.getAltitude();


        // Points with no altitude or no speed do not touch lift state.
        if (altitude <= 0 || speed <= 0) {
            return;
        }

        // Zero references are seeded from the first valid point after each reset.
        if (keepSkiLiftFallAltitude == 0) {
            keepSkiLiftFallAltitude = altitude;
        }

        if (keepSkiLiftRaiseAltitude == 0) {
            keepSkiLiftRaiseAltitude = keepSkiLiftRaiseMinAltitude = altitude;
        }
        // The first valid point after a reset only sets the reference speed and returns.
        if (skiLiftSpeed == 0) {
            skiLiftSpeed = speed;
            return;
        }

        // Positive means the point is above the descent reference.
        float altitudeResult = altitude - keepSkiLiftFallAltitude;

        // Rising above the descent reference is tolerated for up to 10 consecutive points.
        if ((altitudeResult > 0 && skiLiftAltitudeFallTimes < 25 && skiLiftKeepAltitudeRaiseSpace <= 10) || (altitudeResult > 0 && skiLiftAltitudeFallTimes > 25 && skiLiftKeepAltitudeRaiseSpace <= 10)) {
            skiLiftKeepAltitudeRaiseSpace += 1;
        } else if (altitudeResult <= 0) {
            // A point at or below the reference clears the tolerance, and the reference follows it
            // down.
            skiLiftKeepAltitudeRaiseSpace = 0;
            keepSkiLiftFallAltitude = altitude;
        } else if (altitudeResult > 0 && skiLiftAltitudeFallTimes < 25 && skiLiftKeepAltitudeRaiseSpace > 10) {
            // More than 10 rising points before 25 descent points drop the descent tally. The
            // reference re-seeds on the next point.
            skiLiftAltitudeFallTimes = 0;
            keepSkiLiftFallAltitude = 0;
        }


        // The descent tally counts every point not above the reference.
        if (altitudeResult <= 0) {
            skiLiftAltitudeFallTimes++;
        }

        // End of a lift ride: more than 10 descent points after more than 25 steady-speed points
        // and more than 25 climbing points. This check runs in live and replay mode.
        if (skiLiftAltitudeFallTimes > 10 && keepSkiLiftTime > 25 && skiLiftAltitudeRaiseTimes > 25) {

            // The ride's start point must already be stored, because get(0) on an empty list
            // throws.
            TrackDataEPosition start = skiLiftStartEndPoints.get(0);
            double altitudeDis = 0;
            long times = 0;
            TrackDataEPosition lowlicdata = null;
            List<TrackDataEPosition> lowerArray = null;
            if (start != null) {

                // Points strictly between the ride start and this point.
                lowerArray = findLocationDataArray(start, point, "缆车");
                // The list is sorted by descending altitude, so lowlicdata is the top of the ride.
                lowlicdata = findArrayMaxAltitude(lowerArray);

                LogUtil.error("  start == " + Timers.getDataString2(start.getTimestamp()) + "   end == " + Timers.getDataString2(point.getTimestamp()));

                //垂直距离
                altitudeDis = lowlicdata.getAltitude() - start.getAltitude();
                //缆车时间
                times = lowlicdata.getTimestamp() - start.getTimestamp();


            }

            // Acceptance needs descent points at most equal to climb points, a rise of at least
            // 21, and a climb count of at least 30% of the steady-speed count. For example, with
            // keepSkiLiftTime 100 the climb count must reach 30. The timestamp span to the top
            // must also be at least 50.
            if (skiLiftAltitudeFallTimes <= skiLiftAltitudeRaiseTimes && altitudeDis >= 21 && skiLiftAltitudeRaiseTimes >= keepSkiLiftTime * 0.3 && times >= 50) {

                // The top is stored as the ride's end point.
                skiLiftStartEndPoints.add(lowlicdata);
                int skiLiftTimes = Integer.parseInt(trackData.getSkilifttimes()) + 1;
                trackData.setSkilifttimes(String.valueOf(skiLiftTimes));
                // lowerArray is still sorted by descending altitude, which SkiSkiliftData relies
                // on.
                SkiSkiliftData(lowerArray, skiLiftTimes, isReplay);


                // Plays the lift cue when a ride is accepted.
                if (!isPlaySkiFallAudio) {
                    customMediaPlayer.CustomMediaPlayer(BaseApplication.getAppContext(), R.raw.lanchenan, null);
                    customMediaPlayer.CustomMediaPlayerInit();
                }

                isPlaySkiLiftAudio = false;
                resetSkiLiftAllParameter();
                skiLiftStartEndPoints.clear();
            } else {
                // A rejected ride clears the counters but keeps the stored start point.
                resetSkiLiftAllParameter();
            }

            return;
        }


        // skiliftTimes returns false when speed is outside 1 to 6. The live path stops here for
        // that point, while replay continues.
        if (!skiliftTimes(point, isReplay)) {
            if (isReplay != true)
                return;
        }

        // In replay, the ride is evaluated at each point that gets here, and lift state is cleared
        // afterwards whatever the result.
        if (isReplay) {

            // Evaluation needs more than 25 steady-speed points and more than 25 climbing points.
            if (keepSkiLiftTime > 25 && skiLiftAltitudeRaiseTimes > 25) {
                // The ride's start point must already be stored, because get(0) on an empty list
                // throws.
                TrackDataEPosition start = skiLiftStartEndPoints.get(0);
                double altitudeDis = 0;
                long times = 0;
                TrackDataEPosition lowlicdata = null;
                List<TrackDataEPosition> lowerArray = null;
                if (start != null) {

                    lowerArray = findLocationDataArray(start, point, "缆车");
                    // An empty or null range leaves altitudeDis and times at 0, so the rejection
                    // below applies.
                    if (lowerArray != null && lowerArray.size() > 0) {
                        lowlicdata = findArrayMaxAltitude(lowerArray);

                        //垂直距离
                        altitudeDis = (float) (lowlicdata.getAltitude() - start.getAltitude());
                        //缆车时间
                        times = lowlicdata.getTimestamp() - start.getTimestamp();

                    }
                }

                // These are the acceptance limits of the live end check, inverted as rejection
                // conditions.
                if (skiLiftAltitudeFallTimes > skiLiftAltitudeRaiseTimes || skiLiftAltitudeRaiseTimes < keepSkiLiftTime * 0.3 || altitudeDis < 21 || times < 50) {
                    resetSkiLiftAllParameter();
                    skiLiftStartEndPoints.clear();
                    return;
                }

                // The ride is counted before its record is built.
                int skiLiftTimes = Integer.parseInt(trackData.getSkilifttimes()) + 1;
                trackData.setSkilifttimes(String.valueOf(skiLiftTimes));
                /*****************缆车点******************/
                trackData.setSkiliftPoints(new Gson().toJson(point));

                // SkiSkiliftData then overwrites the lift point just stored with the top point.
                skiLiftStartEndPoints.add(lowlicdata);
                SkiSkiliftData(lowerArray, skiLiftTimes, isReplay);

            }

            // The ride state and start point are cleared after every replay evaluation.
            isPlaySkiLiftAudio = false;
            resetSkiLiftAllParameter();
            skiLiftStartEndPoints.clear();
        }
    }


    /**
     * Builds the lift record from a list sorted by descending altitude; the list must be
     * non-empty.
     */
    private void SkiSkiliftData(List<TrackDataEPosition> locationDataPoints, int skiLiftTimes, boolean isReplay) {
        // findArrayMaxAltitude sorted this list by descending altitude, so startlocation is the
        // highest point of the lift and endLocation the lowest; the ride runs from the lowest to the
        // highest. The list must be non-empty.
        TrackDataEPosition startlocation = locationDataPoints.get(0);
        // The last element is the lowest point, where the ride starts.
        TrackDataEPosition endLocation = locationDataPoints.get(locationDataPoints.size() - 1);

        /*****************缆车点******************/
        trackData.setSkiliftPoints(new Gson().toJson(startlocation));

        // The start time is the lowest point's time and the end time is the highest point's time.
        updateSkiSkilift(skiLiftTimes, endLocation.getTimestamp(), startlocation.getTimestamp(), isReplay);
    }


    /**
     * Updates climb and speed tracking for one point and returns false only when its speed is
     * outside 1 to 6.
     */
    private boolean skiliftTimes(TrackDataEPosition plocation, boolean is) {
        double speed = plocation.getSpeed();
        double altitude = plocation.getAltitude();

        // Thresholds: 25 points to confirm a phase and 10 points of tolerance.
        Integer times = 25;
        Integer space = 10;
        // Speeds below 1 or above 6 change no state.
        if (speed < 1 || speed > 6) {
            return false;
        }

        // Positive means the point is below the climb reference.
        double altitudeResult = keepSkiLiftRaiseAltitude - altitude;
        // A dip counts as a drop only if it goes below the lowest climb altitude. For example,
        // with a reference of 1500 and a minimum of 1480, a point at 1490 counts as not dropping.
        if (altitudeResult > 0) {
            altitudeResult = keepSkiLiftRaiseMinAltitude - altitude;
        }

        // Drops below the minimum are tolerated for up to 10 consecutive points.
        if ((altitudeResult > 0 && skiLiftAltitudeRaiseTimes < times && skiLiftKeepAltitudeFallSpace <= space) || (altitudeResult > 0 && skiLiftAltitudeRaiseTimes > times && skiLiftKeepAltitudeFallSpace <= space)) {
            skiLiftKeepAltitudeFallSpace += 1;
        } else if (altitudeResult <= 0) {
            // The climb reference follows each non-dropping point.
            keepSkiLiftRaiseAltitude = (float) altitude;
            // A new minimum moves the ride start to this point, so the ride is measured from its
            // lowest point.
            if (altitude < keepSkiLiftRaiseMinAltitude) {
                keepSkiLiftRaiseMinAltitude = (float) altitude;
                skiLiftStartEndPoints.clear();
                skiLiftStartEndPoints.add(plocation);
            }
            // This guarantees a start point once a non-dropping point is seen.
            if (skiLiftStartEndPoints.size() < 1) {
                skiLiftStartEndPoints.add(plocation);
            }
            skiLiftKeepAltitudeFallSpace = 0;
        } else if (skiLiftKeepAltitudeFallSpace > space && skiLiftAltitudeRaiseTimes < times) {
            // More than 10 dropping points before 25 climb points abandon climb tracking and the
            // start point.
            skiLiftAltitudeRaiseTimes = 0;
            keepSkiLiftRaiseAltitude = 0;
            keepSkiLiftRaiseMinAltitude = 0;
            skiLiftKeepAltitudeFallSpace = 0;
            skiLiftStartEndPoints.clear();
        }


        // The climb tally counts every non-dropping point.
        if (altitudeResult <= 0) {
            skiLiftAltitudeRaiseTimes++;
        }


        // Speed steadiness: for example, a reference of 3.0 and a speed of 3.8 differ by 0.8,
        // which counts; 4.2 differs by 1.2, which uses tolerance.
        double speedResult = Math.abs(Math.abs(skiLiftSpeed) - Math.abs(speed));

        // Speeds off the reference by more than 1 are tolerated for up to 10 consecutive points.
        if ((speedResult > 1 && skiLiftSpeedSpace <= space && keepSkiLiftTime < times) || (speedResult > 1 && skiLiftSpeedSpace <= space && keepSkiLiftTime > times)) {
            skiLiftSpeedSpace += 1;
        } else if (speedResult < 1) {
            // A close speed becomes the new reference, so slow speed changes are followed.
            skiLiftSpeed = (float) speed;
            skiLiftSpeedSpace = 0;
        } else if (skiLiftSpeedSpace > space && keepSkiLiftTime < times) {
            // Too many off-speed points before 25 steady ones drop speed tracking. The next point
            // re-seeds the reference.
            skiLiftSpeed = 0;
            keepSkiLiftTime = 0;
            skiLiftSpeedSpace = 0;
        }

        // A difference of exactly 1 is counted as steady even though it does not update the
        // reference.
        if (speedResult <= 1 && speedResult >= 0) {
            keepSkiLiftTime++;
            // Once the lift is confirmed, the descent tally restarts, so the end check counts only
            // descent after confirmation.
            if (keepSkiLiftTime >= times && !isPlaySkiLiftAudio && skiLiftAltitudeRaiseTimes >= times) {
                skiLiftAltitudeFallTimes = 0;
                keepSkiLiftFallAltitude = 0;
                isPlaySkiLiftAudio = true;
            }
        }


        // True for every point inside the speed band.
        return true;
    }


    /*更新海拔*/
    private void updateAltitude(TrackDataEPosition point) {

        //更新最大最小海拔
        double maxaltitude = Float.valueOf(trackData.getMaxaltitude());

        // Only positive altitudes update the range.
        if (point.getAltitude() > 0) {
            if (maxaltitude < point.getAltitude()) {
                trackData.setMaxaltitude(String.valueOf(point.getAltitude()));
            }
            // A stored minimum of 0 or less counts as unset.
            if ((Float.valueOf(trackData.getMinaltitude()) > point.getAltitude()) || (Float.valueOf(trackData.getMinaltitude()) <= 0)) {
                trackData.setMinaltitude(String.valueOf(point.getAltitude()));
            }
        }
    }

    /**
     * Returns the distance between two LatLng points.
     *
     * @param start from
     * @param end   to
     * @return distance
     */
    private double ComputeDistance(TrackDataEPosition start, TrackDataEPosition end) {
        double path = 0;
        // Straight-line distance between the two coordinates from the AMap SDK, ignoring altitude.
        path += Math.abs(AMapUtils.calculateLineDistance(new LatLng(start.getLatitude(), start.getLongitude()), new LatLng(end.getLatitude(), end.getLongitude())));
        return path += 0.0;
    }


    /**
     * 重置数据
     */
    private void resetData() {


        //滑雪记录
        trackData = null;

        // Drops the record and all run and lift state, including the three point lists.
        keepSkiLiftTime = 0;

        //高度
        keepAltitude = 0;

        //滑雪时长
        keepAltitudeTime = 0;

        //滑行判断临时点数据
        keepFallRaiseLocationData = null;

        //重置滑行参数
        resetFallAllParameter();

        resetSkiLiftAllParameter();

        fallStartEndPoints.clear();
        fallRaisePoints.clear();
        skiLiftStartEndPoints.clear();

    }


    /**
     * 重置缆车所有参数
     */
    private void resetSkiLiftAllParameter() {

        // Leaves skiLiftStartEndPoints, skiLiftSpeedSpace, skiLiftKeepAltitudeFallSpace and
        // isPlaySkiLiftAudio unchanged, so callers clear the start points themselves where needed.
        skiLiftSpeed = 0;  //缆车参考速度
        keepSkiLiftTime = 0; //缆车持续时长
        skiLiftEndAltitude = 0; //结束海拔

        keepSkiLiftFallAltitude = 0; //固定海拔
        skiLiftKeepAltitudeRaiseSpace = 0; //下降过程中升高时间
        keepSkiLiftRaiseAltitude = 0; //升高固定的最大海拔
        keepSkiLiftRaiseMinAltitude = 0; //升高固定的最小海拔
        skiLiftMaxAltitude = 0; //中途海拔最大值

        skiLiftAltitudeFallTimes = 0; //下降累计时间
        skiLiftAltitudeRaiseTimes = 0; //升高累计时间
    }

    /**
     * 重置滑行所有参数
     */
    private void resetFallAllParameter() {
        // Zeroing keepAltitude makes the next point re-seed the run reference. The point lists are
        // cleared separately by callers.
        raisefallStartAltitude = 0;
        raisefallEndAltitude = 0;
        keepAltitudeTime = 0;
        keepAltitude = 0;
        keepAltitudeRaiseTime = 0;
        keepFallRaiseLocationData = null;
    }

}
