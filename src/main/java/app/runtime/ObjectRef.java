/*
 * Mutable object box whose element is updated through a shared reference.
 */
package app.runtime;

import java.io.Serializable;

public final class ObjectRef<T> implements Serializable {
    public T element;

    @Override
    public String toString() {
        return String.valueOf(this.element);
    }
}
