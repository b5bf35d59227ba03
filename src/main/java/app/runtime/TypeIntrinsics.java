package app.runtime;

import java.util.Map;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.markers.KMappedMarker;
import kotlin.jvm.internal.markers.KMutableMap;

public class TypeIntrinsics {
    public static Map asMutableMap(Object obj) {
        // Read-only mapped collections are rejected even though they implement Map; mutable ones,
        // whose marker extends KMappedMarker, pass.
        if (obj instanceof KMappedMarker && !(obj instanceof KMutableMap)) {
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
        // Other functions are checked by the stdlib against their FunctionN interface, anything else
        // has no arity. Example: a plain Function2 passes for expectedArity 2 and throws for 1. A
        // null passes, as a cast of null does.
        int arity = -1;
        if (obj instanceof FunctionBase) {
            FunctionBase function = (FunctionBase) obj;
            arity = function.getArity();
        } else {
            if (obj instanceof Function0) {
                arity = 0;
            } else if (obj instanceof Function1) {
                arity = 1;
            } else if (kotlin.jvm.internal.TypeIntrinsics.isFunctionOfArity(obj, expectedArity)) {
                arity = expectedArity;
            }
        }

        if (arity == expectedArity) {
            matches = true;
        } else {
            matches = false;
        }

        if (obj != null && !matches) {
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
