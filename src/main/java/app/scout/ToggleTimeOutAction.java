/*
 * Toggles one time-out entry of the active match. Timeouts hold four entries per set, addressed as
 * setNum * 4 + slot, and each holds a score string "A-B" or "". Pressing at the same score clears
 * the entry; otherwise the current score is stored. The match is then saved with the current time.
 */
package app.scout;

import app.firebase.MainController;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ToggleTimeOutAction extends Lambda implements Function0 {
    /**
     * A slot above 3 would reach the next set's entries.
     */
    public final int slot;

    @Override
    public Object invoke() {
        MainController mainController = MainController.INSTANCE;
        String score = MainController.activePoint.getPuntiA() + "-" + MainController.activePoint.getPuntiB();
        // With set 1, slot 2 and a 10-8 score, index 6 is used. A stored "10-8" is cleared, while
        // a stored "" or "9-8" is replaced by "10-8".
        if (!Intrinsics.areEqual(MainController.activeMatch.getTimeOuts().get((MainController.activePoint.getSetNum() * 4) + slot), "") && Intrinsics.areEqual(MainController.activeMatch.getTimeOuts().get((MainController.activePoint.getSetNum() * 4) + slot), score)) {
            MainController.activeMatch.getTimeOuts().set((MainController.activePoint.getSetNum() * 4) + slot, "");
        } else {
            MainController.activeMatch.getTimeOuts().set((MainController.activePoint.getSetNum() * 4) + slot, score);
        }
        // The save runs on both branches.
        mainController.saveMatch(MainController.activeMatch, System.currentTimeMillis());
        return Unit.INSTANCE;
    }

    public ToggleTimeOutAction(int slot) {
        super(0);
        this.slot = slot;
    }
}
