package com.evrivex.pandaski.skitrack.track_view;

import com.github.mikephil.charting.formatter.ValueFormatter;

/**
 * X-axis labels from an array: axis value start shows labels[0], start + 1 labels[1], and so on.
 * Values outside the array show nothing.
 */
public class DayAxisValueFormatter extends ValueFormatter {
    private final String[] labels;
    private final int start;

    public DayAxisValueFormatter(String[] labels, int start) {
        this.labels = labels;
        this.start = start;
    }

    @Override
    public String getFormattedValue(float value) {
        int index = Math.round(value) - start;
        if (labels == null || index < 0 || index >= labels.length || labels[index] == null) {
            return "";
        }
        return labels[index];
    }
}
