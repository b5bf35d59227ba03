/*
 * Static shared state for the team list: the callback set through setListener, which
 * TeamListListener notifies, and the child listener last attached by TeamListCheck.
 */
package app.firebase;

import com.google.firebase.database.ChildEventListener;

import callbacks.TeamCallback;

public final class TeamListHolder {
   public static TeamCallback teamListCallback;
   /**
    * TeamListListener.onCancelled logs only while this field is non-null.
    */
   public static ChildEventListener teamListener;
   public static final TeamListHolder INSTANCE = new TeamListHolder();

   public static void setListener(TeamCallback listener) {
      teamListCallback = listener;
   }
}
