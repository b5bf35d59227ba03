// Stand-in for MPAndroidChart's PieChart (the charting library is not served here): a ring of
// slices sized by their values around a hole; a tap on a slice selects it.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.highlight.Highlight;

public class PieChart extends Chart<PieData> {
    private float holeRadiusPercent = 50f;
    private int holeColor = Color.WHITE;
    private boolean drawEntryLabels = true;

    public PieChart(Context context) {
        super(context);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The hole's radius as a percentage of the pie's radius. */
    public void setHoleRadius(float percent) {
        holeRadiusPercent = percent;
    }

    public void setHoleColor(int color) {
        holeColor = color;
    }

    public void setDrawEntryLabels(boolean enabled) {
        drawEntryLabels = enabled;
    }

    /**
     * This stub never draws slice values, never pushes the highlighted slice outward and draws no
     * translucent ring round the hole. MPAndroidChart, by default, draws the values, shifts a
     * selected slice out and draws such a ring.
     */
    @Override
    protected void drawData(Canvas canvas) {
        RectF pie = pie();
        PieDataSet set = data.getDataSetByIndex(0);
        float total = total(set);
        float start = -90f;
        for (int i = 0; i < set.getEntryCount() && total > 0; i++) {
            PieEntry entry = set.getEntryForIndex(i);
            float sweep = entry.getY() / total * 360f;
            paint.setColor(set.getColor(i));
            canvas.drawArc(pie, start, sweep, true, paint);
            if (drawEntryLabels && entry.getLabel() != null && sweep > 0) {
                double middle = Math.toRadians(start + sweep / 2f);
                float radius = pie.width() / 2f * (1f + holeRadiusPercent / 100f) / 2f;
                paint.setColor(Color.BLACK);
                paint.setTextSize(dp(10));
                paint.setTextAlign(Paint.Align.CENTER);
                canvas.drawText(entry.getLabel(), pie.centerX() + radius * (float) Math.cos(middle),
                        pie.centerY() + radius * (float) Math.sin(middle), paint);
            }
            start += sweep;
        }
        paint.setColor(holeColor);
        canvas.drawCircle(pie.centerX(), pie.centerY(), pie.width() / 2f * holeRadiusPercent / 100f, paint);
    }

    @Override
    protected Highlight highlightAt(float x, float y) {
        RectF pie = pie();
        float dx = x - pie.centerX();
        float dy = y - pie.centerY();
        double distance = Math.hypot(dx, dy);
        if (distance > pie.width() / 2f || distance < pie.width() / 2f * holeRadiusPercent / 100f) {
            return null;
        }
        double angle = (Math.toDegrees(Math.atan2(dy, dx)) + 90 + 360) % 360;
        PieDataSet set = data.getDataSetByIndex(0);
        float total = total(set);
        float start = 0f;
        for (int i = 0; i < set.getEntryCount() && total > 0; i++) {
            PieEntry entry = set.getEntryForIndex(i);
            start += entry.getY() / total * 360f;
            if (angle < start) {
                return new Highlight(i, entry.getY(), 0);
            }
        }
        return null;
    }

    /** A pie's entries are found by their index, which its highlights carry as x. */
    @Override
    protected com.github.mikephil.charting.data.Entry entryFor(Highlight highlight) {
        return data.getDataSetByIndex(0).getEntryForIndex((int) highlight.getX());
    }

    private RectF pie() {
        RectF content = content();
        float radius = Math.min(content.width(), content.height()) / 2f;
        return new RectF(content.centerX() - radius, content.centerY() - radius,
                content.centerX() + radius, content.centerY() + radius);
    }

    private static float total(PieDataSet set) {
        float total = 0f;
        for (int i = 0; i < set.getEntryCount(); i++) {
            total += set.getEntryForIndex(i).getY();
        }
        return total;
    }
}
