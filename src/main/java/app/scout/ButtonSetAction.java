/*
 * Wraps a player drop on a Screen2Teams slot as a Kotlin no-argument function, forwarding the
 * owner, slot index, fixed value 1 and button to onPlayerDropped.
 */
package app.scout;

import com.drabevik.nsvolleyscoutpro.myUtils.NSButton;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ButtonSetAction extends Lambda implements Function0 {

    public final Screen2Teams owner;

    public final int index;

    public final NSButton button;

    public ButtonSetAction(Screen2Teams owner, int index, NSButton button) {
        super(0);
        this.owner = owner;
        this.index = index;
        this.button = button;
    }

    @Override
    public Object invoke() {
        Screen2Teams.onPlayerDropped(this.owner, this.index, 1, this.button);
        return Unit.INSTANCE;
    }
}
