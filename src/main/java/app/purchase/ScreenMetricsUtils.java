package app.purchase;

import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.widget.RelativeLayout;

import d3.Intrinsics;

public final class ScreenMetricsUtils {
    /**
     * Checks both view arguments for null before returning the system display metrics; the views
     * play no other part.
     */
    public static DisplayMetrics getScreenMetrics(RelativeLayout layout, String str, RelativeLayout relativeLayout, String str2) {
        Intrinsics.h(layout, str);
        Intrinsics.i(relativeLayout, str2);
        return Resources.getSystem().getDisplayMetrics();
    }
}
