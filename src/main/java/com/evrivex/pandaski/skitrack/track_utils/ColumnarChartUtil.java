/*
 * Supplies X-axis label text for the bar chart by turning a 1-based bar position into the month of
 * the matching list element.
 */
package com.evrivex.pandaski.skitrack.track_utils;

import com.evrivex.pandaski.skitrack.track_bean.TrackHistoryMonthCount;
import com.github.mikephil.charting.formatter.ValueFormatter;

import java.util.List;

/**
 * 统计图自定义x值
 */
public class ColumnarChartUtil extends ValueFormatter {
	
	private List<TrackHistoryMonthCount> MonthCount;

	/**
	 * Package-private, so only classes in this package such as ColumnarChart can build it.
	 */
	ColumnarChartUtil(List<TrackHistoryMonthCount> MonthCount){
		this.MonthCount = MonthCount;
	}
	
	@Override
	public String getFormattedValue(float value) {
		try{
			// Value 1.0 reads element 0; an out-of-range position or null list throws, and the
			// catch below turns that into the label "0".
			String StrValue = String.valueOf(MonthCount.get((int) value - 1).getMonth());
	        return StrValue;
		}catch (Exception e){
			return String.valueOf(0);
		}
		
    }
}
