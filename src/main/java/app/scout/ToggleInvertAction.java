/*
 * Action for Screen2Teams. It refreshes the team players on a background coroutine, passing
 * whether MainController.activePoint has invert 0, and then reselects that point through
 * MainController.
 */
package app.scout;

import app.firebase.MainController;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
import kotlinx.coroutines.Dispatchers;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;

public final class ToggleInvertAction extends Lambda implements Function0 {
  public final Screen2Teams this$0;

  public ToggleInvertAction(Screen2Teams teams) {
    super(0);
    this.this$0 = teams;
  }

  @Override
  public final Object invoke() {
    MainController mainController = MainController.INSTANCE;
    // launch returns at once, so selectPoint below can run before the refresh. The invert flag is
    // read when the coroutine body runs, not when it is launched.
    BuildersKt.launch(
        CoroutineScopeKt.CoroutineScope(Dispatchers.getDefault()),
        EmptyCoroutineContext.INSTANCE,
        CoroutineStart.DEFAULT,
        (scope, continuation) -> RefreshTeamPlayersCoroutineKt.refreshTeamPlayersCoroutine(
            this.this$0, MainController.activePoint.getInvert() == 0, continuation));
    mainController.selectPoint(MainController.activePoint, true);
    return Unit.INSTANCE;
  }
}
