/*
 * Handles a pick from the video options menu by its position. 0 opens the upload page; 1 opens the
 * site and then the video id dialog; 2 opens the id dialog; 3 opens the add-to-sets dialog when a
 * video id is set; 4 turns on sync mode and starts the player. The menu dialog is dismissed after
 * every result, including null or an index outside 0 to 4.
 */
package app.scout;

import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import app.binding.FragmentBindingHolder;
import callbacks.IntegerCallback;

import com.drabevik.nsvolleyscoutpro.R;

import java.util.Objects;

public final class VideoOptionListener implements IntegerCallback {
    public final AlertDialog dialog;
    public final ScoutFragment2 fragment;

    public VideoOptionListener(AlertDialog alertDialog, ScoutFragment2 scoutFragment2) {
        this.dialog = alertDialog;
        this.fragment = scoutFragment2;
    }

    @Override
    public void onResult(Integer option) {
        if (option != null) {
            ScoutFragment2 scoutFragment2 = this.fragment;
            switch (option) {
                case 0:
                    scoutFragment2.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://www.youtube.com/upload")));
                    break;
                case 1:
                    scoutFragment2.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://www.youtube.com")));
                    ScoutFragment2.showEnterVideoIdDialog(scoutFragment2);
                    break;
                case 2:
                    ScoutFragment2.showEnterVideoIdDialog(scoutFragment2);
                    break;
                case 3:
                    // An empty videoId means no video has been chosen yet, so a long toast asks
                    // for one instead of opening the dialog.
                    if (!Objects.equals(scoutFragment2.videoId, "")) {
                        ScoutFragment2.showAddVideoDialog(scoutFragment2);
                        break;
                    } else {
                        Toast.makeText(scoutFragment2.getContext(), scoutFragment2.getString(R.string.pleaseSelectVideo), Toast.LENGTH_LONG).show();
                        break;
                    }
                case 4:
                    // isSyncing is set before the player starts, so PlaybackStateListener already
                    // sees sync mode on the first play. binding is used without a check, so this
                    // option must run while the view exists.
                    scoutFragment2.isSyncing = true;
                    FragmentBindingHolder fragmentBindingHolder = scoutFragment2.binding;
                    fragmentBindingHolder.syncVideo.applyTint(R.color.androidGreen);
                    scoutFragment2.startYouTubePlayer();
                    break;
            }
        }
        this.dialog.dismiss();
    }
}
