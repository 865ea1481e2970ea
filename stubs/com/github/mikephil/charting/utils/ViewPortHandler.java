// Stand-in for MPAndroidChart's ViewPortHandler (not served): keeps the chart's horizontal zoom factor.
package com.github.mikephil.charting.utils;

import android.graphics.Matrix;
import android.view.View;

public class ViewPortHandler {

    private final Matrix matrixTouch = new Matrix();
    private final float[] values = new float[9];

    /** Takes the new zoom matrix; a zoom below 1 is raised to 1 (the whole range fits). */
    public Matrix refresh(Matrix newMatrix, View chart, boolean invalidate) {
        matrixTouch.set(newMatrix);
        matrixTouch.getValues(values);
        if (values[Matrix.MSCALE_X] < 1f) {
            values[Matrix.MSCALE_X] = 1f;
        }
        if (values[Matrix.MSCALE_Y] < 1f) {
            values[Matrix.MSCALE_Y] = 1f;
        }
        matrixTouch.setValues(values);
        if (invalidate) {
            chart.invalidate();
        }
        newMatrix.set(matrixTouch);
        return newMatrix;
    }

    public float getScaleX() {
        matrixTouch.getValues(values);
        return values[Matrix.MSCALE_X];
    }
}
