/*
 * The shared instance p gives every receiver yb.c_2.INSTANCE through c and then calls b at once,
 * with no items. call returns null.
 */
package fc;

public final class d_2 extends sb.l_2<Object> implements ac.h_2<Object> {
    public static final sb.l_2<Object> p = new d_2();

    @Override
    public void f(sb.n_2<? super Object> observer) {
        observer.c(yb.c_2.INSTANCE);
        observer.b();
    }

    @Override
    public Object call() {
        return null;
    }
}
