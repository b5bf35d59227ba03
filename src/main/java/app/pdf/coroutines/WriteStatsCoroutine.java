/*
 * Fills six stat buttons of an NSStatsColumn, pairing button i with values[i] and settings.get(i)
 * for i from 0 to 5. d, f and h play the parts of invoke, create and invokeSuspend, and the body
 * never suspends, so one call runs it to the end. statButtons, values and settings must each hold
 * at least six entries, or an index error is thrown part way with earlier buttons already updated;
 * extra entries are ignored.
 */
package app.pdf.coroutines;

import com.drabevik.nsvolleyscoutpro.myModels.SettingScout;
import com.drabevik.nsvolleyscoutpro.myUtils.NSStatsButton;
import com.drabevik.nsvolleyscoutpro.myUtils.NSStatsColumn;

import java.util.ArrayList;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ResultKt;

@DebugMetadata(c = "com.drabevik.nsvolleyscoutpro.myUtils.NSStatsColumn$writeData$2", f = "NSStatsColumn.kt", l = {}, m = "invokeSuspend")
public final class WriteStatsCoroutine extends SuspendLambda implements Function2 {

    public final NSStatsColumn column;
    public final int[][] values;
    public final ArrayList settings;

    public WriteStatsCoroutine(NSStatsColumn column, int[][] values,
                               ArrayList settings, Continuation continuation) {
        super(2, (Continuation) continuation);
        this.column = column;
        this.values = values;
        this.settings = settings;
    }

    public final Object invoke(Object obj, Object obj2) {
        return d(obj, obj2);
    }

    public final Object invokeSuspend(Object obj) {
        return h(obj);
    }

    public final Object d(Object obj, Object obj2) {
        return ((WriteStatsCoroutine) f(obj, (Continuation) obj2)).h(Unit.INSTANCE);
    }

    public final Continuation f(Object obj, Continuation continuation) {
        return (Continuation) new WriteStatsCoroutine(column, values, settings,
                continuation);
    }

    // Fills the column's six stat buttons.
    public final Object h(Object obj) {
        ResultKt.throwOnFailure(obj);
        int i = 0;
        while (true) {
            int i2 = i + 1;
            NSStatsButton s = column.statButtons[i];
            int[] vals = values[i];
            // settings is untyped, so each entry must be a SettingScout or the cast throws; a null
            // entry fails the check first.
            Object setting = settings.get(i);
            Intrinsics.checkNotNullExpressionValue(setting, "settings[i]");
            s.updateStats(vals, (SettingScout) setting);
            // i2 is the next index: after i is 5 it is 6, so the loop ends having written index 5.
            if (i2 > 5) {
                return Unit.INSTANCE;
            }
            i = i2;
        }
    }
}
