/*
 * Opens a dialog for TeamTwoSettingsFragment to pick a team to copy the defense from. It plays the
 * menu sound, hides the add-team button and the no-team text, and wires Cancel to dismiss. It then
 * lists each team in MainController.teamList except the active match's second team. The Team
 * objects and their labels are built as two lists in the same order and passed to
 * StringSelectAdapter and CopyTeamListener.
 */
package app.scout;

import android.content.Context;
import android.media.MediaPlayer;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.firebase.MainController;
import app.pdf.coroutines.MediaPlayerStopListener;
import app.scout.adapters.StringSelectAdapter;
import app.ui.ClickBinder;
import com.drabevik.nsvolleyscoutpro.R;
import com.drabevik.nsvolleyscoutpro.myApp.App;
import com.drabevik.nsvolleyscoutpro.myModels.Team;
import com.drabevik.nsvolleyscoutpro.myUtils.NSImageButton;

import java.util.ArrayList;
import java.util.Locale;
import java.util.Objects;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class TeamSelectAction extends Lambda implements Function0 {
    public final TeamTwoSettingsFragment fragment;

    @Override
    public Object invoke() {
        TeamTwoSettingsFragment fragment = this.fragment;
        int startIndex = TeamTwoSettingsFragment.START_INDEX;
        Objects.requireNonNull(fragment);
        MediaPlayer mediaPlayerCreate = MediaPlayer.create(App.getAppContext(), R.raw.menu);
        if (mediaPlayerCreate != null) {
            mediaPlayerCreate.setOnCompletionListener(MediaPlayerStopListener.instance);
            mediaPlayerCreate.start();
        }
        // The view is inflated with getContext(), but the builder uses requireContext(), which
        // throws if the fragment is not attached.
        View view = LayoutInflater.from(fragment.getContext()).inflate(R.layout.dialog_team_select, null);
        Context context = fragment.requireContext();
        AlertDialog alertDialog = new AlertDialog.Builder(context, R.style.AnimDialog).create();
        alertDialog.setTitle(fragment.getString(R.string.copyDefenseFrom));
        alertDialog.setIcon(R.mipmap.ic_launcher);
        alertDialog.setView(view);
        ((NSImageButton) view.findViewById(R.id.teamSelectAddTeam)).setVisibility(View.GONE);
        ((TextView) view.findViewById(R.id.teamSelectNoTeam)).setVisibility(View.GONE);
        TextView cancel = (TextView) view.findViewById(R.id.teamSelectCancel);
        Intrinsics.checkNotNullExpressionValue(cancel, "cancel");
        ClickBinder.bind(cancel, new DismissDialogAction(alertDialog));
        // Both lists grow together by one entry per kept team, so index i of the labels describes
        // team i.
        ArrayList<Team> arrayList = new ArrayList<>();
        ArrayList<String> arrayList2 = new ArrayList<>();
        // every team except the current opponent, labelled "name (category - season)"
        for (Team next : MainController.teamList) {
            // This needs activeMatch and its second team to be set, since their idSquadra is read
            // for every team.
            if (!Intrinsics.areEqual(next.getIdSquadra(), MainController.activeMatch.getTeam2().getIdSquadra())) {
                arrayList.add(next);
                // An empty category is replaced by the lowercased unspecified string, using the
                // default locale. A team "Lions" with category "U18" and season 5 is labelled
                // "Lions (U18 - 5)".
                if (Intrinsics.areEqual(next.getCategoriaSquadra(), "")) {
                    StringBuilder sb2 = new StringBuilder();
                    sb2.append(next.getNomeSquadra())
                        .append(" (");
                    String unspecified = fragment.getString(R.string.unspecified);
                    Intrinsics.checkNotNullExpressionValue(unspecified, "getString(R.string.unspecified)");
                    Locale locale = Locale.getDefault();
                    Intrinsics.checkNotNullExpressionValue(locale, "getDefault()");
                    String lowerCase = unspecified.toLowerCase(locale);
                    Intrinsics.checkNotNullExpressionValue(lowerCase, "(this as java.lang.String).toLowerCase(locale)");
                    sb2.append(lowerCase)
                        .append(" - ")
                        .append(next.getAnnoStagione())
                        .append(')');
                    arrayList2.add(sb2.toString());
                } else {
                    StringBuilder sb3 = new StringBuilder();
                    sb3.append(next.getNomeSquadra())
                        .append(" (")
                        .append(next.getCategoriaSquadra())
                        .append(" - ")
                        .append(next.getAnnoStagione())
                        .append(')');
                    arrayList2.add(sb3.toString());
                }
            }
        }

        // CopyTeamListener receives the Team list, the dialog and the fragment.
        StringSelectAdapter stringSelectAdapter = new StringSelectAdapter(arrayList2,
                new CopyTeamListener(arrayList, alertDialog, fragment));
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.teamSelectTeamList);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(App.getAppContext(), 1, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(stringSelectAdapter);
        recyclerView.scrollToPosition(0);
        // If the opponent is the only team, the dialog opens with an empty list, because the
        // no-team text stays hidden.
        alertDialog.show();
        return Unit.INSTANCE;
    }

    public TeamSelectAction(TeamTwoSettingsFragment teamTwoSettingsFragment) {
        super(0);
        this.fragment = teamTwoSettingsFragment;
    }
}
