/*
 * Does the same first-match test as b_2, but the receiver is a q_2 and the single Boolean goes
 * through d with no separate completion call. b() returns the b_2 form over the same source and
 * predicate, and d passes a fresh inner a_2 to the source for each receiver.
 */
package fc;

import sb.p_2;
import sb.q_2;

public final class c_2<T> extends p_2<Boolean> implements ac.d_2<Boolean> {
    public final sb.m_2<T> a;
    public final xb.d_2<? super T> b;

    public c_2(sb.m_2<T> source2, xb.d_2<? super T> predicate) {
        this.a = source2;
        this.b = predicate;
    }

    @Override
    public sb.l_2<Boolean> b() {
        return new b_2<>(this.a, this.b);
    }

    @Override
    public void d(q_2<? super Boolean> observer) {
        this.a.d(new a_2<>(observer, this.b));
    }

    public static final class a_2<T> implements sb.n_2<T>, ub.b_2 {
        public final q_2<? super Boolean> p;
        /**
         * Guards the single result: once TRUE, FALSE or an error has been sent, later items are
         * not tested, b sends nothing, and errors go to mc.a_2.c.
         */
        public boolean s;
        public final xb.d_2<? super T> q;
        public ub.b_2 r;

        public a_2(q_2<? super Boolean> observer, xb.d_2<? super T> predicate) {
            this.p = observer;
            this.q = predicate;
        }

        @Override
        public void c(ub.b_2 d) {
            // Only a d for which yb.b_2.k(this.r, d) returns true is stored and triggers the
            // hand-off to p.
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
                    vb.b_2.x(e);
                    this.r.f();
                    a(e);
                    return;
                }
                // TRUE ends the result on its own: r.f() is called first, then p.d(TRUE), and no
                // completion call follows.
                if (matched) {
                    this.s = true;
                    this.r.f();
                    this.p.d(Boolean.TRUE);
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
            // Reached when the source ends with no matching item, including when it sends no items
            // at all, so the result is FALSE.
            if (!this.s) {
                this.s = true;
                this.p.d(Boolean.FALSE);
            }
        }

        @Override
        public void f() {
            this.r.f();
        }
    }
}
