package app.scout;

import android.app.DatePickerDialog;
import android.content.Context;

import com.drabevik.nsvolleyscoutpro.R;

/**
 * Action that opens a date picker preset to the fragment's stored date.
 */
public final class ShowDatePickerAction extends zc.g_2 implements yc.a_2 {
    public final DateSelectionFragment fragment;

    public ShowDatePickerAction(DateSelectionFragment dateSelectionFragment) {
        super(0);
        this.fragment = dateSelectionFragment;
    }

    @Override
    public Object a() {
        DateSelectionFragment fragment = this.fragment;
        Context context = fragment.context;
        // Without a context no picker is shown, and the stored date stays the same.
        if (context != null) {
            // the picker takes a zero-based month
            new DatePickerDialog(context, R.style.DatepickerStyle, new DateSetListener(fragment), fragment.year, fragment.month - 1, fragment.day).show();
        }
        return qc.i_2.a;
    }
}
