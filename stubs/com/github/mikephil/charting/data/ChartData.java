// Stand-in for MPAndroidChart's ChartData (the charting library is not served here): the data sets
// a chart shows, with settings that apply to all of them.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;

import java.util.ArrayList;
import java.util.List;

public abstract class ChartData<T extends IDataSet<? extends Entry>> {
    private final List<T> dataSets;
    private boolean highlightEnabled = true;

    protected ChartData(List<T> dataSets) {
        this.dataSets = dataSets == null ? new ArrayList<>() : dataSets;
    }

    public List<T> getDataSets() {
        return dataSets;
    }

    public int getDataSetCount() {
        return dataSets.size();
    }

    /**
     * An index out of range throws from the list here, whereas MPAndroidChart returns null.
     */
    public T getDataSetByIndex(int index) {
        return dataSets.get(index);
    }

    public int getEntryCount() {
        int count = 0;
        for (T set : dataSets) {
            count += set.getEntryCount();
        }
        return count;
    }

    public boolean isHighlightEnabled() {
        return highlightEnabled;
    }

    public void setHighlightEnabled(boolean enabled) {
        highlightEnabled = enabled;
    }

    public void setValueTextColor(int color) {
        for (T set : dataSets) {
            set.setValueTextColor(color);
        }
    }

    public void setValueTextSize(float size) {
        for (T set : dataSets) {
            set.setValueTextSize(size);
        }
    }

    public void setValueFormatter(IValueFormatter formatter) {
        for (T set : dataSets) {
            set.setValueFormatter(formatter);
        }
    }

    public float getXMin() {
        return bound(true, false);
    }

    public float getXMax() {
        return bound(true, true);
    }

    public float getYMin() {
        return bound(false, false);
    }

    public float getYMax() {
        return bound(false, true);
    }

    /**
     * Bounds are recomputed from the entries on each call, unlike MPAndroidChart, which caches
     * them until notifyDataChanged.
     */
    private float bound(boolean onX, boolean highest) {
        float result = highest ? -Float.MAX_VALUE : Float.MAX_VALUE;
        for (T set : dataSets) {
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry entry = set.getEntryForIndex(i);
                float value = onX ? entry.getX() : entry.getY();
                result = highest ? Math.max(result, value) : Math.min(result, value);
            }
        }
        return getEntryCount() == 0 ? 0f : result;
    }
}
