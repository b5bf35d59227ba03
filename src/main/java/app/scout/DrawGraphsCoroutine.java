/*
 * Applies chart data prepared elsewhere to the stats screen. It builds a line chart from the
 * entries with per-point colors and labels. In line chart mode it also builds a bar chart of seven
 * counts and fills the screen's button, set and rotation value panels. The constructor only
 * captures the inputs; create builds a fresh instance for each run and invoke starts it at once.
 * When the screen has no binding nothing is drawn and null is returned; otherwise ready is set to
 * true after either branch.
 */
package app.scout;

import kotlin.ResultKt;
import android.util.SparseArray;
import android.widget.TextView;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.BaseDataSet;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.drabevik.nsvolleyscoutpro.R;

import java.util.ArrayList;

import app.binding.ScreenStatsBinding;
import app.charts.IndexAxisFormatter;
import app.pdf.coroutines.IntegerValueFormatter;
import utils.CoroutineUtils;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "com.drabevik.nsvolleyscoutpro.myScreens.ScreenDataTrajectories$drawGraphs$2", f = "ScreenDataTrajectories.kt", l = {}, m = "invokeSuspend")
public final class DrawGraphsCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final StatsFragment screen;
    public final ArrayList<Entry> entries;
    // Ranges passed unchanged to applyExtraButtonValues in both branches.
    public final ArrayList<int[]> rangeList;
    public final ArrayList<Integer> circleColors;
    public final ArrayList<Integer> colors;
    // Data sets supplied by the caller; the new line set is appended to this same list, so it is
    // changed in place.
    public final ArrayList<ILineDataSet> dataSets;
    // Per-category totals for the bar chart, read by index 0 through 6, so the list must hold at
    // least seven values.
    public final ArrayList<Integer> counts;
    // Used by SparseLabelFormatter to produce the value labels drawn on the line chart.
    public final SparseArray<String> labels;

    public DrawGraphsCoroutine(StatsFragment screen, ArrayList<Entry> arrayList, ArrayList<int[]> arrayList2, ArrayList<Integer> arrayList3, ArrayList<Integer> arrayList4, ArrayList<ILineDataSet> arrayList5, ArrayList<Integer> arrayList6, SparseArray<String> sparseArray, Continuation<? super DrawGraphsCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.screen = screen;
        this.entries = arrayList;
        this.rangeList = arrayList2;
        this.circleColors = arrayList3;
        this.colors = arrayList4;
        this.dataSets = arrayList5;
        this.counts = arrayList6;
        this.labels = sparseArray;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> completion) {
        // Each run gets a fresh instance holding the same captured references plus the given
        // completion; the lists are passed along, not copied.
        return (Continuation<Unit>) (Continuation) new DrawGraphsCoroutine(this.screen, this.entries, this.rangeList, this.circleColors, this.colors, this.dataSets, this.counts, this.labels, (Continuation) completion);
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        // Creates the coroutine and runs its body at once with Unit; the first argument goes to
        // create, which does not use it.
        return ((DrawGraphsCoroutine) (Continuation) create(p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows if the coroutine was resumed with a failure instead of a value.
        ResultKt.throwOnFailure(obj);
        StatsFragment screen = this.screen;
        ScreenStatsBinding binding = screen.binding;
        Unit result = null;
        // Without a binding nothing is touched, ready keeps its value and the method returns null.
        if (binding != null) {
            // With no entries the four panels are still filled, and both charts and the canvas are
            // cleared, so old data does not stay on screen.
            if (this.entries.size() == 0) {
                StatsFragment.applyExtraButtonValues(screen, this.rangeList);
                StatsFragment.applyButtonValues(screen, screen.bottomValues);
                StatsFragment.applySetBoxValues(screen, screen.topValues);
                StatsFragment.applyRotationBoxValues(screen, screen.midValues);
                screen.binding.lineChart.clear();
                screen.binding.barChart.clear();
                screen.binding.drawingView.refreshCanvas();
            } else {
                // The extra labels are repainted only while a line entry is highlighted. With
                // three labels and selectedIndex 1, label 1 gets the highlight color and labels 0
                // and 2 turn white.
                if (screen.highlightIndex != -1) {
                    int lastIndex = screen.getExtraLabels$app_release().size() - 1;
                    if (lastIndex >= 0) {
                        int index = 0;
                        while (true) {
                            int next = index + 1;
                            TextView label;
                            int colorRes;
                            // the label of the selected index is highlighted, the others are reset
                            if (index == screen.selectedIndex) {
                                label = screen.getExtraLabels$app_release().get(index);
                                colorRes = R.color.gialloIntenso;
                            } else {
                                label = screen.getExtraLabels$app_release().get(index);
                                colorRes = R.color.colorWhite;
                            }
                            label.setBackgroundColor(CoroutineUtils.getColor(colorRes));
                            // Stops after lastIndex, so each label from 0 through size - 1 is
                            // visited once.
                            if (next > lastIndex) {
                                break;
                            }
                            index = next;
                        }
                    }
                }

                // The player id serves as the data set's label.
                LineDataSet dataSet = new LineDataSet(this.entries, screen.playerId);
                dataSet.setDrawCircleHole(false);
                dataSet.setLineWidth(2.0F);
                dataSet.setCircleRadius(3.0F);
                dataSet.setValueTextSize(8.0F);
                dataSet.setValueFormatter(new SparseLabelFormatter(this.labels));
                dataSet.setCircleColors(this.circleColors);
                dataSet.setColors(this.colors);
                // Appended to the caller's list, so the chart shows any sets already in it plus
                // this one.
                this.dataSets.add(dataSet);
                LineData lineData = new LineData(this.dataSets);
                screen.binding.lineChart.setData(lineData);
                screen.binding.lineChart.getData().setHighlightEnabled(true);
                screen.binding.lineChart.getData().setValueTextColor(CoroutineUtils.getColor(R.color.colorBlack));
                // A new selection listener on each run, tied to this screen, so line taps drive
                // highlighting and redrawing.
                screen.binding.lineChart.setOnChartValueSelectedListener(new ChartSelectionListener(screen));
                // Fitting and the entry animation run only in line chart mode; otherwise the data
                // is set and the chart just invalidated.
                if (screen.isLineChart) {
                    screen.binding.lineChart.fitScreen();
                    screen.binding.lineChart.animateXY(500, 700);
                }

                screen.binding.lineChart.invalidate();
                // The bar chart and the value panels are refreshed only in line chart mode; in the
                // other mode this branch leaves them as they were.
                if (screen.isLineChart) {
                    if (screen.binding != null) {
                        // Fixed offsets of 10 on the sides and 50 above and below. The chart draws
                        // no grid, borders, legend or y labels, only x labels at the bottom.
                        screen.binding.barChart.setViewPortOffsets(10.0F, 50.0F, 10.0F, 50.0F);
                        screen.binding.barChart.setDrawValueAboveBar(true);
                        screen.binding.barChart.setDrawGridBackground(false);
                        screen.binding.barChart.setDrawBorders(false);
                        screen.binding.barChart.setDescription(null);
                        screen.binding.barChart.getAxisLeft().setDrawAxisLine(false);
                        screen.binding.barChart.getAxisLeft().setDrawGridLines(false);
                        screen.binding.barChart.getAxisRight().setDrawAxisLine(false);
                        screen.binding.barChart.getAxisRight().setDrawGridLines(false);
                        screen.binding.barChart.getXAxis().setDrawAxisLine(false);
                        screen.binding.barChart.getXAxis().setDrawGridLines(false);
                        screen.binding.barChart.getLegend().setEnabled(false);
                        screen.binding.barChart.getAxisLeft().setDrawLabels(false);
                        screen.binding.barChart.getAxisRight().setDrawLabels(false);
                        screen.binding.barChart.getXAxis().setDrawLabels(true);
                        screen.binding.barChart.getXAxis().setTextColor(CoroutineUtils.getColor(R.color.colorBlack));
                        screen.binding.barChart.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM);
                        screen.binding.barChart.getAxisLeft().setAxisMinimum(0.0F);
                        AxisBase axisLeft = screen.binding.barChart.getAxisLeft();
                        // The y range runs from 0 to the largest count, found by a scan that
                        // starts at 0. Counts of 2, 5, 0, 1, 3, 0, 4 give a maximum of 5, and
                        // all-zero counts give a range of 0 to 0.
                        int max = 0;
                        for (Integer count : this.counts) {
                            if (count.intValue() > max) {
                                max = count;
                            }
                        }
                        axisLeft.setAxisMaximum(max);
                        screen.binding.barChart.setFitBars(true);
                        screen.binding.barChart.setTouchEnabled(true);
                        screen.binding.barChart.setDragEnabled(false);
                        screen.binding.barChart.setScaleEnabled(false);
                        screen.binding.barChart.setPinchZoom(true);
                        // Seven one-character labels for x positions 0 through 6, turned into axis
                        // text by IndexAxisFormatter.
                        SparseArray values = new SparseArray<>();
                        values.put(0, "F");
                        values.put(1, "=");
                        values.put(2, "-");
                        values.put(3, "/");
                        values.put(4, "!");
                        values.put(5, "+");
                        values.put(6, "#");
                        screen.binding.barChart.getXAxis().setLabelCount(6);
                        screen.binding.barChart.getXAxis().setValueFormatter(new IndexAxisFormatter(values));
                        ArrayList<BarEntry> barEntries = new ArrayList<>();
                        // One bar per position 0 through 6, each as tall as the matching count; a
                        // counts list shorter than seven throws here.
                        barEntries.add(new BarEntry(0.0F, this.counts.get(0).intValue()));
                        barEntries.add(new BarEntry(1.0F, this.counts.get(1).intValue()));
                        barEntries.add(new BarEntry(2.0F, this.counts.get(2).intValue()));
                        barEntries.add(new BarEntry(3.0F, this.counts.get(3).intValue()));
                        barEntries.add(new BarEntry(4.0F, this.counts.get(4).intValue()));
                        barEntries.add(new BarEntry(5.0F, this.counts.get(5).intValue()));
                        barEntries.add(new BarEntry(6.0F, this.counts.get(6).intValue()));
                        BaseDataSet<BarEntry> barDataSet = new BarDataSet(barEntries, "");
                        // Bar colors come from the screen's settingNumbers list.
                        barDataSet.setColors(screen.settingNumbers);
                        barDataSet.setValueTextColor(CoroutineUtils.getColor(R.color.colorBlack));
                        ArrayList barDataSets = new ArrayList<>();
                        barDataSets.add(barDataSet);
                        BarData barData = new BarData(barDataSets);
                        // Bar values are shown as integers. A width of 0.8 on unit spacing leaves
                        // a gap of 0.2 between neighbouring bars.
                        barData.setValueFormatter(new IntegerValueFormatter());
                        barData.setValueTextSize(8.0F);
                        barData.setBarWidth(0.8F);
                        screen.binding.barChart.setData(barData);
                        screen.binding.barChart.getData().setHighlightEnabled(true);
                        // Bar taps go to a separate listener from the line chart's.
                        screen.binding.barChart.setOnChartValueSelectedListener(new ChartValueSelectedListener(screen));
                        screen.binding.barChart.invalidate();
                        screen.binding.barChart.animateXY(0, 700);
                    }
                    // Here the panels are filled after the charts, and the empty branch fills them
                    // before clearing; both branches set the same four panels.
                    StatsFragment.applyExtraButtonValues(screen, this.rangeList);
                    StatsFragment.applySetBoxValues(screen, screen.topValues);
                    StatsFragment.applyRotationBoxValues(screen, screen.midValues);
                    StatsFragment.applyButtonValues(screen, screen.bottomValues);
                }
            }
            // Marks the screen as drawn for both the empty and the filled case.
            screen.ready = true;
            result = Unit.INSTANCE;
        }
        return result;
    }
}
