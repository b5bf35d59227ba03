/*
 * Serves clicks for several screens with one class. Each constructor stores a target and a payload
 * and fixes the flag, and onClick casts both fields back to the types that constructor took before
 * running the matching action. The actions include starting a trial from the purchase screen and
 * forwarding a match, user or point to a callback. Others open the championship-name dialog,
 * animate a view before a callback, toggle role buttons, select a player while scouting, or save
 * video ids on the active match. Because each cast depends on the flag, any new case needs its own
 * constructor that sets all three fields consistently.
 */
package app.purchase;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import callbacks.MatchItemCallback;
import cb.MatchListener;
import app.callbacks.PointListener2;
import callbacks.SharedWithRemoveListener;

import com.drabevik.nsvolleyscoutpro.PurchaseActivity;
import com.drabevik.nsvolleyscoutpro.R;
import com.drabevik.nsvolleyscoutpro.myApp.App;
import com.drabevik.nsvolleyscoutpro.myModels.Match;
import com.drabevik.nsvolleyscoutpro.myModels.MatchPlayers;
import com.drabevik.nsvolleyscoutpro.myModels.Point;
import com.drabevik.nsvolleyscoutpro.myModels.Users;
import com.drabevik.nsvolleyscoutpro.myScreens.EditPlayer;
import com.drabevik.nsvolleyscoutpro.myUtils.NSButton;
import com.drabevik.nsvolleyscoutpro.myUtils.NSImageButton;

import app.binding.StatsScreenBinding;
import app.firebase.MatchFormatter;
import app.firebase.FirebaseMatchController;
import app.firebase.MainController;
import app.firebase.TokenUpdateListener;
import com.drabevik.nsvolleyscoutpro.databinding.ActivityPurchaseBinding;
import app.dialogs.ChampionshipSelectDialog;
import app.dialogs.ConfirmInputAction;
import app.dialogs.DismissDialogAction;
import app.scout.ScoutFragment3;
import app.scout.adapters.TeamPlayerAdapter;
import app.ui.animation.ButtonAnimations;
import app.ui.ClickBinder;
import app.ui.animation.RunCallbackAction;
import app.pdf.coroutines.AnimationEndListener;

import java.util.ArrayList;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import androidx.appcompat.app.AlertDialog;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

// Shared click listener; the flag selects which captured pair is handled.
public final class DispatchClickListener implements View.OnClickListener {
    /**
     * Only the constructors set this: values 0 to 9 each have a case, and 10, set only by the
     * AlertDialog/ArrayList constructor, lands in the default branch.
     */
    public final int flag;
    public final Object target;
    public final Object payload;

