// Stand-in for MPAndroidChart's PieDataSet (the charting library is not served here): the slices
// of a pie.
package com.github.mikephil.charting.data;

import java.util.List;

public class PieDataSet extends BaseDataSet<PieEntry> {
    public PieDataSet(List<PieEntry> entries, String label) {
        super(entries, label);
    }
}
