/*
 * A bar chart subclass that configures itself from one colour, a list of entries and x-axis labels
 * in a single setBarDataSet call. That call builds one data set, installs a DayAxisValueFormatter
 * over the labels, then either narrows the bars or widens the viewport depending on thisMax. It
 * finally applies the interaction and axis styling. Zooming is switched off, so the horizontal
 * scale set here is what the user pans across.
 */
package com.evrivex.pandaski.skitrack.track_utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Matrix;
import android.util.AttributeSet;

import com.evrivex.pandaski.skitrack.track_view.DayAxisValueFormatter;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;

import java.util.List;

public class MBarChart extends BarChart {
    //每个数据点对应的横向缩放比例
    private float scalePercent = 0.1f;
    public MBarChart(Context context) {
        super(context);
    }

    public MBarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MBarChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Runs after setData in setBarDataSet. It starts both Y axes at zero, keeps only the left axis
     * visible, gives X labels one-unit granularity and a -60 degree rotation, and hides the
     * description.
     */
    private void initSetting() {
        mXAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        mXAxis.setGranularity(1f);
        mXAxis.setLabelCount(7);
        mXAxis.setTextSize(8f);
        mXAxis.setLabelRotationAngle(-60f);
        mAxisLeft.setAxisMinimum(0f);
        mAxisRight.setAxisMinimum(0f);
        mAxisRight.enableGridDashedLine(10f, 10f, 10f);
        mXAxis.setDrawAxisLine(true);
        mXAxis.setDrawGridLines(false);
        mXAxis.setGridColor(Color.TRANSPARENT);
        mAxisRight.setDrawAxisLine(false); //右边的Y轴线关闭
        mAxisLeft.setDrawGridLines(false);//左边Y轴网格线关闭
        mAxisRight.setDrawGridLines(false);//右边Y轴网格线关闭

        mAxisRight.setEnabled(false);
        //图例
        mLegend.setForm(Legend.LegendForm.LINE);
        // Together with the zero form size and line width set on the data set, this leaves the
        // legend drawing nothing visible.
        mLegend.setTextSize(0f);
        mLegend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.LEFT);
        mLegend.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        mLegend.setDrawInside(false);
        //表格描述
        mDescription.setEnabled(false);
        //设置描述
        setDescription(mDescription);
    }

    public void setBarDataSet(int color, int thisMax, List<BarEntry> barEntries, String[] label){
        BarDataSet barDataSet = new BarDataSet(barEntries, "");
        barDataSet.setColor(color);//设置bar颜色
        barDataSet.setFormLineWidth(0f);
        barDataSet.setFormSize(0f);
        barDataSet.setDrawValues(false);//柱形顶上的值不显示
        final BarData barData = new BarData(barDataSet);
        barData.setValueTextSize(10f);//柱形图上数值字体大小
        DayAxisValueFormatter formatter = new DayAxisValueFormatter(label,0);
        mXAxis.setValueFormatter(formatter);
        // Below ten the bar width is thisMax/10, so thisMax 4 gives bars 0.4 of a unit wide. From
        // ten upward the bars keep the default width and the viewport is zoomed instead.
        if (thisMax < 10){
            barData.setBarWidth((float) thisMax /10);//限制bar宽度
            setData(barData);
        }else {
            setData(barData);
            // For example, thisMax 30 scales X by 3, so about a third of the bars fit on screen
            // and the rest are reached by panning.
            setChartData(thisMax);
        }
        setChartEffect();
        initSetting();
    }

    private void setChartEffect() {
        setScaleXEnabled(false);//X轴不能缩放,可以平移
        setScaleYEnabled(false);
        // This turns off scaling on both axes, so the matrix from setChartData is the only
        // horizontal scale the chart gets.
        setScaleEnabled(false);
        setBackgroundColor(Color.WHITE);
        setDrawGridBackground(false);
        setDrawBorders(false);//不显示边框
        setDrawBarShadow(false);
        setHighlightFullBarEnabled(false);
        setDrawBarShadow(false);
    }

    private void setChartData(int max){
        /**
         * 按数据量横向缩放视图
         * scaleNum 缩放比例
         * 只针对宽度
         */
        Matrix matrix = new Matrix();
        // Only X is multiplied. This path runs only for max of 10 or more, so the factor is at
        // least 1 (10 gives 1.0).
        matrix.postScale(scaleNum(max), 1f);
        //刷新view
        getViewPortHandler().refresh(matrix,this, false);
    }

    private float scaleNum(int max){
        return max * scalePercent;
    }
}
