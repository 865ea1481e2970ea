// Stand-in for MPAndroidChart's Description (not served): the chart's corner caption (only its switch is kept).
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
}
