/*
 * Opens a DatePickerDialog styled with DatepickerStyle on the fragment's context. It starts at the
 * fragment's stored year, month and day and reports the choice to a DateSetListener.
 */
package app.scout;

import android.app.DatePickerDialog;
import android.content.Context;

import com.drabevik.nsvolleyscoutpro.R;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ShowDatePickerAction extends Lambda implements Function0 {
    public final ScoutFragment fragment;

    public ShowDatePickerAction(ScoutFragment dateSelectionFragment) {
        super(0);
        this.fragment = dateSelectionFragment;
    }

    @Override
    public Object invoke() {
        ScoutFragment fragment = this.fragment;
        Context context = fragment.context;
        // Without a context nothing is shown, but Unit is still returned.
        if (context != null) {
            // the picker takes a zero-based month
            new DatePickerDialog(context, R.style.DatepickerStyle, new DateSetListener(fragment), fragment.year, fragment.month - 1, fragment.day).show();
        }
        return Unit.INSTANCE;
    }
}
