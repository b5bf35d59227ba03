package app.pdf.coroutines;

import com.drabevik.nsvolleyscoutpro.myModels.SettingScout;
import com.drabevik.nsvolleyscoutpro.myUtils.NSStatsButton;
import com.drabevik.nsvolleyscoutpro.myUtils.NSStatsColumn;

import java.util.ArrayList;

/**
 * Pushes one row of values and one setting into each of the column's stat buttons.
 */
@uc.e_2(c = "com.drabevik.nsvolleyscoutpro.myUtils.NSStatsColumn$writeData$2", f = "NSStatsColumn.kt", l = {}, m = "invokeSuspend")
public final class WriteStatsCoroutine extends uc.h_2 implements yc.p_2 {

    public final NSStatsColumn column;
    public final int[][] values;
    public final ArrayList settings;

    public WriteStatsCoroutine(NSStatsColumn column, int[][] values,
                               ArrayList settings, sc.d_2 continuation) {
        super(2, (sc.d_2) continuation);
        this.column = column;
        this.values = values;
        this.settings = settings;
    }

    public final Object d(Object obj, Object obj2) {
        return ((WriteStatsCoroutine) f(obj, (sc.d_2) obj2)).h(qc.i_2.a);
    }

    public final sc.d_2 f(Object obj, sc.d_2 continuation) {
        return (sc.d_2) new WriteStatsCoroutine(column, values, settings,
                continuation);
    }

    // Fills the column's six stat buttons.
    public final Object h(Object obj) {
        x7.i_2.C(obj);
        // Covers indices 0 to 5, so statButtons, values and settings each need at least six
        // entries or this throws.
        int i = 0;
        while (true) {
            int i2 = i + 1;
            NSStatsButton s = column.statButtons[i];
            int[] vals = values[i];
            Object setting = settings.get(i);
            d3.k_2.h(setting, "settings[i]");
            s.updateStats(vals, (SettingScout) setting);
            // The check comes after the update, so index 5 is still written before returning.
            if (i2 > 5) {
                return qc.i_2.a;
            }
            i = i2;
        }
    }
}
