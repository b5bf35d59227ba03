package app.pdf.coroutines;

import com.github.mikephil.charting.charts.LineChart;

/**
 * Prepares the small efficiency chart of a team or player row before its data is set: a bare
 * line (no description, legend, axes, grid or border) that scrolls sideways and is never zoomed,
 * so older points are reached by dragging and a tapped point can be selected.
 */
public final class ChartSetup {
    public static void configure(LineChart chart) {
        // Drops any data left on a recycled row before the new data is set.
        chart.clear();
        chart.setDescription(null);
        chart.getLegend().setEnabled(false);
        chart.setDrawGridBackground(false);
        chart.setDrawBorders(false);
        chart.getAxisLeft().setDrawAxisLine(false);
        chart.getAxisLeft().setDrawGridLines(false);
        chart.getAxisLeft().setDrawLabels(false);
        chart.getAxisRight().setDrawAxisLine(false);
        chart.getAxisRight().setDrawGridLines(false);
        chart.getAxisRight().setDrawLabels(false);
        chart.getXAxis().setDrawAxisLine(false);
        chart.getXAxis().setDrawGridLines(false);
        chart.getXAxis().setDrawLabels(false);
        chart.setTouchEnabled(true);
        chart.setDragEnabled(true);
        // With scaling and pinch zoom off, the chart keeps one zoom level, so dragging is the only
        // way along the line.
        chart.setScaleEnabled(false);
        chart.setPinchZoom(false);
        // Clears touch tracking left from the chart's previous use.
        chart.resetTracking();
    }

    /** The players tab's name for configure: a recycled row's chart starts again from nothing. */
    public static void reset(LineChart chart) {
        configure(chart);
    }
}
