/*
 * Routes a long press on one of a screen's buttons back to the owning Screen2Teams, passing the
 * button's position, the button itself and a flag derived from the mode given at construction.
 */
package app.scout;

import android.view.View;

import com.drabevik.nsvolleyscoutpro.myUtils.NSButton;

public final class ButtonLongClickListener implements View.OnLongClickListener {
    public final int mode;
    public final int position;

    public final NSButton button;

    public final Screen2Teams owner;

    @Override
    public final boolean onLongClick(View view) {
        // Mode 0 forwards flag 0; every other mode, negative or above 1 included, falls to the
        // default branch and forwards flag 1. Both branches return true, so the long press is
        // consumed.
        switch (this.mode) {
            case 0:
                {
                    Screen2Teams owner = this.owner;
                    int position = this.position;
                    NSButton button = this.button;
                    int slot = Screen2Teams.selectedSlot;
                    owner.onButtonLongPressed(position, 0, button);
                    return true;
                }
            default:
                {
                    Screen2Teams owner = this.owner;
                    int position = this.position;
                    NSButton button = this.button;
                    int slot = Screen2Teams.selectedSlot;
                    owner.onButtonLongPressed(position, 1, button);
                    return true;
                }
        }
    }

    public ButtonLongClickListener(Screen2Teams owner, int position, NSButton button, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.position = position;
        this.button = button;
    }
}
