// Stand-in for MPAndroidChart's BarLineChartBase (the charting library is not served here): a chart
// on x and y axes, of which a window of the x range can be shown and dragged along.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;

public abstract class BarLineChartBase<T extends ChartData<? extends IDataSet<? extends Entry>>> extends Chart<T> {
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private boolean drawGridBackground = true;
    private boolean drawBorders;
    private boolean dragEnabled = true;
    private boolean scaleXEnabled = true;
    private boolean scaleYEnabled = true;
    private boolean pinchZoom;
    private float visibleXRangeMaximum = Float.MAX_VALUE;
    private float windowStartX = Float.NaN;
    private float lastDragX = Float.NaN;

    public BarLineChartBase(Context context) {
        super(context);
        setViewPortOffsets(15f, 15f, 15f, 15f);
    }

    public BarLineChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setViewPortOffsets(15f, 15f, 15f, 15f);
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    /**
     * In this stub only the left axis sets the y range and grid lines, and no y axis draws labels
     * or a line; MPAndroidChart draws both y axes by default.
     */
    public YAxis getAxisRight() {
        return axisRight;
    }

    /**
     * Here the offsets are only passed on as extra offsets, and both constructors set 15 on each
     * side; in MPAndroidChart this call fixes the content area and turns off its automatic offset
     * calculation, which is otherwise on.
     */
    public void setViewPortOffsets(float left, float top, float right, float bottom) {
        setExtraOffsets(left, top, right, bottom);
    }

    public void setDrawGridBackground(boolean enabled) {
        drawGridBackground = enabled;
    }

    public void setDrawBorders(boolean enabled) {
        drawBorders = enabled;
    }

    public boolean isDragEnabled() {
        return dragEnabled;
    }

    public void setDragEnabled(boolean enabled) {
        dragEnabled = enabled;
    }

    /**
     * The scale and pinch-zoom flags are only stored, because this stub has no zoom gesture; in
     * MPAndroidChart, pinching scales the chart while these flags are on.
     */
    public void setScaleEnabled(boolean enabled) {
        scaleXEnabled = enabled;
        scaleYEnabled = enabled;
    }

    public void setScaleXEnabled(boolean enabled) {
        scaleXEnabled = enabled;
    }

    public void setScaleYEnabled(boolean enabled) {
        scaleYEnabled = enabled;
    }

    public void setPinchZoom(boolean enabled) {
        pinchZoom = enabled;
    }

    /** At most this much of the x range is shown at once; the rest is reached by dragging. */
    public void setVisibleXRangeMaximum(float range) {
        visibleXRangeMaximum = range;
        invalidate();
    }

    /** Shows the window of the x range that starts at x. */
    public void moveViewToX(float x) {
        windowStartX = x;
        invalidate();
    }

    /** Shows the whole x range again. */
    public void fitScreen() {
        visibleXRangeMaximum = Float.MAX_VALUE;
        windowStartX = Float.NaN;
        invalidate();
    }

    /** Forgets a drag in progress. */
    public void resetTracking() {
        lastDragX = Float.NaN;
    }

    /** The x range of the data; a bar chart widens it by half a bar on each side. */
    protected float lowestX() {
        return data.getXMin();
    }

    protected float highestX() {
        return data.getXMax();
    }

    protected float windowLow() {
        float span = Math.min(visibleXRangeMaximum, highestX() - lowestX());
        float start = Float.isNaN(windowStartX) ? lowestX() : windowStartX;
        return Math.max(lowestX(), Math.min(start, highestX() - span));
    }

    protected float windowHigh() {
        return windowLow() + Math.min(visibleXRangeMaximum, highestX() - lowestX());
    }

    protected float pixelX(float x) {
        RectF content = content();
        float span = windowHigh() - windowLow();
        return span <= 0 ? content.centerX() : content.left + (x - windowLow()) / span * content.width();
    }

