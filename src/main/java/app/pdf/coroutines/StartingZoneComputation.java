package app.pdf.coroutines;

import com.drabevik.nsvolleyscoutpro.myModels.Point;

/* compiled from: PdfController.kt */
@uc.e_2(c = "com.drabevik.nsvolleyscoutpro.myUtils.PdfController$getStartingPoint$2", f = "PdfController.kt", l = {}, m = "invokeSuspend")
public final class StartingZoneComputation extends uc.h_2 implements yc.p_2 {
    // Only xA and yA are read; xB and yB have no effect.
    public final Point $point;

    public StartingZoneComputation(Point point, sc.d_2<? super StartingZoneComputation> continuation) {
        super(2, (sc.d_2) continuation);
        this.$point = point;
    }

    @Override
    public final sc.d_2<qc.i_2> f(Object obj, sc.d_2<?> continuation) {
        StartingZoneComputation startingZoneComputation = new StartingZoneComputation(this.$point, (sc.d_2) continuation);
        return (sc.d_2<qc.i_2>) (sc.d_2) startingZoneComputation;
    }

    @Override
    public Object d(Object scope, Object continuation) {
        return new StartingZoneComputation(this.$point, (sc.d_2) continuation).h(qc.i_2.a);
    }

    @Override
    public final Object h(Object $result) {
        x7.i_2.C($result);
        // For xA below 375: yA below 350 gives 9, 350–619 gives 10, 620 and up gives -1. For
        // 375–499: below 390 gives 6, 390–609 gives 7, 610–619 gives 8, 620 and up gives 11. For
        // 500 and up: 620 and up gives 11, else -1. Example (400, 615) -> 8.
        return new Integer((this.$point.getxA() < 375 || this.$point.getyA() < 620) ? (350 <= this.$point.getyA() && 619 >= this.$point.getyA() && this.$point.getxA() < 375) ? 10 : (this.$point.getxA() >= 375 || this.$point.getyA() >= 350) ? (375 > this.$point.getxA() || 499 < this.$point.getxA() || this.$point.getyA() < 610) ? (375 > this.$point.getxA() || 499 < this.$point.getxA() || 390 > this.$point.getyA() || 609 < this.$point.getyA()) ? (375 > this.$point.getxA() || 499 < this.$point.getxA() || this.$point.getyA() >= 390) ? -1 : 6 : 7 : 8 : 9 : 11);
    }
}
