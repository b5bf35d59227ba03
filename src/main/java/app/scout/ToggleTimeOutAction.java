package app.scout;

import app.firebase.MainController;

/**
 * Records or clears a timeout in one of the four timeout slots per set, then saves the match.
 */
public final class ToggleTimeOutAction extends zc.g_2 implements yc.a_2 {
    public final int slot;

    @Override
    public Object a() {
        MainController mainController = MainController.INSTANCE;
        MainController.currentAction.getInvert();
        // Score text is "A-B", e.g. 12 and 9 give "12-9".
        String score = MainController.currentAction.getPuntiA() + "-" + MainController.currentAction.getPuntiB();
        // Slot index is setNum * 4 + slot, so each set owns four entries; e.g. set 2, slot 1 gives
        // index 9.
        if (!d3.k_2.b(MainController.activeMatch.getTimeOuts().get((MainController.currentAction.getSetNum() * 4) + slot), "") && d3.k_2.b(MainController.activeMatch.getTimeOuts().get((MainController.currentAction.getSetNum() * 4) + slot), score)) {
            MainController.activeMatch.getTimeOuts().set((MainController.currentAction.getSetNum() * 4) + slot, "");
        } else {
            MainController.activeMatch.getTimeOuts().set((MainController.currentAction.getSetNum() * 4) + slot, score);
        }
        // Saved after either branch, stamped with the current time in milliseconds.
        mainController.saveMatch(MainController.activeMatch, System.currentTimeMillis());
        return qc.i_2.a;
    }

    public ToggleTimeOutAction(int slot) {
        super(0);
        this.slot = slot;
    }
}
