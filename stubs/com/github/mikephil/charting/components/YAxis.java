// Stand-in for MPAndroidChart's YAxis (the charting library is not served here): a vertical axis, on
// the left or the right of a chart.
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {
}
