/*
 * Takes an integer access value for a shared-user row and checks that row's editor checkbox from
 * it; a null result leaves the checkbox unchanged.
 */
package app.scout.adapters;

import callbacks.IntegerCallback;

public final class CheckStateCallback implements IntegerCallback {
   public final SharedUsersAdapter.SharedUserViewHolder holder;

   public CheckStateCallback(SharedUsersAdapter.SharedUserViewHolder holder) {
      this.holder = holder;
   }

   @Override
   public void onResult(Integer access) {
      if (access != null) {
         SharedUsersAdapter.SharedUserViewHolder viewHolder = this.holder;
         // The editor checkbox is checked when the stored value is 1
         viewHolder.editorCheckBox.setChecked(access == 1);
      }

   }
}
