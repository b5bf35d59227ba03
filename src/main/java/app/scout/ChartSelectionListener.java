/*
 * Reacts to taps on the stats screen's line chart. Selecting an entry clears any label selection
 * and bar highlight, then redraws the canvas with only that point's sequence. Deselecting restores
 * the drawing of every filtered point. Both paths end with configureLineChart(false).
 */
package app.scout;

import androidx.appcompat.widget.AppCompatTextView;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.drabevik.nsvolleyscoutpro.R;
import com.drabevik.nsvolleyscoutpro.myModels.Point;
import com.drabevik.nsvolleyscoutpro.myUtils.DrawingView;

import app.binding.ScreenStatsBinding;
import utils.CoroutineUtils;

public final class ChartSelectionListener implements OnChartValueSelectedListener {
    public final StatsFragment screen;

    public ChartSelectionListener(StatsFragment screen) {
        this.screen = screen;
    }

    @Override
    public void onValueSelected(Entry e, Highlight h) {
        StatsFragment screen = this.screen;
        // A line entry selection and an extra label selection exclude each other; -1 means no
        // label is selected, and every label is painted white again.
        if (screen.selectedIndex != -1) {
            screen.selectedIndex = -1;
            for (AppCompatTextView appCompatTextView : screen.getExtraLabels$app_release()) {
                appCompatTextView.setBackgroundColor(CoroutineUtils.getColor(R.color.colorWhite));
            }
        }
        ScreenStatsBinding barBinding = this.screen.binding;
        // Drops any bar chart highlight so only the line chart selection is shown.
        barBinding.barChart.highlightValue(null);
        // The entry's x value doubles as an index into filteredPoints, so an x of 3.0 picks
        // filteredPoints.get(3); the cast truncates toward zero.
        this.screen.highlightIndex = (int) e.getX();
        ScreenStatsBinding canvasBinding = this.screen.binding;
        // The canvas is refreshed first, then the chosen point's sequence is drawn on it using the
        // screen's pointIds.
        canvasBinding.drawingView.refreshCanvas();
        ScreenStatsBinding drawingBinding = this.screen.binding;
        DrawingView drawingView = drawingBinding.drawingView;
        Object obj = this.screen.filteredPoints.get(this.screen.highlightIndex);
        drawingView.drawSequence((Point) obj, this.screen.pointIds);
        this.screen.configureLineChart(false);
    }

    @Override
    public void onNothingSelected() {
        // -1 marks that no line entry is highlighted.
        this.screen.highlightIndex = -1;
        StatsFragment screen = this.screen;
        if (screen.selectedIndex != -1) {
            screen.selectedIndex = -1;
            for (AppCompatTextView appCompatTextView : screen.getExtraLabels$app_release()) {
                appCompatTextView.setBackgroundColor(CoroutineUtils.getColor(R.color.colorWhite));
            }
        }
        this.screen.drawPoints(this.screen.filteredPoints);
        this.screen.configureLineChart(false);
    }
}
