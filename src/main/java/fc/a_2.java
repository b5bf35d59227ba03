/*
 * Holds the source p for subclasses that turn T items into U.
 */
package fc;

public abstract class a_2<T, U> extends sb.l_2<U> {
    public final sb.m_2<T> p;

    public a_2(sb.m_2<T> source) {
        this.p = source;
    }
}
