/*
 * Maps a zone index to a value from 0 to 2 and returns it as an Integer from a coroutine body that
 * never suspends. For zones 0 to 5 from EndingZoneComputation and 6 to 11 from
 * StartingZoneComputation, the result follows the y bands those classes use, from low y to high.
 */
package app.pdf.coroutines;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;

/* compiled from: PdfController.kt */
@DebugMetadata(c = "com.drabevik.nsvolleyscoutpro.myUtils.PdfController$getCampoX$2", f = "PdfController.kt", l = {}, m = "invokeSuspend")
public final class CampoXComputation extends SuspendLambda implements Function2<Object, Object, Object> {
    public final int $index;

    public CampoXComputation(int index, Continuation<? super CampoXComputation> continuation) {
        super(2, (Continuation) continuation);
        this.$index = index;
    }

    /** Built by a caller that runs the body at once with invoke(). */
    public CampoXComputation(int index) {
        this(index, null);
    }

    /** Runs the body at once, on the caller's thread. */
    public final Object invoke() {
        return invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        CampoXComputation campoXComputation = new CampoXComputation(this.$index, (Continuation) continuation);
        return (Continuation<Unit>) (Continuation) campoXComputation;
    }

    // Builds a fresh instance for the continuation and returns the boxed result at once, because
    // the body has no suspension point.
    @Override
    public Object invoke(Object scope, Object continuation) {
        return new CampoXComputation(this.$index, (Continuation) continuation).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        ResultKt.throwOnFailure($result);
        // Example: index 7 fails 0, 1, 2 and the 3..5 triple, then matches 6..8 and gives 7 - 6 =
        // 1. Index 10 gives 10 - 9 = 1. Negative values and anything above 11 fall through to 0.
        return new Integer(this.$index == 0 ? 0 : this.$index == 1 ? 1 : this.$index == 2 ? 2 : (this.$index == 3 || this.$index == 4 || this.$index == 5) ? this.$index - 3 : (this.$index == 6 || this.$index == 7 || this.$index == 8) ? this.$index - 6 : this.$index == 9 ? 0 : (this.$index == 10 || this.$index == 11) ? this.$index - 9 : 0);
    }
}
