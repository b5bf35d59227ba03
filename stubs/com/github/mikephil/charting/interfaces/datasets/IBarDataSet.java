// Stand-in for MPAndroidChart's IBarDataSet (the charting library is not served here): a series
// drawn as bars.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.BarEntry;

public interface IBarDataSet extends IDataSet<BarEntry> {
}
