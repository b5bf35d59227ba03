// Stand-in for MPAndroidChart's Chart (the charting library is not served here): a view that keeps
// the data and settings it is given, draws them plainly, and on a tap selects the entry under the
// finger (or nothing) and tells its OnChartValueSelectedListener.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.ViewPortHandler;

public abstract class Chart<T extends ChartData<? extends IDataSet<? extends Entry>>> extends View {
    protected final ViewPortHandler viewPortHandler = new ViewPortHandler();
    protected final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected T data;
    protected Highlight highlighted;
    private Description description = new Description();
    private final Legend legend = new Legend();
    private boolean touchEnabled = true;
    private OnChartValueSelectedListener selectionListener;
    private float downX;
    private float downY;

    public Chart(Context context) {
        super(context);
    }

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
        highlighted = null;
        invalidate();
    }

    public void clear() {
        data = null;
        highlighted = null;
        invalidate();
    }

    public Description getDescription() {
        return description;
    }

    /**
     * The description is stored but never drawn in this stub, whereas MPAndroidChart draws an
     * enabled description's text in a corner of the chart.
     */
    public void setDescription(Description description) {
        this.description = description;
    }

    public Legend getLegend() {
        return legend;
    }

    public void setTouchEnabled(boolean enabled) {
        touchEnabled = enabled;
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) {
        selectionListener = listener;
    }

    public void setExtraOffsets(float left, float top, float right, float bottom) {
        viewPortHandler.restrainViewPort(dp(left), dp(top), dp(right), dp(bottom));
        invalidate();
    }

    /** Marks an entry as selected (null: none) without telling the listener. */
    public void highlightValue(Highlight highlight) {
        highlighted = highlight;
        invalidate();
    }

    /** The stand-in does not animate: the chart is drawn at once with its data. */
    public void animateXY(int durationMillisX, int durationMillisY) {
        invalidate();
    }

    @Override
    protected void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        super.onSizeChanged(width, height, oldWidth, oldHeight);
        viewPortHandler.setChartDimens(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (data == null || data.getEntryCount() == 0) {
            paint.setColor(Color.GRAY);
            paint.setTextSize(dp(12));
            paint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText("No chart data available", getWidth() / 2f, getHeight() / 2f, paint);
            return;
        }
        drawData(canvas);
        if (legend.isEnabled()) {
            drawLegend(canvas);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!touchEnabled || data == null) {
            return super.onTouchEvent(event);
        }
        // Only taps are handled in this stub. A press that moves 8dp or more selects nothing, and
        // no drag, pinch zoom or fling is done. MPAndroidChart's line charts instead drag and zoom
        // under a moving finger, and its pie charts rotate.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
            downY = event.getY();
        } else if (event.getAction() == MotionEvent.ACTION_UP
                && Math.abs(event.getX() - downX) < dp(8) && Math.abs(event.getY() - downY) < dp(8)) {
            select(data.isHighlightEnabled() ? highlightAt(event.getX(), event.getY()) : null);
            performClick();
        }
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    /** A tap on the entry already selected, or beside every entry, selects nothing. */
    private void select(Highlight highlight) {
        if (highlight == null || highlight.equalTo(highlighted)) {
            highlighted = null;
            invalidate();
            if (selectionListener != null) {
                selectionListener.onNothingSelected();
            }
            return;
        }
        highlighted = highlight;
        invalidate();
        if (selectionListener != null) {
            selectionListener.onValueSelected(entryFor(highlight), highlight);
        }
    }

    protected Entry entryFor(Highlight highlight) {
        IDataSet<? extends Entry> set = data.getDataSetByIndex(highlight.getDataSetIndex());
        for (int i = 0; i < set.getEntryCount(); i++) {
            Entry entry = set.getEntryForIndex(i);
            if (entry.getX() == highlight.getX() && entry.getY() == highlight.getY()) {
                return entry;
            }
        }
        return null;
    }

    protected RectF content() {
        return viewPortHandler.getContentRect();
    }

    protected float dp(float value) {
        return value * getResources().getDisplayMetrics().density;
    }

    private void drawLegend(Canvas canvas) {
        paint.setTextSize(dp(10));
        paint.setTextAlign(Paint.Align.LEFT);
        float x = dp(4);
        float y = getHeight() - dp(4);
        for (int i = 0; i < data.getDataSetCount(); i++) {
            IDataSet<? extends Entry> set = data.getDataSetByIndex(i);
            if (set.getLabel() == null || set.getLabel().isEmpty()) {
                continue;
            }
            paint.setColor(set.getColor(0));
            canvas.drawRect(x, y - dp(8), x + dp(8), y, paint);
            paint.setColor(legend.getTextColor());
            canvas.drawText(set.getLabel(), x + dp(11), y, paint);
            x += dp(19) + paint.measureText(set.getLabel());
        }
    }

    protected abstract void drawData(Canvas canvas);

    /** The entry under a tap at (x, y), or null when the tap is beside every entry. */
    protected abstract Highlight highlightAt(float x, float y);
}
