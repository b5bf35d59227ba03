/*
 * One click listener used by a map address dialog and by four kinds of list row. The constructor
 * that is called fixes type and what first, second and third hold, and onClick casts them back
 * according to type. Type 0 applies an address typed on the map screen. Types 1 and 4 pass a
 * delete tap on a player or team row to its listener, and type 3 passes a user check-box tap on.
 * Type 2 writes a user's sharing entry for a match to the realtime database. Only the constructors
 * set the three slots, so each branch's casts match what was stored.
 */
package app.purchase;

import android.view.View;
import android.widget.EditText;

import com.drabevik.nsvolleyscoutpro.MapsActivity;
import com.drabevik.nsvolleyscoutpro.myModels.Player;
import com.drabevik.nsvolleyscoutpro.myModels.Team;
import com.drabevik.nsvolleyscoutpro.myModels.Users;

import app.scout.adapters.CheckableUserAdapter;
import app.scout.adapters.PlayerAdapter;
import app.scout.adapters.SharedUsersAdapter;
import app.scout.adapters.TeamAdapter;
import cb.PlayerActionListener;
import callbacks.SharedUserCallback;
import callbacks.TeamActionListener;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.DatabaseReference;
import app.firebase.ErrorLogListener;
import app.firebase.MatchFormatter;
import kotlin.jvm.internal.Intrinsics;
import androidx.appcompat.app.AlertDialog;

public final class DialogClickHandler implements View.OnClickListener {
    /**
     * 0 is the map address dialog, 1 a player row, 2 a shared-user row, 3 a checkable-user row and
     * 4 a team row; onClick sends any value outside 0 to 3 to the team branch.
     */
    public final int type;
    public final Object first;
    public final Object second;
    public final Object third;

    public DialogClickHandler(EditText editText, MapsActivity mapsActivity, AlertDialog dialog) {
        this.type = 0;
        this.first = editText;
        this.second = mapsActivity;
        this.third = dialog;
    }

    public DialogClickHandler(SharedUserCallback sharedUserCallback, CheckableUserAdapter.CheckableUserViewHolder checkableUserViewHolder, Users users) {
        this.type = 3;
        this.first = sharedUserCallback;
        this.second = checkableUserViewHolder;
        this.third = users;
    }

    public DialogClickHandler(PlayerActionListener playerActionListener, Player player, PlayerAdapter.PlayerViewHolder playerViewHolder) {
        this.type = 1;
        this.first = playerActionListener;
        this.second = player;
        this.third = playerViewHolder;
    }

    public DialogClickHandler(TeamActionListener teamActionListener, Team team, TeamAdapter.TeamViewHolder teamViewHolder) {
        this.type = 4;
        this.first = teamActionListener;
        this.second = team;
        this.third = teamViewHolder;
    }

