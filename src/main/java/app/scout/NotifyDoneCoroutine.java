package app.scout;

/**
 * Coroutine body whose only job is to invoke the onDone callback passed in by the player-list
 * preparation.
 */
@uc.e_2(c = "com.drabevik.nsvolleyscoutpro.myScreens.Screen2Teams$preparePlayerLists$2$3", f = "Screen2Teams.kt", l = {}, m = "invokeSuspend")
public final class NotifyDoneCoroutine extends uc.h_2 implements yc.p_2 {
    public final yc.a_2<qc.i_2> onDone;

    public NotifyDoneCoroutine(yc.a_2<qc.i_2> onDone, sc.d_2<? super NotifyDoneCoroutine> continuation) {
        super(2, (sc.d_2) continuation);
        this.onDone = onDone;
    }

    @Override
    public final sc.d_2<qc.i_2> f(Object obj, sc.d_2<?> continuation) {
        return (sc.d_2<qc.i_2>) (sc.d_2) new NotifyDoneCoroutine(this.onDone, (sc.d_2) continuation);
    }

    @Override
    public Object d(Object coroutineScope, Object continuation) {
        return new NotifyDoneCoroutine(this.onDone, (sc.d_2) continuation).h(qc.i_2.a);
    }

    // Returns the unit value after the callback, so the coroutine finishes without a result.
    @Override
    public final Object h(Object obj) {
        this.onDone.a();
        return qc.i_2.a;
    }
}
