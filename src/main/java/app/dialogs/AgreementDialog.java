/*
 * Shows the terms-and-privacy agreement as an AlertDialog built from a layout, playing a menu
 * sound when it opens. Agreeing needs the checkbox ticked; it then records agreement in shared
 * preferences, builds a Users record from the stored id, name, mail and picture, and writes it to
 * the Firebase Realtime Database under users and userIDs, with the outcome passed to a
 * VideoListUsersCallback. The two link texts open the terms or policy pages through
 * AgreementLinkListener. The hostActivity given to the constructor is required; a fragment
 * recreated without it removes itself in onCreate.
 */
package app.dialogs;

import utils.CoroutineUtils;
import android.app.Dialog;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.drabevik.nsvolleyscoutpro.R;
import com.drabevik.nsvolleyscoutpro.myApp.App;
import com.drabevik.nsvolleyscoutpro.myModels.Users;

import app.ui.ClickBinder;
import app.firebase.MatchFormatter;
import app.firebase.SharedPreferencesKt;
import app.firebase.WriteResultCallback;
import app.pdf.coroutines.MediaPlayerStopListener;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import androidx.appcompat.app.AppCompatActivity;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

public final class AgreementDialog extends DialogFragment {
    /**
     * Used to inflate the layout, build the dialog and, through AgreementLinkListener, start the
     * link pages; null only when the system recreates the fragment.
     */
    public final AppCompatActivity hostActivity;
    public final Function0<Unit> onAgree;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        super.onCreateDialog(savedInstanceState);

        // create returns null when the sound can't be prepared, so the dialog still opens,
        // silently, in that case.
        MediaPlayer activeSound = MediaPlayer.create(App.context(), R.raw.menu);

        if (activeSound != null) {
            activeSound.setOnCompletionListener(MediaPlayerStopListener.instance);
            activeSound.start();
        }

        View rootView = LayoutInflater.from(hostActivity)
                .inflate(R.layout.agreement_dialog, null);

        // Built with no buttons; the layout's own text views act as the buttons, and each one
        // closes the dialog itself.
        final AlertDialog dialog = new AlertDialog.Builder(hostActivity, R.style.AnimDialog)
                .create();

        dialog.setTitle(getString(R.string.agreement));

        dialog.setIcon(R.mipmap.ic_launcher);

        dialog.setView(rootView);

        final CheckBox cb = rootView.findViewById(R.id.agreementCheckBox);

        TextView termsOfService = rootView.findViewById(R.id.termsOfServiceDialog);
        TextView privacyPolicy = rootView.findViewById(R.id.privacyPolicyDialog);

        TextView disagree = rootView.findViewById(R.id.agreementNo);

        ClickBinder.bind(disagree, new Function0<Unit>() {
            @Override
            public Unit invoke() {
                dialog.dismiss();
                return Unit.INSTANCE;
            }
        });

        TextView agreed = rootView.findViewById(R.id.agreementYes);

        ClickBinder.bind(agreed, new Function0<Unit>() {
            @Override
            public Unit invoke() {
                // A tap with the box clear only ticks it and leaves the dialog open; agreement
                // goes through on a tap with the box ticked, so from a clear box two taps on agree
                // are enough.
                if (cb.isChecked()) {
                    // Stored before the network write, so the agreement holds locally even if the
                    // write fails.
                    SharedPreferencesKt.setAgreed(true);

                    dialog.dismiss();

                    VideoListUsersCallback addUser = new VideoListUsersCallback(AgreementDialog.this);
                    DatabaseReference reference = FirebaseDatabase.getInstance().getReference();
                    Users users = new Users();
                    users.setUserId(SharedPreferencesKt.getUserId());
                    // getString can return null for a stored null, hence the fallback for name and
                    // picture.
                    String userName = SharedPreferencesKt.getPrefs().getString("username", "");
                    users.setUserName(userName == null ? "" : userName);
                    users.setUserMail(SharedPreferencesKt.getUserMail());
                    String userPicture = SharedPreferencesKt.getPrefs().getString("userpicture", "");
                    users.setUserPicture(userPicture != null ? userPicture : "");
                    // A stored token of 0 becomes -2, any other token is reset to 0
                    if (SharedPreferencesKt.getTokens() == 0L) {
                        users.setUserToken(-2L);
                        SharedPreferencesKt.setTokens(-2L);
                    } else {
                        users.setUserToken(0L);
                        SharedPreferencesKt.setTokens(0L);
                    }
                    // The write goes ahead only with both a mail and an id; without either, both
                    // values are logged and addUser runs with null instead of a record.
                    if (SharedPreferencesKt.getUserMail().length() > 0 && SharedPreferencesKt.getUserId().length() > 0) {
                        reference.child("userIDs").child(SharedPreferencesKt.getUserId()).push();
                        DatabaseReference userIdRef = reference.child("userIDs").child(SharedPreferencesKt.getUserId());
                        // Maps the user id to the mail with no completion listener, so only the
                        // users write below reports back.
                        userIdRef.setValue(SharedPreferencesKt.getUserMail(), null);
                        reference.child("users").child(MatchFormatter.encodeKey(SharedPreferencesKt.getUserMail())).push();
                        // The mail is passed through MatchFormatter.encodeKey before it becomes a
                        // child key of users.
                        DatabaseReference userRef = reference.child("users").child(MatchFormatter.encodeKey(SharedPreferencesKt.getUserMail()));
                        // WriteResultCallback gets both addUser and the record, so the outcome of
                        // this write reaches addUser.
                        WriteResultCallback writeResult = new WriteResultCallback(addUser, users);
                        userRef.setValue(users, writeResult);
                    } else {
                        CoroutineUtils.logError(new StringBuilder("addUser user.userMail = ").append(SharedPreferencesKt.getUserMail())
                                .append(", user.userId = ").append(SharedPreferencesKt.getUserId()).toString(), "FirebaseUser.addUser");
                        addUser.invoke(null);
                    }
                } else {
                    cb.setChecked(true);
                }
                return Unit.INSTANCE;
            }
        });

        // Index 0 selects the terms page and 1 the privacy page; both listeners share this dialog
        // so they can close it.
        termsOfService.setOnClickListener(new AgreementLinkListener(this, dialog, 0));

        privacyPolicy.setOnClickListener(new AgreementLinkListener(this, dialog, 1));

        return dialog;
    }

    public AgreementDialog(AppCompatActivity hostActivity, Function0<Unit> onAgree) {
        this.hostActivity = hostActivity;
        this.onAgree = onAgree;
    }

    /**
     * The fragment manager's constructor when it restores the dialog (a turned screen, a restored
     * process). The screen and its action can't be restored, so that dialog closes; the login
     * screen asks for the terms again once it reads the user's record anew.
     */
    public AgreementDialog() {
        this(null, null);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set by the no-argument constructor that the fragment manager uses on restore.
        if (hostActivity == null) {
            // showsDialog is turned off before dismiss, so the fragment does not build a dialog
            // around the null activity.
            setShowsDialog(false);
            dismiss();
        }
    }
}
