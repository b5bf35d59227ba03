/*
 * Lets a function object report its argument count, which TypeIntrinsics' arity check reads.
 */
package app.runtime;

public interface FunctionBase<R extends Object> {
    int getArity();
}
