// Stand-in for MPAndroidChart's LineChart (the charting library is not served here): each data set
// drawn as a line through its entries with a circle on each; a tap selects the nearest circle.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

public class LineChart extends BarLineChartBase<LineData> {
    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void drawSeries(Canvas canvas) {
        for (int s = 0; s < data.getDataSetCount(); s++) {
            ILineDataSet set = data.getDataSetByIndex(s);
            paint.setStrokeWidth(dp(set.getLineWidth()));
            for (int i = 0; i + 1 < set.getEntryCount(); i++) {
                Entry from = set.getEntryForIndex(i);
                Entry to = set.getEntryForIndex(i + 1);
                paint.setColor(set.getColor(i));
                canvas.drawLine(pixelX(from.getX()), pixelY(from.getY()), pixelX(to.getX()), pixelY(to.getY()), paint);
            }
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry entry = set.getEntryForIndex(i);
                float x = pixelX(entry.getX());
                float y = pixelY(entry.getY());
                paint.setColor(set.getCircleColor(i));
                canvas.drawCircle(x, y, dp(set.getCircleRadius()), paint);
                if (set.isDrawCircleHoleEnabled() && set.getCircleHoleRadius() < set.getCircleRadius()) {
                    paint.setColor(set.getCircleHoleColor());
                    canvas.drawCircle(x, y, dp(set.getCircleHoleRadius()), paint);
                }
                drawValue(canvas, set, s, i, x, y - dp(set.getCircleRadius() + 3));
            }
            if (highlighted != null && highlighted.getDataSetIndex() == s) {
                paint.setStrokeWidth(1f);
                paint.setColor(0xFF888888);
                float x = pixelX(highlighted.getX());
                float y = pixelY(highlighted.getY());
                if (set.isVerticalHighlightIndicatorEnabled()) {
                    canvas.drawLine(x, content().top, x, content().bottom, paint);
                }
                if (set.isHorizontalHighlightIndicatorEnabled()) {
                    canvas.drawLine(content().left, y, content().right, y, paint);
                }
            }
        }
        paint.setStyle(Paint.Style.FILL);
    }

    @Override
    protected Highlight highlightAt(float x, float y) {
        Highlight nearest = null;
        // A tap here selects only a circle within 24dp of the finger. MPAndroidChart instead picks
        // the entry nearest in x and accepts one up to 500dp away, so a tap well above or below a
        // point still selects it there.
        float nearestDistance = dp(24);
        for (int s = 0; s < data.getDataSetCount(); s++) {
            ILineDataSet set = data.getDataSetByIndex(s);
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry entry = set.getEntryForIndex(i);
                float distance = (float) Math.hypot(pixelX(entry.getX()) - x, pixelY(entry.getY()) - y);
                if (distance <= nearestDistance && entry.getX() >= windowLow() && entry.getX() <= windowHigh()) {
                    nearestDistance = distance;
                    nearest = new Highlight(entry.getX(), entry.getY(), s);
                }
            }
        }
        return nearest;
    }
}