    public DialogClickHandler(SharedUsersAdapter.SharedUserViewHolder sharedUserViewHolder, Users users, SharedUsersAdapter sharedUsersAdapter) {
        this.type = 2;
        this.first = sharedUserViewHolder;
        this.second = users;
        this.third = sharedUsersAdapter;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int type = this.type;
        // Stays 0 unless the type 2 branch finds the editor box checked; it becomes the first
        // character of the stored sharing value.
        int editorFlag = 0;
        if (type == 0) {
            EditText editText = (EditText) this.first;
            MapsActivity mapsActivity = (MapsActivity) this.second;
            AlertDialog dialog = (AlertDialog) this.third;
            String[] strArr = MapsActivity.PERMISSIONS;
            Intrinsics.checkNotNullParameter(mapsActivity, "this$0");
            Intrinsics.checkNotNullParameter(dialog, "$builderEnterName");
            // Empty input clears the search: the address goes back to the initial one and both
            // coordinates go to 0.0, which MapLocationHandler.onSuccess treats as unset and
            // replaces with the device position.
            if (Intrinsics.areEqual(editText.getEditableText().toString(), "")) {
                mapsActivity.address = Intrinsics.stringPlus(mapsActivity.initialAddress, "");
                mapsActivity.latitude = 0.0d;
                mapsActivity.longitude = 0.0d;
                mapsActivity.updateLocation();
            } else {
                mapsActivity.searchAddress(editText.getEditableText().toString(), false);
            }
            // The dialog is dismissed on both paths, after the reset or the search has been
            // started.
            dialog.dismiss();
        } else if (type == 1) {
            PlayerActionListener playerActionListener = (PlayerActionListener) this.first;
            Player player = (Player) this.second;
            PlayerAdapter.PlayerViewHolder playerViewHolder = (PlayerAdapter.PlayerViewHolder) this.third;
            int zeroValue = PlayerAdapter.PlayerViewHolder.zeroValue;
            Intrinsics.checkNotNullParameter(playerActionListener, "$mListener");
            Intrinsics.checkNotNullParameter(player, "$player");
            Intrinsics.checkNotNullParameter(playerViewHolder, "this$0");
            // Both the player and the row's button2 go to the listener; the row does nothing else
            // on this tap.
            playerActionListener.onPlayerDeleteClicked(player, playerViewHolder.button2);
        } else if (type != 2) {
            if (type != 3) {
                TeamActionListener teamActionListener = (TeamActionListener) this.first;
                Team team = (Team) this.second;
                TeamAdapter.TeamViewHolder teamViewHolder = (TeamAdapter.TeamViewHolder) this.third;
                int zeroValue = TeamAdapter.TeamViewHolder.zeroValue;
                Intrinsics.checkNotNullParameter(teamActionListener, "$mListener");
                Intrinsics.checkNotNullParameter(team, "$team");
                Intrinsics.checkNotNullParameter(teamViewHolder, "this$0");
                // The team and the row's cancelTeamButton go to the listener; return keeps control
                // from falling into the type 3 code below.
                teamActionListener.onDeleteClicked(team, teamViewHolder.cancelTeamButton);
                return;
            }
            SharedUserCallback sharedUserCallback = (SharedUserCallback) this.first;
            CheckableUserAdapter.CheckableUserViewHolder checkableUserViewHolder = (CheckableUserAdapter.CheckableUserViewHolder) this.second;
            Users users = (Users) this.third;
            int typeId = CheckableUserAdapter.CheckableUserViewHolder.typeId;
            Intrinsics.checkNotNullParameter(sharedUserCallback, "$mListener");
            Intrinsics.checkNotNullParameter(checkableUserViewHolder, "this$0");
            Intrinsics.checkNotNullParameter(users, "$user");
            // Passes the row's check box together with the user; this handler keeps no checked
            // state of its own.
            sharedUserCallback.onUserChecked(checkableUserViewHolder.checkBox, users);
        } else {
            SharedUsersAdapter.SharedUserViewHolder sharedUserViewHolder = (SharedUsersAdapter.SharedUserViewHolder) this.first;
            Users users2 = (Users) this.second;
            SharedUsersAdapter sharedUsersAdapter = (SharedUsersAdapter) this.third;
            int typeId = SharedUsersAdapter.SharedUserViewHolder.typeId;
            Intrinsics.checkNotNullParameter(sharedUserViewHolder, "this$0");
            Intrinsics.checkNotNullParameter(users2, "$user");
            Intrinsics.checkNotNullParameter(sharedUsersAdapter, "this$1");
            DatabaseReference reference;
            StringBuilder builder;
            // Both branches build the same path, sharedWith/<idMatch>/<encoded mail>, with the
            // mail passed through MatchFormatter.encodeKey before use as a key; they differ only
            // in that a checked editor box sets editorFlag to 1.
            if (sharedUserViewHolder.editorCheckBox.isChecked()) {
                String str = sharedUsersAdapter.idMatch;
                editorFlag = 1;
                Intrinsics.checkNotNullParameter(str, "idMatch");
                reference = FirebaseDatabase.getInstance().getReference().child("sharedWith").child(str).child(MatchFormatter.encodeKey(users2.getUserMail()));
                builder = new StringBuilder();
            } else {
                String str2 = sharedUsersAdapter.idMatch;
                Intrinsics.checkNotNullParameter(str2, "idMatch");
                reference = FirebaseDatabase.getInstance().getReference().child("sharedWith").child(str2).child(MatchFormatter.encodeKey(users2.getUserMail()));
                builder = new StringBuilder();
            }
            // Stored value: editor flag (1 or 0) followed by the user id
            reference.setValue(builder.append(editorFlag).append(users2.getUserId()).toString(), ErrorLogListener.setUserEditorLogger);
        }
    }
}
