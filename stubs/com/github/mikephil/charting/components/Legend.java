// Stand-in for MPAndroidChart's Legend (the charting library is not served here): the chart's
// legend, drawn as one coloured mark and label per data set while enabled.
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
}
