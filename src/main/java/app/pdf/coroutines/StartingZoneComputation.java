/*
 * Classifies a point's start coordinates from getxA and getyA into zones 6 to 11, or -1 when none
 * applies. For x < 375, rows split at y = 350 and y = 620: y < 350 gives 9, 350..619 gives 10, and
 * 620 or more gives -1. For 375 ≤ x ≤ 499, rows split at 390, 610 and 620 and give 6, 7, 8 and 11.
 * For x ≥ 500, only y ≥ 620 matches, giving 11.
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
@DebugMetadata(c = "com.drabevik.nsvolleyscoutpro.myUtils.PdfController$getStartingPoint$2", f = "PdfController.kt", l = {}, m = "invokeSuspend")
public final class StartingZoneComputation extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Point $point;

    public StartingZoneComputation(Point point, Continuation<? super StartingZoneComputation> continuation) {
        super(2, (Continuation) continuation);
        this.$point = point;
    }

    /** Built by a caller that runs the body at once with invoke(). */
    public StartingZoneComputation(Point point) {
        this(point, null);
    }

    /** Runs the body at once, on the caller's thread. */
    public final Object invoke() {
        return invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        StartingZoneComputation startingZoneComputation = new StartingZoneComputation(this.$point, (Continuation) continuation);
        return (Continuation<Unit>) (Continuation) startingZoneComputation;
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
        // Returns the Integer directly from a fresh instance bound to the continuation.
        return new StartingZoneComputation(this.$point, (Continuation) continuation).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        ResultKt.throwOnFailure($result);
        // Example: (400, 500) skips 11 and 10 because y < 620 and x ≥ 375, skips 9 because x ≥
        // 375, and skips 8 because y < 610. It lands in 375..499 by 390..609, so the result is 7.
        // The test for 11 comes first and needs only x ≥ 375 and y ≥ 620, so (400, 615) gives 8
        // while (600, 700) gives 11.
        return new Integer((this.$point.getxA() < 375 || this.$point.getyA() < 620) ? (350 <= this.$point.getyA() && 619 >= this.$point.getyA() && this.$point.getxA() < 375) ? 10 : (this.$point.getxA() >= 375 || this.$point.getyA() >= 350) ? (375 > this.$point.getxA() || 499 < this.$point.getxA() || this.$point.getyA() < 610) ? (375 > this.$point.getxA() || 499 < this.$point.getxA() || 390 > this.$point.getyA() || 609 < this.$point.getyA()) ? (375 > this.$point.getxA() || 499 < this.$point.getxA() || this.$point.getyA() >= 390) ? -1 : 6 : 7 : 8 : 9 : 11);
    }
}
