/*
 * Tells the user a limit has been reached for the item named in the maxedItem argument and, unless
 * the team limit already stands at its top value, offers an upgrade. newInstance puts that name in
 * the arguments, which onCreateDialog reads back. Tapping upgrade starts the upgrade screen,
 * closes the dialog and finishes the host activity; cancel only closes the dialog.
 */
package app.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.drabevik.nsvolleyscoutpro.R;
import com.drabevik.nsvolleyscoutpro.myApp.App;

import app.ui.ClickBinder;
import app.firebase.MatchFormatter;
import app.pdf.coroutines.MediaPlayerStopListener;

import java.util.Objects;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class UpgradeDialog extends DialogFragment {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        super.onCreateDialog(savedInstanceState);

        MediaPlayer activeSound = MediaPlayer.create(App.context(), R.raw.menu);

        if (activeSound != null) {
            activeSound.setOnCompletionListener(MediaPlayerStopListener.instance);
            activeSound.start();
        }

        // Needs arguments from newInstance; requireNonNull throws if the fragment was created any
        // other way.
        String maxedItem = Objects.requireNonNull(getArguments()).getString("maxedItem");

        View rootView = LayoutInflater.from(getContext())
                .inflate(R.layout.my_textview_dialog, null);

        final AlertDialog dialog = new AlertDialog.Builder(Objects.requireNonNull(getContext()), R.style.AnimDialog)
                .create();

        dialog.setIcon(R.mipmap.ic_launcher);

        dialog.setView(rootView);

        TextView text = rootView.findViewById(R.id.myTextViewText);
        TextView purchase = rootView.findViewById(R.id.myTaxtViewOk);

        // Mode 0 is MODE_PRIVATE; this is the same myPrefs file and default of 30 that
        // TeamSelectDialog2 uses for its add limit.
        int maxTeams = App.context().getSharedPreferences("myPrefs", 0).getInt("maxTeams", 30);
        // At a limit of 90 teams no upgrade is offered
        if (maxTeams == 90) {
            dialog.setTitle(getString(R.string.sorry));

            text.setText(getString(R.string.maxReached, maxedItem));

            // Hidden, so only cancel remains.
            purchase.setVisibility(View.GONE);
        } else {
            // Any other limit, the default 30 included, gets the upgrade title and text and a
            // visible purchase button.
            dialog.setTitle(getString(R.string.upgrade));

            text.setText(getString(R.string.maxReachedUpgrade, maxedItem));

            purchase.setVisibility(View.VISIBLE);
            purchase.setText(getString(R.string.upgrade));

            ClickBinder.bind(purchase, new Function0<Unit>() {
                @Override
                public Unit invoke() {
                    // The context is checked because a click can arrive after the fragment
                    // detaches; the dialog still closes and the activity still finishes either
                    // way.
                    Context context = UpgradeDialog.this.getContext();
                    if (context != null) {
                        UpgradeDialog.this.startActivity(MatchFormatter.createIntent(context, "upgrade"));
                    }

                    dialog.dismiss();

                    Activity activity = UpgradeDialog.this.getActivity();
                    if (activity != null) {
                        activity.finish();
                    }
                    return Unit.INSTANCE;
                }
            });
        }

        TextView cancel = rootView.findViewById(R.id.myTaxtViewAnnulla);
        // The layout's cancel text is replaced with the platform's own cancel label.
        cancel.setText(getString(android.R.string.cancel));

        ClickBinder.bind(cancel, new Function0<Unit>() {
            @Override
            public Unit invoke() {
                dialog.dismiss();
                return Unit.INSTANCE;
            }
        });

        return dialog;
    }

    /**
     * Storing maxedItem in the arguments rather than a field keeps it when the system recreates
     * the fragment.
     */
    public static final UpgradeDialog newInstance(String maxedItem) {
        UpgradeDialog frag = new UpgradeDialog();
        Bundle args = new Bundle();
        args.putString("maxedItem", maxedItem);
        frag.setArguments(args);
        return frag;
    }
}
