/*
 * Chart value formatter that shows each value as a whole number with grouping separators, ignoring
 * which entry or data set it belongs to.
 */
package app.pdf.coroutines;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.text.DecimalFormat;
import kotlin.jvm.internal.Intrinsics;

public final class IntegerValueFormatter implements IValueFormatter {

    public final DecimalFormat mFormat = new DecimalFormat("###,###,##0");

    public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
        Intrinsics.checkNotNullParameter(entry, "entry");
        Intrinsics.checkNotNullParameter(viewPortHandler, "viewPortHandler");
        DecimalFormat decimalFormat = mFormat;
        // DecimalFormat rounds half-even with default-locale symbols, so 1234.6 shows as 1,235 and
        // 2.5 as 2.
        String sOut = decimalFormat.format((double) value);
        Intrinsics.checkNotNullExpressionValue(sOut, "mFormat.format(value.toDouble())");
        return sOut;
    }
}
