/*
 * Adapts a Unit-returning callback to the () -> Any shape, calling it once per invoke.
 */
package app.scout

internal class InvokeCallbackAction(private val callback: () -> Unit) : () -> Any {
    override fun invoke(): Any = callback.invoke()
}
