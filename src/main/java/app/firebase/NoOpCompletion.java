/*
 * A shared completion that does nothing but return Unit, used where a write needs a Function0 and
 * no follow-up is wanted.
 */
package app.firebase;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class NoOpCompletion extends Lambda implements Function0 {

    public static final NoOpCompletion INSTANCE;

    public NoOpCompletion() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return Unit.INSTANCE;
    }

    static {
        INSTANCE = new NoOpCompletion();
    }
}
