/*
 * Long-click listener that opens the manual set input for a fixed row position. The target is a
 * Screen2Teams or an AssignPlayerScreen, depending on which constructor built it.
 */
package app.scout;

import android.view.View;

public final class RemoveItemLongClickListener implements View.OnLongClickListener {
    public final int kind;
    public final Object target;
    /**
     * The position is captured when the listener is built, so it is the row position at that time.
     */
    public final int position;

    public RemoveItemLongClickListener(Screen2Teams defenceScreenAdapter, int position) {
        this.kind = 0;
        this.target = defenceScreenAdapter;
        this.position = position;
    }

    public RemoveItemLongClickListener(AssignPlayerScreen scoutTeamsFragment, int position) {
        this.kind = 1;
        this.target = scoutTeamsFragment;
        this.position = position;
    }

    @Override
    public final boolean onLongClick(View view) {
        switch (this.kind) {
            case 0:
                ((Screen2Teams) this.target).showManualSetInput(this.position);
                // Both cases consume the long click by returning true.
                return true;
            default:
                ((AssignPlayerScreen) this.target).showManualSetInput(this.position);
                return true;
        }
    }
}
