// Stand-in for MPAndroidChart's BarDataSet (not served): a labelled list of bars with their colour or gradient.
package com.github.mikephil.charting.data;

import android.graphics.Color;

import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.model.GradientColor;

import java.util.ArrayList;
import java.util.List;

public class BarDataSet implements IBarDataSet {

    private List<BarEntry> values;
    private final String label;
    private int color = Color.rgb(140, 234, 255);
    private List<GradientColor> gradientColors;
    private boolean drawValues = true;
    private boolean drawIcons = true;
    // Legend form settings; the stand-in draws no legend.
    private float formSize = Float.NaN;
    private float formLineWidth = Float.NaN;

    public BarDataSet(List<BarEntry> values, String label) {
        this.values = values == null ? new ArrayList<BarEntry>() : values;
        this.label = label;
    }

    public void setValues(List<BarEntry> values) {
        this.values = values == null ? new ArrayList<BarEntry>() : values;
    }

    public String getLabel() {
        return label;
    }

    public void setColor(int color) {
        this.color = color;
        // Dropping the gradients here goes beyond MPAndroidChart, whose setColor only replaces the
        // colour list and leaves any gradient colours in place.
        this.gradientColors = null;
    }

    public void setGradientColors(List<GradientColor> gradientColors) {
        this.gradientColors = gradientColors;
    }

    public void setDrawValues(boolean enabled) {
        this.drawValues = enabled;
    }

    public void setDrawIcons(boolean enabled) {
        this.drawIcons = enabled;
    }

    public void setFormSize(float formSize) {
        this.formSize = formSize;
    }

    public void setFormLineWidth(float formLineWidth) {
        this.formLineWidth = formLineWidth;
    }

    @Override
    public int getEntryCount() {
        return values.size();
    }

    @Override
    public BarEntry getEntryForIndex(int index) {
        return values.get(index);
    }

    @Override
    public int getColor() {
        return color;
    }

    @Override
    public List<GradientColor> getGradientColors() {
        return gradientColors;
    }
}
