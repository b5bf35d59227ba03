/*
 * One-argument Kotlin callback that casts its argument to Point and makes it the ScoutFragment2's
 * active point; StoricoPointClickListener hands it to EditPointDialog.
 */
package app.scout;

import com.drabevik.nsvolleyscoutpro.myModels.Point;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class PointSelectedAction2 extends Lambda implements Function1 {
    public final ScoutFragment2 this$0;

    public PointSelectedAction2(ScoutFragment2 fragment) {
        super(1);
        this.this$0 = fragment;
    }

    @Override
    public Object invoke(Object it) {
        Point point = (Point) it;
        this.this$0.setActivePoint(point);
        return Unit.INSTANCE;
    }
}
