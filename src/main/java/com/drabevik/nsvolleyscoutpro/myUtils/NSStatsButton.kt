/*
 * Shows one group of seven outcome counts as a ring chart, with a total, an error count, a point
 * count and a weighted percentage. The constructor picks one of two layouts from an XML attribute,
 * finds the child views and sets up the chart. Callers then pass count arrays to updateStats. A
 * null array switches the view into a loading state, and a non-null array fills in the texts and
 * redraws the chart. updateStats also stores the sum of the counts in total, which getTot and
 * setTot read and overwrite.
 */
package com.drabevik.nsvolleyscoutpro.myUtils

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import com.github.mikephil.charting.charts.PieChart
import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.data.PieDataSet
import com.github.mikephil.charting.data.PieEntry
import com.drabevik.nsvolleyscoutpro.R
import com.drabevik.nsvolleyscoutpro.myModels.SettingScout
import app.pdf.coroutines.AppConstants
import utils.CoroutineUtils

class NSStatsButton(context: Context, attrs: AttributeSet) : LinearLayout(context, attrs) {


    lateinit var totalText : TextView
    lateinit var errorText : TextView
    lateinit var pointText : TextView
    lateinit var pieChart : PieChart
    lateinit var percentageText : TextView
    lateinit var loader : ProgressBar

    /**
     * Sum of the seven counts from the last non-null updateStats call, or the value last passed to
     * setTot, whichever came later.
     */
    var total = 0
    /**
     * Slice colours in entry order, so the point slice is green, the plus slice cyan and so on,
     * down to the blocked slice in light gray.
     */
    var colors = intArrayOf()

    init {
        colors = intArrayOf(
            AppConstants.greenColor, AppConstants.cyanColor, AppConstants.orangeColor, AppConstants.yellowColor,
            AppConstants.pinkColor, AppConstants.redColor, AppConstants.lightGrayColor
        )
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.NSStatsButton, 0, 0)

        // Reads the first attribute of the NSStatsButton styleable, which picks the layout.
        val layoutType = typedArray.getString(0)

        typedArray.recycle()

        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // Only the exact string "1" selects the team layout; a missing attribute (null) or any
        // other value falls back to the default layout.
        val layout = if(layoutType == "1") {
            inflater.inflate(R.layout.ns_stats_button_team, this, true)
        } else {
            inflater.inflate(R.layout.ns_stats_button, this, true)
        }
        totalText = layout.findViewById(R.id.stats_tot_number) as TextView
        errorText = layout.findViewById(R.id.stats_error_number) as TextView
        pointText = layout.findViewById(R.id.stats_point_number) as TextView
        pieChart = layout.findViewById(R.id.stats_pie_item_chart) as PieChart
        percentageText = layout.findViewById(R.id.stats_percentace) as TextView
        loader = layout.findViewById(R.id.itemStatsLoader) as ProgressBar


        // Hides the description, legend and entry labels and draws a 90% hole, so the chart shows
        // as a thin ring. Touch is turned off, so the chart does not react to taps.
        pieChart.description = null
        pieChart.legend.setEnabled(false)
        pieChart.setHoleRadius(90f)
        pieChart.setHoleColor(CoroutineUtils.getColor(R.color.colorWhite))
        pieChart.setDrawEntryLabels(false)
        pieChart.setExtraOffsets(-5f,-5f,-5f,-5f)
        pieChart.setTouchEnabled(false)

    }

    fun updateStats(data: IntArray?, matchSetting: SettingScout) {
        // Null data means the counts are still loading: every stat view is hidden and only the
        // progress loader is shown.
        if(data == null) {
            totalText.visibility = View.GONE
            errorText.visibility = View.GONE
            pointText.visibility = View.GONE
            pieChart.visibility = View.GONE
            percentageText.visibility = View.GONE
            loader.visibility = View.VISIBLE
        } else {
            totalText.visibility = View.VISIBLE
            errorText.visibility = View.VISIBLE
            pointText.visibility = View.VISIBLE
            pieChart.visibility = View.VISIBLE
            percentageText.visibility = View.VISIBLE
            loader.visibility = View.GONE

            // Fixed input order: index 0 is "=", 1 "-", 2 "/", 3 "!", 4 "+", 5 "#", 6 "F". The
            // array must hold at least seven values.
            val equal = data[0]
            val minus = data[1]
            val slash = data[2]
            val bang = data[3]
            val plus = data[4]
            val point = data[5]
            val blocked = data[6]
            total = equal + minus + bang + slash + plus + point + blocked

            // Weighted average of the outcomes, using the values from the scout settings
            val percentage = if (total != 0)
                (point *  matchSetting!!.value5 + plus * matchSetting.value4 +
                        slash * matchSetting.value2 + bang * matchSetting.value3 +
                        minus * matchSetting.value1 + equal * matchSetting.value0 +
                        blocked * matchSetting.value0) / total
            else 0

            // The percentage is integer-divided, so fractions are dropped. For example, counts
            // [1,0,0,0,0,2,1] with value5 = 100 and value0 = 0 give (200 + 0 + 0) / 4 = 50, shown
            // as "50%". A total of zero leaves the text empty.
            percentageText.text = if(total == 0) "" else "$percentage%"

            // The error field shows the "=" count (data[0]) and the point field shows the "#"
            // count (data[5]).
            errorText.text = equal.toString()
            pointText.text = point.toString()
            totalText.text = "Tot:$total"

            // The animation is started before the new data is set, and the chart is invalidated at
            // the end so that it redraws with that data.
            pieChart.animateXY(1000, 1000);

            // Entries are added in a different order from the input array, starting with "#" and
            // ending with "F"; this order decides which colour each slice gets.
            val entries = ArrayList<PieEntry>()
            entries.add(PieEntry(point.toFloat(), "#"))
            entries.add(PieEntry(plus.toFloat(), "+"))
            entries.add(PieEntry(bang.toFloat(), "!"))
            entries.add(PieEntry(slash.toFloat(), "/"))
            entries.add(PieEntry(minus.toFloat(), "-"))
            entries.add(PieEntry(equal.toFloat(), "="))
            entries.add(PieEntry(blocked.toFloat(), "F"))

            val dataSet = PieDataSet(entries, "")
            dataSet.setDrawValues(false)
            dataSet.setColors(*colors)

            val pieData = PieData(dataSet)

            pieChart.data = pieData

            pieChart.invalidate()
        }
    }

    /** The multi-match screen's name for updateStats. */
    fun setStats(data: IntArray?, matchSetting: SettingScout) = updateStats(data, matchSetting)

    fun getTot() : Int {
        return total
    }

    /**
     * Changes only the stored total; the texts and the chart keep what the last updateStats drew.
     */
    fun setTot(newTot: Int) {
        this.total = newTot
    }
}
