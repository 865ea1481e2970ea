/*
 * Declares a single callback that receives a boolean status together with a date string.
 */
package com.evrivex.pandaski.skitrack.track_ui.trackHistory.customInterface;

public interface HistoryInterface {
    void IsUpDate(boolean Status, String date);
}
