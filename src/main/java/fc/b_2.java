/*
 * Tests items from the source with q and produces one Boolean: TRUE at the first item for which
 * q.a returns true, FALSE if b arrives first. f passes a new inner a_2 to the source's d for each
 * receiver, and that a_2 hands itself to the receiver through c.
 */
package fc;

public final class b_2<T> extends fc.a_2<T, Boolean> {
    public final xb.d_2<? super T> q;

    public b_2(sb.m_2<T> source, xb.d_2<? super T> predicate2) {
        super(source);
        this.q = predicate2;
    }

    @Override
    public void f(sb.n_2<? super Boolean> observer) {
        this.p.d(new a_2<>(observer, this.q));
    }

    public static final class a_2<T> implements sb.n_2<T>, ub.b_2 {
        public final sb.n_2<? super Boolean> p;
        /**
         * Set once a result or an error has gone to p. After that, items and b are ignored and
         * errors go to mc.a_2.c, so p receives at most one value and one terminal call.
         */
        public boolean s;
        public final xb.d_2<? super T> q;
        public ub.b_2 r;

        public a_2(sb.n_2<? super Boolean> actual, xb.d_2<? super T> predicate2) {
            this.p = actual;
            this.q = predicate2;
        }

        @Override
        public void c(ub.b_2 d) {
            if (yb.b_2.k(this.r, d)) {
                this.r = d;
                this.p.c(this);
            }
        }

        @Override
        public void e(T t) {
            if (!this.s) {
                boolean matched;
                try {
                    matched = this.q.a(t);
                } catch (Throwable e) {
                    // On a throwing predicate, r.f() is called and the error goes through a, which
                    // sets s so that a later b sends nothing.
                    vb.b_2.x(e);
                    this.r.f();
                    a(e);
                    return;
                }
                if (matched) {
                    this.s = true;
                    // Example: if q.a returns false and then true, p gets e(TRUE) and b() after
                    // the second item, and any later item is skipped by the s check.
                    this.r.f();
                    this.p.e(Boolean.TRUE);
                    this.p.b();
                }
            }
        }

        @Override
        public void a(Throwable t) {
            if (this.s) {
                mc.a_2.c(t);
                return;
            }
            this.s = true;
            this.p.a(t);
        }

        @Override
        public void b() {
            if (!this.s) {
                this.s = true;
                this.p.e(Boolean.FALSE);
                this.p.b();
            }
        }

        @Override
        public void f() {
            this.r.f();
        }
    }
}
