package app.runtime;

import java.util.Map;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.markers.KMappedMarker;

public class TypeIntrinsics {
    public static Map asMutableMap(Object obj) {
        // Read-only mapped collections are rejected even though they implement Map.
        if (obj instanceof KMappedMarker) {
            throwCce(obj, "kotlin.collections.MutableMap");
        }

        try {
            Map map = (Map) obj;
            return map;
        } catch (ClassCastException e) {
            // Frames from this class are stripped from the stack trace.
            throw Intrinsics.sanitizeStackTrace(e, TypeIntrinsics.class.getName());
        }
    }

    public static Object beforeCheckcastToFunctionOfArity(Object obj, int expectedArity) {
        boolean matches;
        // Objects that are neither FunctionBase nor Function0 or Function1, null included, count
        // as arity 2. Example: a plain Function2 passes for expectedArity 2 and throws for 1.
        int arity = 2;
        if (obj instanceof FunctionBase) {
            FunctionBase function = (FunctionBase) obj;
            arity = function.getArity();
        } else {
            if (obj instanceof Function0) {
                arity = 0;
            } else if (obj instanceof Function1) {
                arity = 1;
            }
        }

        if (arity == expectedArity) {
            matches = true;
        } else {
            matches = false;
        }

        if (!matches) {
            throwCce(obj, "kotlin.jvm.functions.Function" + expectedArity);
        }

        return obj;
    }

    /**
     * The message names the runtime class, or "null" for a null object.
     */
    public static void throwCce(Object obj, String typeName) {
        String className = obj == null ? "null" : obj.getClass().getName();
        String message = className + " cannot be cast to " + typeName;
        throw Intrinsics.sanitizeStackTrace(new ClassCastException(message), TypeIntrinsics.class.getName());
    }
}
