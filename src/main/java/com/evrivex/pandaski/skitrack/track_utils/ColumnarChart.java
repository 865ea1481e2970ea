/*
 * Draws a bar chart on an MPAndroidChart BarChart from a list of TrackHistoryMonthCount entries
 * and reports taps on bars through EventBus. ColumnarChartInit clears the chart, sets appearance
 * and axes, installs a ColumnarChartUtil formatter over the same list for X labels, then calls
 * setData and invalidate. setData maps list element k to a bar at x = k + 1, so X positions are
 * 1-based. When a bar is selected, onValueSelected posts the shared MessageEvent with the Type
 * text and the selected X position.
 */
package com.evrivex.pandaski.skitrack.track_utils;

import android.content.Context;
import android.graphics.Color;

import com.evrivex.pandaski.eventbus.MessageEvent;
import com.evrivex.pandaski.skitrack.track_bean.TrackHistoryMonthCount;
import com.evrivex.pandaski.util.LogUtil;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.model.GradientColor;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * The chart, list and Type are fixed at construction; ColumnarChartInit must be called to attach
 * this object as the selection listener and to fill the chart.
 */
public class ColumnarChart implements OnChartValueSelectedListener {
	
	private Context mContext;
	private BarChart mBarChart;  //图表容器
	private List<TrackHistoryMonthCount> MonthCount;
	private String Type;
	/**
	 * One MessageEvent instance is reused for every selection, so each post mutates and resends
	 * the same object; a subscriber that keeps it will see its fields change on the next tap.
	 */
	private MessageEvent event = new MessageEvent();
	
	public ColumnarChart(Context mContext, BarChart mBarChart, List<TrackHistoryMonthCount> MonthCount, String Type) {
		this.mContext = mContext;
		this.mBarChart = mBarChart;
		this.MonthCount = MonthCount;
		this.Type = Type;
	}
	
	/**
	 * 初始化统计图
	 */
	public void ColumnarChartInit() {
		
		mBarChart.clear(); //清除所有数据,但是必须要重新添加DataSet才能重新显示图形，否则会提示需要 DataSet 的错误
		
		//设置事件
		mBarChart.setOnChartValueSelectedListener(this);

		// 隐藏阴影
		mBarChart.setDrawBarShadow(false);

		mBarChart.setDrawValueAboveBar(true);

		mBarChart.getDescription().setEnabled(false);

		// 设置最多显示数值的数量
		mBarChart.setMaxVisibleValueCount(60);

		// 禁止双指放大缩放
		mBarChart.setPinchZoom(false);

		// 禁止绘制背景
		mBarChart.setDrawGridBackground(false);

		// 禁止缩放
		mBarChart.setScaleEnabled(false);
		
		// 隐藏图例
		mBarChart.getLegend().setEnabled(false);

		// 不绘制边框
		mBarChart.setDrawBorders(false);

		// 显示数据时的动画
		mBarChart.animateXY(1500, 1500);

		// Calls size() on the list, so a null list throws here before any data is set.
		LogUtil.error("MonthCount == " + MonthCount.size());
		// The formatter holds the same list reference as this class, so labels and bars read the
		// same elements by the same 1-based mapping.
		ColumnarChartUtil chartUtil = new ColumnarChartUtil(MonthCount);
		
		XAxis xAxis = mBarChart.getXAxis();
		xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);  // 设置X的位置 底部
		xAxis.setValueFormatter(chartUtil);  // 自定义X轴标识
		xAxis.setDrawGridLines(true);  // 绘制网格线
		xAxis.setDrawAxisLine(false);  // 不绘制轴线
		// A granularity of 1 keeps labels on whole X values, which match the integer X positions
		// set in setData.
		xAxis.setGranularity(1f);	 //标签最小间隔
		xAxis.setLabelCount(5);
		// 设置网格颜色
		xAxis.setGridColor(Color.argb(40, 255, 255, 255));
		YAxis leftAxis = mBarChart.getAxisLeft();
		
