/*
 * Serializable season-wide totals, the type of TrackHistoryBean's skiSeasonsummary field. Distance
 * is a double and the day count an int, so an unset bean reads 0.0 and 0 rather than null. The
 * speed, slope and times strings stay null until they are set.
 */
package com.evrivex.pandaski.skitrack.track_bean;

import java.io.Serializable;

public class TrackHistorySkiSeasonsummary implements Serializable {

    /**
     * Being a primitive double, this field can hold no null, so a missing total becomes 0.0 after
     * deserialization.
     */
    private   double allskidistance;
   private  int daynum;
  private   String maxspeed;
 private   String maxsplope;

  private   String times;

    public int getDaynum() {
        return daynum;
    }

    public void setDaynum(int daynum) {
        this.daynum = daynum;
    }

    public String getMaxspeed() {
        return maxspeed;
    }

    public void setMaxspeed(String maxspeed) {
        this.maxspeed = maxspeed;
    }

    public String getMaxsplope() {
        return maxsplope;
    }

    public void setMaxsplope(String maxsplope) {
        this.maxsplope = maxsplope;
    }

    public String getTimes() {
        return times;
    }

    public void setTimes(String times) {
        this.times = times;
    }

    public double getAllskidistance() {
        return allskidistance;
    }

    public void setAllskidistance(double allskidistance) {
        this.allskidistance = allskidistance;
    }
}
