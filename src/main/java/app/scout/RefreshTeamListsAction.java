/*
 * Rebinds the setup screen's two player lists according to which side the active point places each
 * team on. It then reselects the active point so that dependent views update.
 */
package app.scout;

import androidx.recyclerview.widget.RecyclerView;

import app.firebase.MainController;
import app.binding.SetupScreenBinding;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class RefreshTeamListsAction extends Lambda implements Function0 {
    public final AssignPlayerScreen this$0;

    public RefreshTeamListsAction(AssignPlayerScreen assignPlayerScreen) {
        super(0);
        this.this$0 = assignPlayerScreen;
    }

    @Override
    public Object invoke() {
        MainController mainController = MainController.INSTANCE;
        // An invert of 0 means the normal layout; any other value swaps the two sides.
        boolean z = MainController.activePoint.getInvert() == 0;
        AssignPlayerScreen assignPlayerScreen = this.this$0;
        SetupScreenBinding setupScreenBinding = assignPlayerScreen.binding;
        Intrinsics.checkNotNull(setupScreenBinding);
        RecyclerView screen2teamsPlayers1 = setupScreenBinding.screen2teamsPlayers1;
        // With z true, the top list shows benchPlayers1 with flag true; when inverted, it shows
        // benchPlayers2 with flag false.
        AssignPlayerScreen.setupAdapter(assignPlayerScreen, screen2teamsPlayers1, z ? assignPlayerScreen.benchPlayers1 : assignPlayerScreen.benchPlayers2, z);
        AssignPlayerScreen assignPlayerScreen2 = this.this$0;
        SetupScreenBinding setupScreenBinding2 = assignPlayerScreen2.binding;
        Intrinsics.checkNotNull(setupScreenBinding2);
        RecyclerView screen2teamsPlayers2 = setupScreenBinding2.screen2teamsPlayers2;
        // This list always receives the other bench and the opposite flag, so the two lists never
        // show the same bench.
        AssignPlayerScreen.setupAdapter(assignPlayerScreen2, screen2teamsPlayers2, z ? assignPlayerScreen2.benchPlayers2 : assignPlayerScreen2.benchPlayers1, !z);
        // Reselecting the unchanged active point triggers the controller's refresh of everything
        // bound to it.
        mainController.selectPoint(MainController.activePoint, true);
        return Unit.INSTANCE;
    }
}
