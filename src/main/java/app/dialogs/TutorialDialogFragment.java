/*
 * Shows the tutorial videos as a tappable list inside an AlertDialog built from the team-select
 * layout, with that layout's add-team button and no-team text hidden. onCreateDialog plays a menu
 * sound and then sorts the videos by position twice: once to build the display titles and once to
 * build the ids. Both sorts use the same key, so row i of the titles and entry i of the ids belong
 * to the same video. A tapped row index goes through an IntegerCallback, which hands the matching
 * id to onVideoSelected. The cancel text dismisses the dialog through DismissDialogAction.
 */
package app.dialogs;

import android.app.Dialog;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.scout.adapters.StringSelectAdapter;
import callbacks.IntegerCallback;
import com.drabevik.nsvolleyscoutpro.R;
import com.drabevik.nsvolleyscoutpro.myApp.App;
import com.drabevik.nsvolleyscoutpro.myModels.MyVideo;
import com.drabevik.nsvolleyscoutpro.myUtils.NSImageButton;
import app.pdf.coroutines.MediaPlayerStopListener;
import androidx.appcompat.app.AppCompatActivity;
import app.firebase.MainController;
import app.ui.ClickBinder;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import java.util.ArrayList;
import java.util.List;
import kotlin.collections.CollectionsKt;

public final class TutorialDialogFragment extends DialogFragment {

    public final ArrayList<MyVideo> videos;
    public final AppCompatActivity activity;
    /**
     * Receives the chosen video's id, not its displayed title.
     */
    public final Function1<String, Unit> onVideoSelected;

    public TutorialDialogFragment(
            AppCompatActivity activity,
            ArrayList<MyVideo> videos,
            Function1<? super String, Unit> onVideoSelected
    ) {
        super();
        this.activity = activity;
        this.videos = videos;
        // The unchecked cast only narrows the declared parameter type, and the field is only
        // invoked with strings taken from the ids list.
        this.onVideoSelected = (Function1<String, Unit>) onVideoSelected;
    }

    /**
     * The fragment manager's constructor when it restores the dialog (a turned screen, a restored
     * process). The screen, videos and action can't be restored, so that dialog closes.
     */
    public TutorialDialogFragment() {
        this(null, null, null);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only the no-argument restore constructor leaves activity null. Turning showsDialog off
        // before dismissing keeps the fragment from building a dialog, and onCreateDialog could
        // not do that without an activity.
        if (activity == null) {
            setShowsDialog(false);
            dismiss();
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The base dialog is discarded; the AlertDialog built below is the one returned and shown.
        super.onCreateDialog(savedInstanceState);

        // MediaPlayer.create returns null when the sound cannot be prepared, and playback is then
        // skipped without affecting the dialog.
        final MediaPlayer p = MediaPlayer.create(App.a(), R.raw.menu);
        if (p!=null) {
            p.setOnCompletionListener(MediaPlayerStopListener.INSTANCE);
            p.start();
        }

        // The view is inflated with no parent because the AlertDialog, not a container, takes it
        // through setView.
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_team_select, null);

        AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.AnimDialog);
        final AlertDialog dialog =builder.create();

        dialog.setTitle(getString(R.string.tutorial));
        dialog.setIcon(R.mipmap.ic_launcher);

        dialog.setView(view);

        NSImageButton addTeam = (NSImageButton) view.findViewById(R.id.teamSelectAddTeam);
        addTeam.setVisibility(View.GONE);

        LinearLayout teamList = (LinearLayout) view.findViewById(R.id.teamSelectTeamListLayout);

        MainController.INSTANCE.setViewHeightFraction(teamList, 2.0);

        TextView noTeam = (TextView) view.findViewById(R.id.teamSelectNoTeam);
        noTeam.setVisibility(View.GONE);

        TextView cancel = (TextView) view.findViewById(R.id.teamSelectCancel);

        // Tapping cancel only dismisses the dialog, so onVideoSelected is not called.
        ClickBinder.bind(
                cancel,
                new DismissDialogAction(dialog)
        );

        List<MyVideo> orderedVideos = CollectionsKt.sortedWith(videos, new VideoPositionComparator<MyVideo>());

        // collectionSizeOrDefault returns the real list size here, because the argument is a List;
        // the 10 applies only to non-collection iterables.
        ArrayList<String> vnames = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(orderedVideos, 10));
        for (MyVideo mv : orderedVideos) {
            String title = mv.getVideoTitle();
            // Known tutorial keys are shown by their localised titles
            switch (title) {
                case "shareMatchTutorial":
                    title = App.a().getString(R.string.shareMatchTutorial);
                    break;
                case "scoutMatchTutorial":
                    title = App.a().getString(R.string.scoutMatchTutorial);
                    break;
                case "enterPlayersTutorial":
                    title = App.a().getString(R.string.enterPlayersTutorial);
                    break;
                case "startNewMatchTutorial":
                    title = App.a().getString(R.string.startNewMatchTutorial);
                    break;
                case "freeformScoutTutorial":
                    title = App.a().getString(R.string.freeformScoutTutorial);
                    break;
                case "readStatsTutorial":
                    title = App.a().getString(R.string.readStatsTutorial);
                    break;
                case "enterTeamsTutorial":
                    title = App.a().getString(R.string.enterTeamsTutorial);
                    break;
                case "readDetailedStatsTutorial":
                    title = App.a().getString(R.string.readDetailedStatsTutorial);
                    break;
                case "addVideoTutorial":
                    title = App.a().getString(R.string.addVideoTutorial);
                    break;
                case "writerQuickTutorial":
                    title = App.a().getString(R.string.writerQuickTutorial);
                    break;
                case "customiseSettingsTutorial":
                    title = App.a().getString(R.string.customiseSettingsTutorial);
                    break;
                case "readerQuickTutorial":
                    title = App.a().getString(R.string.readerQuickTutorial);
                    break;
                // Any other title is shown unchanged; for example, a title "intro" stays "intro".
                default:
                    break;
            }
            vnames.add(title);
        }

        // This comparator orders by the same key as the one above, so videoIds lines up with
        // vnames. For example, videos A, B and C at positions 2, 0 and 1 give titles [B, C, A] and
        // ids [idB, idC, idA].
        List<MyVideo> orderedVideoIds = CollectionsKt.sortedWith(videos, new VideoPositionSortComparator<MyVideo>());
        List<String> videoIds = new ArrayList<String>(CollectionsKt.collectionSizeOrDefault(orderedVideoIds, 10));
        for (MyVideo mv : orderedVideoIds) {
            videoIds.add(mv.getVideoId());
        }

        final List<String> ids = videoIds;
        IntegerCallback callback = new IntegerCallback() {
            @Override
            public void onResult(Integer pos) {
                // A null index is ignored. Otherwise the index must fall within ids; row 0 selects
                // the video with the lowest position.
                if (pos != null) {
                    onVideoSelected.invoke(ids.get(pos));
                }
            }
        };

        // The titles and the callback go to the adapter, and the callback reads each index against
        // the ids list in the same order.
        StringSelectAdapter adapter = new StringSelectAdapter(
                vnames,
                callback
        );
        RecyclerView rv = (RecyclerView)view.findViewById(R.id.teamSelectTeamList);
        rv.setLayoutManager(new LinearLayoutManager(App.a(), LinearLayoutManager.VERTICAL, false));
        rv.setAdapter(adapter);
        // Starts the list at its first row, which is the lowest-position video.
        rv.scrollToPosition(0);

        return dialog;
    }


}
