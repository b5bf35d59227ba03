/*
 * Forwards only the items for which the predicate (u in the inner class) returns true. f passes a
 * new inner a_2 to the source for each receiver, and the inherited field t picks between two ways
 * of filtering.
 */
package fc;

public final class e_2<T> extends fc.a_2<T, T> {
    public final xb.d_2<? super T> q;

    public e_2(sb.m_2<T> source, xb.d_2<? super T> predicate2) {
        super(source);
        this.q = predicate2;
    }

    @Override
    public void f(sb.n_2<? super T> observer) {
        this.p.d(new a_2<>(observer, this.q));
    }

    public static final class a_2<T> extends bc.a_2<T, T> {
        public final xb.d_2<? super T> u;

        public a_2(sb.n_2<? super T> actual, xb.d_2<? super T> predicate2) {
            super(actual);
            this.u = predicate2;
        }

        @Override
        public void e(T value) {
            // When t is 0, each value is tested here and passed to p.e only on a match. For any
            // other t, null goes to p.e without testing, and values are tested only in poll.
            if (this.t == 0) {
                boolean matched;
                try {
                    matched = this.u.a(value);
                } catch (Throwable e) {
                    vb.b_2.x(e);
                    // q here is the inherited field, not the predicate u. Its f is called before
                    // the error goes through a.
                    this.q.f();
                    a(e);
                    return;
                }
                if (matched) {
                    this.p.e(value);
                }
            } else {
                this.p.e(null);
            }
        }

        @Override
        public int j(int mode) {
            return d(mode);
        }

        @Override
        public T poll() {
            T v;
            // Pulls from r until it returns null or a value that passes u. Example: if r holds 3,
            // 5 and 8 and u.a is true only for 8, one call drops 3 and 5 and returns 8.
            do {
                v = (T) this.r.poll();
                if (v == null) {
                    break;
                }
            } while (!this.u.a(v));
            return v;
        }
    }
}
