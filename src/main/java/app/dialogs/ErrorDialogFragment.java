/*
 * Shows an error dialog whose title and message come from the fragment's arguments, with one view
 * that closes it. Opening the dialog also plays the menu sound.
 */
package app.dialogs;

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

import app.pdf.coroutines.MediaPlayerStopListener;

import app.ui.ClickBinder;

public final class ErrorDialogFragment extends DialogFragment {
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        super.onCreateDialog(savedInstanceState);

        // MediaPlayer.create returns null if the sound can't be prepared, so playback is skipped
        // rather than failing the dialog.
        MediaPlayer mediaPlayer = MediaPlayer.create(App.getContext(), R.raw.menu);
        if (mediaPlayer != null) {
            mediaPlayer.setOnCompletionListener(MediaPlayerStopListener.INSTANCE);
            mediaPlayer.start();
        }

        // Arguments are read without a null check, so the fragment must be created through
        // newInstance.
        Bundle args = this.getArguments();
        String text = args.getString("message");
        View view = LayoutInflater.from(this.getContext())
                .inflate(R.layout.error_dialog, null);

        //<editor-fold desc="set the dialog">
        Context context = this.getContext();

        AlertDialog.Builder builder =
                new AlertDialog.Builder(context, R.style.AnimDialog);
        AlertDialog dialog = builder.create();
        Bundle args1 = this.getArguments();
        dialog.setTitle(args1.getString("title"));
        dialog.setIcon(R.mipmap.ic_launcher);
        dialog.setView(view);
        //</editor-fold>

        TextView textView = view.findViewById(R.id.errorMessage);
        textView.setText(text);

        TextView yesView = view.findViewById(R.id.errorYes);
        ClickBinder.bind(yesView, new ErrorDismissAction(dialog));

        return dialog;
    }

    /**
     * Keeping title and message in the arguments Bundle rather than in fields lets them survive
     * when the fragment manager recreates the fragment.
     */
    public static ErrorDialogFragment newInstance(String title, String message) {
        ErrorDialogFragment frag = new ErrorDialogFragment();
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("message", message);
        frag.setArguments(args);
        return frag;
    }
}
