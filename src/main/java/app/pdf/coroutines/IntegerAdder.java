/*
 * Truncates any Number to int and adds x: sum(2.9, 3) gives 5.
 */
package app.pdf.coroutines;

public final class IntegerAdder {
    public static Integer sum(Number sum, int x) {
        return sum.intValue() + x;
    }
}
