/*
 * Exposes the Java Class behind an object through getJClass.
 */
package app.runtime;

public interface ClassProvider {
    Class<?> getJClass();
}
