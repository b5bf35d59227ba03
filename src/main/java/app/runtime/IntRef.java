/*
 * Mutable int box whose element is updated through a shared reference.
 */
package app.runtime;

import java.io.Serializable;

public final class IntRef implements Serializable {
    public int element;

    @Override
    public String toString() {
        return String.valueOf(this.element);
    }
}