    protected float pixelY(float y) {
        RectF content = content();
        float low = Float.isNaN(axisLeft.getAxisMinimum()) ? data.getYMin() : axisLeft.getAxisMinimum();
        float high = Float.isNaN(axisLeft.getAxisMaximum()) ? data.getYMax() : axisLeft.getAxisMaximum();
        if (high <= low) {
            high = low + 1f;
        }
        return content.bottom - (y - low) / (high - low) * content.height();
    }

    @Override
    protected void drawData(Canvas canvas) {
        RectF content = content();
        if (drawGridBackground) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(0xFFF0F0F0);
            canvas.drawRect(content, paint);
        }
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(1f);
        paint.setColor(Color.GRAY);
        if (drawBorders) {
            canvas.drawRect(content, paint);
        }
        if (axisLeft.isEnabled() && axisLeft.isDrawGridLinesEnabled()) {
            for (int i = 0; i <= axisLeft.getLabelCount(); i++) {
                float y = content.top + content.height() * i / Math.max(1, axisLeft.getLabelCount());
                canvas.drawLine(content.left, y, content.right, y, paint);
            }
        }
        if (xAxis.isEnabled() && xAxis.isDrawAxisLineEnabled()) {
            float y = xAxis.getPosition() == XAxis.XAxisPosition.BOTTOM ? content.bottom : content.top;
            canvas.drawLine(content.left, y, content.right, y, paint);
        }
        paint.setStyle(Paint.Style.FILL);
        int save = canvas.save();
        canvas.clipRect(0, content.top - dp(20), getWidth(), content.bottom + dp(20));
        drawSeries(canvas);
        if (xAxis.isEnabled() && xAxis.isDrawLabelsEnabled()) {
            drawXLabels(canvas);
        }
        canvas.restoreToCount(save);
    }

    /** One label under (or over) each x of the first data set that lies in the window. */
    private void drawXLabels(Canvas canvas) {
        RectF content = content();
        paint.setColor(xAxis.getTextColor());
        paint.setTextSize(dp(10));
        paint.setTextAlign(Paint.Align.CENTER);
        float y = xAxis.getPosition() == XAxis.XAxisPosition.BOTTOM ? content.bottom + dp(12) : content.top - dp(4);
        IDataSet<? extends Entry> set = data.getDataSetByIndex(0);
        for (int i = 0; i < set.getEntryCount(); i++) {
            float x = set.getEntryForIndex(i).getX();
            if (x >= windowLow() && x <= windowHigh()) {
                String label = xAxis.getValueFormatter().getFormattedValue(x, xAxis);
                if (label != null) {
                    canvas.drawText(label, pixelX(x), y, paint);
                }
            }
        }
    }

    protected void drawValue(Canvas canvas, IDataSet<? extends Entry> set, int dataSetIndex, int index,
                             float x, float y) {
        if (!set.isDrawValuesEnabled()) {
            return;
        }
        Entry entry = set.getEntryForIndex(index);
        IValueFormatter formatter = set.getValueFormatter();
        String text = formatter != null
                ? formatter.getFormattedValue(entry.getY(), entry, dataSetIndex, viewPortHandler)
                : String.valueOf(entry.getY());
        if (text != null) {
            paint.setColor(set.getValueTextColor(index));
            paint.setTextSize(dp(set.getValueTextSize()));
            paint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(text, x, y, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean windowed = visibleXRangeMaximum < highestOrZero() - lowestOrZero();
        if (dragEnabled && windowed && event.getAction() == MotionEvent.ACTION_MOVE) {
            if (!Float.isNaN(lastDragX)) {
                float span = windowHigh() - windowLow();
                windowStartX = windowLow() - (event.getX() - lastDragX) / content().width() * span;
                invalidate();
            }
            lastDragX = event.getX();
        } else if (event.getAction() != MotionEvent.ACTION_MOVE) {
            lastDragX = Float.NaN;
        }
        return super.onTouchEvent(event);
    }

    private float lowestOrZero() {
        return data == null || data.getEntryCount() == 0 ? 0f : lowestX();
    }

    private float highestOrZero() {
        return data == null || data.getEntryCount() == 0 ? 0f : highestX();
    }

    protected abstract void drawSeries(Canvas canvas);
}
