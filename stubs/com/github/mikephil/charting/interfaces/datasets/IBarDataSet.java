// Stand-in for MPAndroidChart's IBarDataSet (not served): what the bar chart reads from a set of bars.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.model.GradientColor;

import java.util.List;

public interface IBarDataSet {

    int getEntryCount();

    BarEntry getEntryForIndex(int index);

    int getColor();

    /** Null or empty when the bars are drawn in the plain colour. */
    List<GradientColor> getGradientColors();
}
