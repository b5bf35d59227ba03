/*
 * Handles the two action entries of TeamSelectDialog, chosen by kind, each acting on the owner's
 * listener 500 ms after the tap. The add kind first compares the current team count with a limit
 * from shared preferences. Below the limit it calls onTeamSelected with an empty id; at or above
 * it, it shows a toast. Any other kind reports onNoTeamSelected.
 */
package app.dialogs;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.Toast;

import app.firebase.MainController;
import utils.CoroutineUtils;

import com.drabevik.nsvolleyscoutpro.R;
import com.drabevik.nsvolleyscoutpro.myApp.App;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class TeamSelectClickListener implements View.OnClickListener {
    // 0: add a new team, otherwise: continue without a team
    public final int kind;
    public final TeamSelectDialog owner;

    @Override
    public final void onClick(final View v) {
       switch(this.kind) {
       case 0: {
          final TeamSelectDialog owner = this.owner;
          CoroutineUtils.postDelayed(new Function0<Unit>() {
             @Override
             public Unit invoke() {
                // The limit is "maxTeams" in the "myPrefs" file, 30 when unset; with 29 teams the
                // add goes through, with 30 the toast is shown.
                int size = MainController.INSTANCE.getTeamIds().size();
                SharedPreferences prefs = App.context().getSharedPreferences("myPrefs", Context.MODE_PRIVATE);
                if (size < prefs.getInt("maxTeams", 30)) {
                   owner.listener.onTeamSelected(owner, "");
                } else {
                   Toast.makeText(owner.getContext(), owner.getString(R.string.maxReached,
                         owner.getString(R.string.teams)), Toast.LENGTH_LONG).show();
                }
                return Unit.INSTANCE;
             }
          }, 500L);
          break;
       }
       default: {
          final TeamSelectDialog owner = this.owner;
          CoroutineUtils.postDelayed(new Function0<Unit>() {
             @Override
             public Unit invoke() {
                // owner.listener is read when the delayed block runs, not at click time.
                owner.listener.onNoTeamSelected(owner);
                return Unit.INSTANCE;
             }
          }, 500L);
       }
       }
    }

    public TeamSelectClickListener(TeamSelectDialog owner, int kind) {
       this.kind = kind;
       this.owner = owner;
    }
}
