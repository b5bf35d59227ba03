// Stand-in for MPAndroidChart's BarChart (the charting library is not served here): one bar per
// entry from the bottom of the y range up to its value; a tap on a bar selects it.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

public class BarChart extends BarLineChartBase<BarData> {
    private boolean drawValueAboveBar = true;
    private boolean fitBars;

    public BarChart(Context context) {
        super(context);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDrawValueAboveBar(boolean enabled) {
        drawValueAboveBar = enabled;
    }

    /** With fitBars the x range takes in the whole first and last bar, not only their centres. */
    public void setFitBars(boolean enabled) {
        fitBars = enabled;
    }

    @Override
    protected float lowestX() {
        return super.lowestX() - (fitBars ? data.getBarWidth() / 2f : 0f);
    }

    @Override
    protected float highestX() {
        return super.highestX() + (fitBars ? data.getBarWidth() / 2f : 0f);
    }

    @Override
    protected void drawSeries(Canvas canvas) {
        for (int s = 0; s < data.getDataSetCount(); s++) {
            IBarDataSet set = data.getDataSetByIndex(s);
            for (int i = 0; i < set.getEntryCount(); i++) {
                BarEntry entry = set.getEntryForIndex(i);
                RectF bar = bar(entry);
                paint.setColor(set.getColor(i));
                canvas.drawRect(bar, paint);
                if (highlighted != null && highlighted.getDataSetIndex() == s && highlighted.getX() == entry.getX()) {
                    // This stub always uses this fixed colour for the highlight, whatever the data
                    // set's highlight colour and alpha; MPAndroidChart takes both from the data
                    // set.
                    paint.setColor(0x78000000);
                    canvas.drawRect(bar, paint);
                }
                float textY = drawValueAboveBar ? bar.top - dp(3) : bar.top + dp(set.getValueTextSize() + 2);
                drawValue(canvas, set, s, i, bar.centerX(), textY);
            }
        }
    }

    @Override
    protected Highlight highlightAt(float x, float y) {
        for (int s = 0; s < data.getDataSetCount(); s++) {
            IBarDataSet set = data.getDataSetByIndex(s);
            for (int i = 0; i < set.getEntryCount(); i++) {
                BarEntry entry = set.getEntryForIndex(i);
                RectF bar = bar(entry);
                if (x >= bar.left && x <= bar.right && y >= content().top && y <= content().bottom) {
                    return new Highlight(entry.getX(), entry.getY(), s);
                }
            }
        }
        return null;
    }

    private RectF bar(BarEntry entry) {
        float halfWidth = data.getBarWidth() / 2f;
        float base = Math.max(pixelY(0f), pixelY(Float.isNaN(getAxisLeft().getAxisMinimum())
                ? data.getYMin() : getAxisLeft().getAxisMinimum()));
        float top = pixelY(entry.getY());
        return new RectF(pixelX(entry.getX() - halfWidth), Math.min(top, base),
                pixelX(entry.getX() + halfWidth), Math.max(top, base));
    }
}
