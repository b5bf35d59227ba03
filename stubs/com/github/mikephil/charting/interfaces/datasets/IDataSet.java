// Stand-in for MPAndroidChart's IDataSet (the charting library is not served here): what a chart
// reads from one series of entries to draw it.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.IValueFormatter;

public interface IDataSet<T extends Entry> {
    String getLabel();

    int getEntryCount();

    T getEntryForIndex(int index);

    int getColor(int index);

    int getValueTextColor(int index);

    float getValueTextSize();

    IValueFormatter getValueFormatter();

    boolean isDrawValuesEnabled();

    void setValueTextColor(int color);

    void setValueTextSize(float size);

    void setValueFormatter(IValueFormatter formatter);
}
