/*
 * Moves the ArchiveFragment to state 3 when it gets a non-null result and ignores a null one.
 */
package app.scout;

import callbacks.IntegerCallback;

public final class StateChangeListener implements IntegerCallback {
   public final ArchiveFragment screen;

   public StateChangeListener(ArchiveFragment screen) {
      this.screen = screen;
   }

   @Override
   public void onResult(Integer value) {
      // Any non-null value triggers the change, whatever its number.
      if (value != null) {
         ArchiveFragment.setState(this.screen, 3);
      }
   }
}