    @Override
    public final void onClick(View view) {
        switch (this.flag) {
            // Starts the trial: both purchase buttons are disabled so they cannot be pressed
            // twice, the agreement dialog closes, and the user's userToken node is set to 0L. The
            // TrialStartHandler built here goes to TokenUpdateListener together with the root
            // reference.
            case 0: {
                PurchaseActivity activity = (PurchaseActivity) this.target;
                AlertDialog agreementDialog = (AlertDialog) this.payload;
                ActivityPurchaseBinding purchaseBinding = activity.binding;
                // An unset binding raises Kotlin's uninitialized-property exception for "b"
                // instead of a plain NullPointerException; the same check repeats before the
                // second button.
                if (purchaseBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("b");
                    throw null;
                }
                ((NSImageButton) purchaseBinding.readerBtn).setEnabled(false);
                ActivityPurchaseBinding purchaseBinding2 = activity.binding;
                if (purchaseBinding2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("b");
                    throw null;
                }
                ((NSImageButton) purchaseBinding2.subscribeBtn).setEnabled(false);
                agreementDialog.dismiss();
                TrialStartHandler trialStartHandler = new TrialStartHandler(activity);
                DatabaseReference root = FirebaseDatabase.getInstance().getReference();
                DatabaseReference users = root.child("users");
                SharedPreferences sharedPreferences = App.context().getSharedPreferences("myPrefs", 0);
                // The stored e-mail, encoded by MatchFormatter.encodeKey, becomes the child key
                // under users; a null from getString is replaced before encoding.
                String string = sharedPreferences.getString("usermail", "");
                users.child(MatchFormatter.encodeKey(string != null ? string : "")).child("userToken").setValue(0L, new TokenUpdateListener(trialStartHandler, 0L, root));
                return;
            }
            case 1: {
                MatchListener listener = (MatchListener) this.target;
                Match match = (Match) this.payload;
                listener.reloadMatch(match);
                return;
            }
            case 2: {
                TeamPlayerAdapter adapter = (TeamPlayerAdapter) this.target;
                RecyclerView.ViewHolder holder = (TeamPlayerAdapter.PlayerViewHolder) this.payload;
                Function1 onItemClick = adapter.onPlayerClick;
                // The position is read at click time, so it reflects moves since binding. The
                // click is ignored when no player callback is set or the holder has no adapter
                // position, which keeps get from being called with NO_POSITION (-1).
                if (onItemClick != null && holder.getAdapterPosition() != RecyclerView.NO_POSITION) {
                    onItemClick.invoke(adapter.players.get(holder.getAdapterPosition()));
                }
                return;
            }
            case 3: {
                SharedWithRemoveListener listener = (SharedWithRemoveListener) this.target;
                Users user = (Users) this.payload;
                listener.removeUser(user);
                return;
            }
            case 4: {
                MatchItemCallback listener = (MatchItemCallback) this.target;
                Match match = (Match) this.payload;
                listener.onItemClick(match);
                return;
            }
            case 5: {
                PointListener2 listener = (PointListener2) this.target;
                Point point = (Point) this.payload;
                listener.onPointSelected(point);
                return;
            }
            // Replaces the championship list dialog with a name-entry dialog. Cancel closes the
            // new dialog through DismissDialogAction. OK passes the EditText, the championship
            // dialog and the new dialog to ConfirmInputAction.
            case 6: {
                ChampionshipSelectDialog championshipDialog = (ChampionshipSelectDialog) this.target;
                AlertDialog builderSingle = (AlertDialog) this.payload;
                LayoutInflater inflater = LayoutInflater.from(championshipDialog.getContext());
                Context context = championshipDialog.getContext();
                // getContext returns null when the fragment is detached; checkNotNull then throws
                // rather than building a dialog without a context.
                Intrinsics.checkNotNull(context);
                AlertDialog dialog = new AlertDialog.Builder(context, R.style.AnimDialog).create();
                dialog.setTitle(championshipDialog.getString(R.string.enterChampionshipName));
                dialog.setIcon(R.mipmap.ic_launcher);
                // The null parent is passed because setView on the dialog supplies the container.
                View dialogView = inflater.inflate(R.layout.my_edittext_dialog, null);
                dialog.setView(dialogView);
                EditText editText = (EditText) dialogView.findViewById(R.id.myEditText);
                TextView cancelButton = (TextView) dialogView.findViewById(R.id.championshipNameAnnulla);
                ClickBinder.bind(cancelButton, new DismissDialogAction(dialog));
                TextView okButton = (TextView) dialogView.findViewById(R.id.championshipNameOk);
                ClickBinder.bind(okButton, new ConfirmInputAction(editText, championshipDialog, dialog));
                // The list dialog is dismissed before the name dialog is shown, so only one of
                // them is on screen.
                builderSingle.dismiss();
                dialog.show();
                return;
            }
            // Plays the button_click animation on the clicked view and gives the callback to
            // AnimationEndListener as its end action through RunCallbackAction, instead of
            // invoking it here.
            case 7: {
                View clickedView = (View) this.target;
                Function0 completion = (Function0) this.payload;
                Animation animation = AnimationUtils.loadAnimation(App.context(), R.anim.button_click);
                clickedView.startAnimation(animation);
                AnimationEndListener animationListener = new AnimationEndListener();
                animationListener.endAction = new RunCallbackAction(completion);
                animation.setAnimationListener(animationListener);
                return;
            }
            case 8: {
                NSImageButton button = (NSImageButton) this.target;
                EditPlayer editPlayer = (EditPlayer) this.payload;
                ButtonAnimations.toggleSelection(button, editPlayer.getRoleButtons());
                return;
            }
            // Player button during scouting: a tap while the player overlay is visible only hides
            // the overlay. Otherwise, if the button carries a match player, that player goes onto
            // the shared active point.
            case 9: {
                ScoutFragment3 fragment = (ScoutFragment3) this.target;
                NSButton button = (NSButton) this.payload;
                MatchPlayers btMatchPlayer = button.getBtMatchPlayer();
                StatsScreenBinding binding = fragment.binding;
                Intrinsics.checkNotNull(binding);
                // 0 is View.VISIBLE.
                if (binding.playerOverlay.getVisibility() == 0) {
                    fragment.hidePlayerOverlay();
                } else if (btMatchPlayer != null) {
                    MainController.activePoint.setPlayer(btMatchPlayer);
                    // A negative rating means none was set yet.
                    if (MainController.activePoint.getVoto() < 0) {
                        // A point whose voto is -1 gets the default 7; a point with 4 keeps 4.
                        MainController.activePoint.setVoto(7);
                    }
                    fragment.onPlayerSelected();
                }
                return;
            }
            // Reached for flag 10. Dismisses the picker dialog, stores the selected items as the
            // active match's video id list, and pushes that match through
            // FirebaseMatchController.updateMatch with -1L as the second argument.
            default: {
                AlertDialog builderSingle = (AlertDialog) this.payload;
                ArrayList selectedItems = (ArrayList) this.target;
                builderSingle.dismiss();
                MainController.activeMatch.setVideoIdList(selectedItems);
                FirebaseMatchController.INSTANCE.updateMatch(MainController.activeMatch, -1L);
                return;
            }
        }
    }

