package app.charts

import android.util.SparseArray
import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.formatter.IAxisValueFormatter

/** Labels an x axis by position: the label stored under the whole x, "" where none is stored. */
class IndexAxisFormatter(private val labels: SparseArray<String>) : IAxisValueFormatter {
    /**
     * toInt truncates toward zero, so x 2.7 reads the label at 2 and x -0.5 the one at 0.
     */
    override fun getFormattedValue(value: Float, axis: AxisBase?): String = labels.get(value.toInt(), "")
}
