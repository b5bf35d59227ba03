/*
 * Handles a tap on a player slot in AssignPlayerScreen. When the screen reports a team, the tap
 * goes to the screen's player-button handler together with that team. When it reports none, an
 * error dialog asks the user to select a player from the bench.
 */
package app.scout;

import com.drabevik.nsvolleyscoutpro.R;
import com.drabevik.nsvolleyscoutpro.myUtils.NSButton;

import app.dialogs.ErrorDialogFragment;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class AssignPlayerAction extends Lambda implements Function0 {

    public final AssignPlayerScreen owner;

    public final int index;

    public final NSButton button;

    public AssignPlayerAction(AssignPlayerScreen owner, int index, NSButton button) {
        super(0);
        this.owner = owner;
        this.index = index;
        this.button = button;
    }

    @Override
    public Object invoke() {
        // A null team sends the tap to the error dialog instead of the click handler.
        Integer team = AssignPlayerScreen.findChangingPlayerTeam(this.owner);
        if (team != null) {
            AssignPlayerScreen.onPlayerButtonClick(this.owner, this.index, team, 0, this.button);
        } else {
            String title = this.owner.getString(R.string.selectUser);
            Intrinsics.checkNotNullExpressionValue(title, "getString(R.string.selectUser)");
            String message = this.owner.getString(R.string.select_a_player_from_bench);
            Intrinsics.checkNotNullExpressionValue(message, "getString(R.string.select_a_player_from_bench)");
            ErrorDialogFragment.newInstance(title, message).show(this.owner.getParentFragmentManager(), "errorDialog");
        }
        // Unit is returned because the class serves as a Kotlin no-argument function.
        return Unit.INSTANCE;
    }
}