		// 隐藏左侧Y轴
		leftAxis.setEnabled(false);
		// Fixing the Y minimum at 0 makes bars rise from zero even when every value is large.
		leftAxis.setAxisMinimum(0f);

		mBarChart.getAxisRight().setEnabled(false);  //禁用掉右侧Y轴数值
		
		//发送数据
		setData(MonthCount.size());
		// 最多同时显示5个柱
		mBarChart.setVisibleXRangeMaximum(5);
		// 更新数据
		mBarChart.invalidate();
	}

	@Override
	public void onValueSelected(Entry e, Highlight h) {
		
		// Returns early on a null entry so nothing is posted.
		if(e == null){
			return;
		}
		
		// Only these three literal Type strings post an event; any other Type falls through, logs,
		// and posts nothing.
		switch (Type){
			case "数据统计（月）":
				event.setMessage(Type);
				// h.getX() is the bar's 1-based X position, so the first bar posts 1, and a
				// subscriber indexing the list must subtract 1.
				event.setPosition((int) h.getX());
				EventBus.getDefault().post(event);
				break;
			case "数据统计（周）":
				event.setMessage(Type);
				event.setPosition((int) h.getX());
				EventBus.getDefault().post(event);
				break;
			case "数据统计（日）":
				event.setMessage(Type);
				event.setPosition((int) h.getX());
				EventBus.getDefault().post(event);
				break;
		}
		
		LogUtil.error("选中了");
	}

	@Override
	public void onNothingSelected() {  //未选中
		LogUtil.error("未选中了");
	}

	/**
	 * 发送数据
	 * @param count 柱的数量
	 */
	public void setData(int count) {
		ArrayList<BarEntry> values = new ArrayList<>();

		// Loops X from 1 to count with k = i - 1 as the list index; for count 3 this makes bars at
		// x 1, 2, 3 from elements 0, 1, 2.
		for (float i = 1; i < count + 1; i++) {
			int k = (int) i - 1;
			// getNum() must be numeric text; a null or non-numeric value throws and aborts the
			// whole chart setup.
			float val = Float.parseFloat(MonthCount.get(k).getNum());
			values.add(new BarEntry(i, val));
		}

		BarDataSet set1;

		// 判断图表中原来是否有数据
		if (mBarChart.getData() != null &&
				((BarData) mBarChart.getData()).getDataSetCount() > 0) {

			// 获取数据1
			set1 = (BarDataSet) ((BarData) mBarChart.getData()).getDataSetByIndex(0);
			set1.setValues(values);

			// 刷新数据
			((BarData) mBarChart.getData()).notifyDataChanged();
			mBarChart.notifyDataSetChanged();
		} else {
			// 创建 BarDataSet
			set1 = new BarDataSet(values, "");

			set1.setDrawValues(false);  //禁止绘制图表的值

			set1.setDrawIcons(false);

			//设置柱状图颜色渐变
			int startColor1 = Color.argb(0xff, 0x00, 0x24, 0x53);
			int endColor1 = Color.argb(0xff, 0x00, 0x2d, 0x72);
			List<GradientColor> gradientColors = new ArrayList<>();
			GradientColor gradientColor1 = new GradientColor(startColor1,endColor1);
			gradientColors.add(gradientColor1);
			set1.setGradientColors(gradientColors);

			ArrayList<IBarDataSet> dataSets = new ArrayList<>();
			dataSets.add(set1);

			//创建 BarData
			BarData data = new BarData(dataSets);
			data.setValueTextSize(10f);
			
			//设置柱状图粗细度
			switch (count){
				case 1:
					data.setBarWidth(0.05f);
					break;
				case 2:
					data.setBarWidth(0.1f);
					break;
				case 3:
					data.setBarWidth(0.15f);
					break;
				case 4:
					data.setBarWidth(0.20f);
					break;
				default:
					data.setBarWidth(0.25f);  //柱状图粗细度
					break;
			}
			
			//发送数据
			mBarChart.setData(data);

		}
	}

		
}
