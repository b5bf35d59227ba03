/*
 * Chooses once, at class load, the ReflectionFactory that the runtime uses, for example in
 * LambdaBase.toString. It also holds a shared empty KClass array.
 */
package app.runtime;

import kotlin.reflect.KClass;

public class Reflection {
    public static final ReflectionFactory factory;
    public static final KClass[] EMPTY_K_CLASS_ARRAY;

    static {
        ReflectionFactory loadedFactory = null;

        // the full reflection implementation is used when present, otherwise the base factory
        try {
            Object instance = Class.forName("kotlin.reflect.jvm.internal.ReflectionFactoryImpl").newInstance();
            // A loaded class that is not a ReflectionFactory yields null, which falls back to the
            // base factory just as a failed load does.
            loadedFactory = instance instanceof ReflectionFactory ? (ReflectionFactory) instance : null;
        } catch (ClassCastException e) {
        } catch (ClassNotFoundException e) {
        } catch (InstantiationException e) {
        } catch (IllegalAccessException e) {
        }

        factory = loadedFactory != null ? loadedFactory : new ReflectionFactory();
        EMPTY_K_CLASS_ARRAY = new KClass[0];
    }
}
