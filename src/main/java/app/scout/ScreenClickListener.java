/*
 * Handles clicks for two PlayersFragment buttons, chosen by mode, and both first clear the
 * highlight. Mode 0 then hides the search bar and opens selection dialog 0, but only when
 * MainController.teamList holds at least one team. Any other mode always hides the search bar and
 * opens dialog 1.
 */
package app.scout;

import android.view.View;

import app.firebase.MainController;
import kotlin.jvm.internal.Intrinsics;

public final class ScreenClickListener implements View.OnClickListener {
    public final int mode;

    public final PlayersFragment owner;

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                PlayersFragment listScreen = owner;
                int i = PlayersFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(listScreen, "this$0");
                listScreen.clearHighlight(null);
                // With an empty team list, the click only clears the highlight.
                if (MainController.teamList.size() > 0) {
                    listScreen.hideSearchBar();
                    listScreen.showSelectionDialog(0);
                }
                return;
            default:
                PlayersFragment listScreen2 = owner;
                int i2 = PlayersFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(listScreen2, "this$0");
                listScreen2.clearHighlight(null);
                listScreen2.hideSearchBar();
                listScreen2.showSelectionDialog(1);
                return;
        }
    }

    public ScreenClickListener(PlayersFragment listScreen, int i) {
        this.mode = i;
        this.owner = listScreen;
    }
}
