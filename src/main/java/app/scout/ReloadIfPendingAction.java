/*
 * No-argument callback for TeamsFragment that hides the keyboard and, when the controller holds
 * any seasons, hides the search bar and opens the fragment's selection dialog with argument 1.
 */
package app.scout;

import app.firebase.MainController;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ReloadIfPendingAction extends Lambda implements Function0 {
   public final TeamsFragment fragment;

   public ReloadIfPendingAction(TeamsFragment fragment) {
      super(0);
      this.fragment = fragment;
   }

   @Override
   public final Object invoke() {
      TeamsFragment.hideKeyboard(this.fragment, null, 1);
      // With an empty season list only the keyboard is hidden.
      if (!MainController.INSTANCE.getSeasons().isEmpty()) {
         this.fragment.hideSearchBar();
         TeamsFragment.showSelectionDialog(this.fragment, 1);
      }

      return Unit.INSTANCE;
   }
}
