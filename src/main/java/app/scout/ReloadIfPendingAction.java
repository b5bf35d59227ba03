package app.scout;

import app.firebase.MainController;

/**
 * Hides the keyboard, then opens the selection dialog only when at least one season exists.
 */
public final class ReloadIfPendingAction extends zc.g_2 implements yc.a_2 {
   public final TeamsFragment fragment;

   public ReloadIfPendingAction(TeamsFragment fragment) {
      super(0);
      this.fragment = fragment;
   }

   @Override
   public final Object a() {
      TeamsFragment.hideKeyboard(this.fragment, null, 1);
      // With no seasons there is nothing to choose, so the search bar stays as it is.
      if (!MainController.INSTANCE.getSeasons().isEmpty()) {
         this.fragment.hideSearchBar();
         TeamsFragment.showSelectionDialog(this.fragment, 1);
      }

      return qc.i_2.a;
   }
}
