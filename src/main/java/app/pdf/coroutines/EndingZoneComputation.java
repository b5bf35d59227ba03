/*
 * Classifies a point's end coordinates from getxB and getyB into one of six rectangular zones and
 * returns 0 to 5 as an Integer, or -1 when none applies. Columns split at x = 500 and x = 625, and
 * rows split at y = 390 and y = 610. For x ≥ 625, the bands y < 390, 390..609 and ≥ 610 give 0, 1
 * and 2. For 500 ≤ x ≤ 624 they give 3, 4 and 5. Any x below 500 gives -1.
 */
package app.pdf.coroutines;

import com.drabevik.nsvolleyscoutpro.myModels.Point;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;

/* compiled from: PdfController.kt */
@DebugMetadata(c = "com.drabevik.nsvolleyscoutpro.myUtils.PdfController$getEndingPoint$2", f = "PdfController.kt", l = {}, m = "invokeSuspend")
public final class EndingZoneComputation extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Point $point;

    public EndingZoneComputation(Point point, Continuation<? super EndingZoneComputation> continuation) {
        super(2, (Continuation) continuation);
        this.$point = point;
    }

    /** Built by a caller that runs the body at once with invoke(). */
    public EndingZoneComputation(Point point) {
        this(point, null);
    }

    /** Runs the body at once, on the caller's thread. */
    public final Object invoke() {
        return invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        EndingZoneComputation endingZoneComputation = new EndingZoneComputation(this.$point, (Continuation) continuation);
        return (Continuation<Unit>) (Continuation) endingZoneComputation;
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
        // Returns the Integer directly from a fresh instance bound to the continuation.
        return new EndingZoneComputation(this.$point, (Continuation) continuation).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        ResultKt.throwOnFailure($result);
        // Example: (600, 450) fails the tests for 2, 1 and 0 because x < 625, then fails the test
        // for 5 because y < 610. It then has 500 ≤ x ≤ 624 and 390 ≤ y ≤ 609, so the result is 4.
        // The bounds are inclusive as written: x = 624 falls in the 3..5 column and x = 625 in the
        // 0..2 column.
        return new Integer((this.$point.getxB() < 625 || this.$point.getyB() < 610) ? (390 > this.$point.getyB() || 609 < this.$point.getyB() || this.$point.getxB() < 625) ? (this.$point.getxB() < 625 || this.$point.getyB() >= 390) ? (500 > this.$point.getxB() || 624 < this.$point.getxB() || this.$point.getyB() < 610) ? (500 > this.$point.getxB() || 624 < this.$point.getxB() || 390 > this.$point.getyB() || 609 < this.$point.getyB()) ? (500 > this.$point.getxB() || 624 < this.$point.getxB() || this.$point.getyB() >= 390) ? -1 : 3 : 4 : 5 : 0 : 1 : 2);
    }
}
