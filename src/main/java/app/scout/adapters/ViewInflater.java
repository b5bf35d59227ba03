/*
 * Inflates a layout using the LayoutInflater of the first group's context. A Kotlin null check on
 * that group runs first and reports the passed name if it is null; the view is inflated into the
 * given root, and attached only if the flag is set.
 */
package app.scout.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import kotlin.jvm.internal.Intrinsics;

public final class ViewInflater {
    /**
     * z is the attachToRoot flag; TeamAdapter passes false, so the view comes back unattached.
     */
    public static View inflate(ViewGroup viewGroup, String str, int i, ViewGroup viewGroup2, boolean z) {
        Intrinsics.checkNotNullParameter(viewGroup, str);
        return LayoutInflater.from(viewGroup.getContext()).inflate(i, viewGroup2, z);
    }

    /** The name the adapters call inflate by. */
    public static View inflate2(ViewGroup viewGroup, String str, int i, ViewGroup viewGroup2, boolean z) {
        return inflate(viewGroup, str, i, viewGroup2, z);
    }
}
