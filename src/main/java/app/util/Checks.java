/*
 * Returns an int unchanged when it is above zero. Zero or less, for example 0 named size, throws
 * IllegalArgumentException.
 */
package app.util;

/** Simple precondition checks. */
public final class Checks {
    public static int checkPositive(int value, String name) {
        if (value <= 0) {
            throw new IllegalArgumentException(name + " > 0 required but it was " + value);
        }
        return value;
    }
}