    public DispatchClickListener(ChampionshipSelectDialog target, AlertDialog payload) {
        this.flag = 6;
        this.target = target;
        this.payload = payload;
    }

    public DispatchClickListener(View target, Function0 payload) {
        this.flag = 7;
        this.target = target;
        this.payload = payload;
    }

    /**
     * This constructor takes the payload first and is the only one giving flag 10, so its clicks
     * fall through to the default branch.
     */
    public DispatchClickListener(AlertDialog payload, ArrayList target) {
        this.flag = 10;
        this.payload = payload;
        this.target = target;
    }

    public DispatchClickListener(MatchItemCallback target, Match payload) {
        this.flag = 4;
        this.target = target;
        this.payload = payload;
    }

    public DispatchClickListener(PointListener2 target, Point payload) {
        this.flag = 5;
        this.target = target;
        this.payload = payload;
    }

    public DispatchClickListener(MatchListener target, Match payload) {
        this.flag = 1;
        this.target = target;
        this.payload = payload;
    }

    public DispatchClickListener(SharedWithRemoveListener target, Users payload) {
        this.flag = 3;
        this.target = target;
        this.payload = payload;
    }

    public DispatchClickListener(PurchaseActivity target, AlertDialog payload) {
        this.flag = 0;
        this.target = target;
        this.payload = payload;
    }

    public DispatchClickListener(NSImageButton target, EditPlayer payload) {
        this.flag = 8;
        this.target = target;
        this.payload = payload;
    }

    public DispatchClickListener(ScoutFragment3 target, NSButton payload) {
        this.flag = 9;
        this.target = target;
        this.payload = payload;
    }

    public DispatchClickListener(TeamPlayerAdapter target, TeamPlayerAdapter.PlayerViewHolder payload) {
        this.flag = 2;
        this.target = target;
        this.payload = payload;
    }
}
