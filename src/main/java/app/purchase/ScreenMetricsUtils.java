/*
 * Null-checks two layout references with the given messages, then returns the system display
 * metrics, which describe the whole device screen and not either layout.
 */
package app.purchase;

import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.widget.RelativeLayout;

import kotlin.jvm.internal.Intrinsics;

public final class ScreenMetricsUtils {
    public static DisplayMetrics getScreenMetrics(RelativeLayout layout, String str, RelativeLayout relativeLayout, String str2) {
        Intrinsics.checkNotNullExpressionValue(layout, str);
        Intrinsics.checkNotNullParameter(relativeLayout, str2);
        return Resources.getSystem().getDisplayMetrics();
    }
}
