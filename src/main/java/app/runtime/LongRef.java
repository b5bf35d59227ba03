/*
 * Mutable long box whose element is updated through a shared reference.
 */
package app.runtime;

import java.io.Serializable;

public final class LongRef implements Serializable {
    public long element;


    @Override
    public String toString() {
        return String.valueOf(this.element);
    }
}
