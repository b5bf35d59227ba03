/*
 * Filters TeamsFragment's team list as the search field changes; only afterTextChanged does any
 * work. It clears owner.teams and stores the typed text on the team adapter. It then refills
 * owner.teams with all of MainController.teamList when the field is empty, or with the matching
 * entries of filteredTeams otherwise, and notifies the adapter of a full change.
 */
package app.scout;

import android.text.Editable;
import android.text.TextWatcher;

import app.firebase.MainController;
import app.scout.adapters.TeamAdapter;
import app.databinding.FragmentLayoutBinding;
import com.google.android.material.textfield.TextInputEditText;
import com.drabevik.nsvolleyscoutpro.myModels.Team;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class TeamSearchWatcher implements TextWatcher {
    public final TeamsFragment owner;

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        Intrinsics.checkNotNullParameter(s, "s");
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        Intrinsics.checkNotNullParameter(s, "s");
    }

    @Override
    public void afterTextChanged(Editable s) {
        Intrinsics.checkNotNullParameter(s, "s");
        // The list is emptied before the rebuild, so nothing from the previous query stays in it.
        this.owner.teams.clear();
        FragmentLayoutBinding fragmentLayoutBinding = this.owner.binding;
        Intrinsics.checkNotNull(fragmentLayoutBinding);
        String strValueOf = ((TextInputEditText) fragmentLayoutBinding.searchTeamsText).getEditableText().toString();
        TeamAdapter teamAdapter = this.owner.getTeamAdapter();
        Objects.requireNonNull(teamAdapter);
        Intrinsics.checkNotNullParameter(strValueOf, "<set-?>");
        teamAdapter.searchText = strValueOf;
        FragmentLayoutBinding fragmentLayoutBinding2 = this.owner.binding;
        Intrinsics.checkNotNull(fragmentLayoutBinding2);
        // The field is read again for the emptiness test. An empty query restores
        // MainController.teamList, not filteredTeams.
        if (Intrinsics.areEqual(((TextInputEditText) fragmentLayoutBinding2.searchTeamsText).getEditableText().toString(), "")) {
            List<Team> list = this.owner.teams;
            list.addAll(MainController.teamList);
        } else {
            // names starting with the query come first, then names containing it
            ArrayList arrayList = new ArrayList();
            ArrayList arrayList2 = new ArrayList();
            // Matching ignores case, and a name that starts with the query is not tested again for
            // containment. The query "ro" over "Roma", "Euro" and "Pisa" gives "Roma", then
            // "Euro", and drops "Pisa".
            int size = this.owner.filteredTeams.size() - 1;
            if (size >= 0) {
                int i = 0;
                while (true) {
                    int i2 = i + 1;
                    if (StringsKt.startsWith(this.owner.filteredTeams.get(i).getNomeSquadra(), strValueOf, true)) {
                        arrayList.add(this.owner.filteredTeams.get(i));
                    } else if (StringsKt.contains(this.owner.filteredTeams.get(i).getNomeSquadra(), strValueOf, true)) {
                        arrayList2.add(this.owner.filteredTeams.get(i));
                    }
                    if (i2 > size) {
                        break;
                    } else {
                        i = i2;
                    }
                }
            }
            this.owner.teams.addAll(arrayList);
            this.owner.teams.addAll(arrayList2);
        }
        // The adapter is notified on both branches, after owner.teams has been rebuilt.
        this.owner.getTeamAdapter().notifyDataSetChanged();
    }

    public TeamSearchWatcher(TeamsFragment teamsFragment) {
        this.owner = teamsFragment;
    }
}
