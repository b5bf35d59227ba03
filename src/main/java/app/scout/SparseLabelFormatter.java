/*
 * Chart value formatter that labels each entry with the string stored in a SparseArray under the
 * entry's x position.
 */
package app.scout;

import android.util.SparseArray;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.utils.ViewPortHandler;

public final class SparseLabelFormatter implements IValueFormatter {
    public final SparseArray labels;

    @Override
    public final String getFormattedValue(float f, Entry entry, int i, ViewPortHandler viewPortHandler) {
        // The y value f is ignored. x is truncated, so 2.7 reads key 2, and a key that is not
        // present yields a null label.
        return (String) this.labels.get((int) entry.getX());
    }

    public SparseLabelFormatter(SparseArray sparseArray) {
        this.labels = sparseArray;
    }
}
