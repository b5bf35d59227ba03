/*
 * Base for function objects of fixed arity. The arity set at construction serves getArity, and
 * toString delegates to Reflection's factory.
 */
package app.runtime;

import java.io.Serializable;

import kotlin.jvm.internal.Intrinsics;

public abstract class LambdaBase<R extends Object> implements FunctionBase<R>, Serializable {
    public final int arity;

    @Override
    public int getArity() {
        return this.arity;
    }

    @Override
    public String toString() {
        String rendered;
        // The rendering is checked for null, so a null result throws instead of being returned.
        Intrinsics.checkNotNullExpressionValue(rendered = Reflection.factory.renderLambdaToString(this), "Reflection.renderLambdaToString(this)");
        return rendered;
    }

    public LambdaBase(int arity) {
        this.arity = arity;
    }
}
