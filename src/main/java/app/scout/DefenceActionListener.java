/*
 * Handles clicks on the team-two defence settings screen, chosen by the action code fixed at
 * construction. Rotation clicks step fragment.rotation through 1 to 6 with wrap-around and load
 * the matching Defence from ArtificialIntelligence.defenceListTeam2. The serve click flips
 * isServing and swaps its icon, and any other code rewrites the fragment's Defence for the
 * selected player and saves it. Each path that changes state ends with updateRotationView, so the
 * screen follows the fragment's fields.
 */
package app.scout;

import android.view.View;

import com.drabevik.nsvolleyscoutpro.R;
import com.drabevik.nsvolleyscoutpro.myModels.Defence;

import app.binding.DefenceViewBinding2;
import app.firebase.ArtificialIntelligence;

import java.util.Objects;

public final class DefenceActionListener implements View.OnClickListener {
    /**
     * 0, 1 and 2 select fixed handlers; any other value takes the player-assignment path.
     */
    public final int action;
    public final TeamTwoSettingsFragment fragment;

    public DefenceActionListener(TeamTwoSettingsFragment teamTwoSettingsFragment, int i) {
        this.action = i;
        this.fragment = teamTwoSettingsFragment;
    }

    // 0: previous rotation, 1: next rotation, 2: toggle serve/receive, otherwise reassign the selected player.
    @Override
    public final void onClick(View view) {
        // 6 is both the wrap target when stepping back from rotation 1 and the value written for
        // the receiving case in the player path.
        int i = 6;
        switch (this.action) {
            case 0: {
                TeamTwoSettingsFragment fragment = this.fragment;
                int defaultValue = TeamTwoSettingsFragment.defaultValue;
                int rotation = fragment.rotation;
                // Rotation 0 means none is set, and the click is ignored. Example: rotation 1
                // becomes 6, rotation 4 becomes 3.
                if (rotation != 0) {
                    if (rotation != 1) {
                        i = rotation - 1;
                    }
                    fragment.rotation = i;
                    ArtificialIntelligence artificialIntelligence = ArtificialIntelligence.INSTANCE;
                    Defence defence = ArtificialIntelligence.defenceListTeam2.get(i);
                    fragment.defence = defence;
                    fragment.updateRotationView();
                    return;
                }
                return;
            }
            case 1: {
                TeamTwoSettingsFragment fragment = this.fragment;
                int defaultValue = TeamTwoSettingsFragment.defaultValue;
                int rotation = fragment.rotation;
                if (rotation != 0) {
                    // Example: 6 wraps to 1 and 3 becomes 4; the list is read at the new rotation,
                    // so it must hold an entry at index 6.
                    if (rotation == 6) {
                        fragment.rotation = 1;
                    } else {
                        fragment.rotation = rotation + 1;
                    }
                    ArtificialIntelligence artificialIntelligence = ArtificialIntelligence.INSTANCE;
                    Defence defence = ArtificialIntelligence.defenceListTeam2.get(fragment.rotation);
                    fragment.defence = defence;
                    fragment.updateRotationView();
                    return;
                }
                return;
            }
            case 2: {
                TeamTwoSettingsFragment fragment = this.fragment;
                int defaultValue = TeamTwoSettingsFragment.defaultValue;
                DefenceViewBinding2 binding = fragment.binding;
                // The icon is chosen from the value before the flip: while serving it switches to
                // rice, otherwise to serve.
                binding.serve.setImageResource(fragment.isServing ? R.drawable.rice : R.drawable.serve);
                fragment.isServing = !fragment.isServing;
                fragment.updateRotationView();
                return;
            }
            default: {
                TeamTwoSettingsFragment fragment = this.fragment;
                int defaultValue = TeamTwoSettingsFragment.defaultValue;
                // With currentIndex 0 nothing changes and nothing is saved.
                if (fragment.currentIndex != 0) {
                    int index = 0;
                    // Walks indexes 0 to 11 of entry 13 while serving or entry 6 while receiving;
                    // the reference entries 15 and 16 are read at index 0 when serving and 1 when
                    // receiving.
                    while (true) {
                        int next = index + 1;
                        if (fragment.isServing) {
                            if (Objects.equals(fragment.defence.getDefencePlayer(13, index), String.valueOf(fragment.currentIndex))) {
                                Defence defence;
                                String defencePlayer;
                                // A slot holding the selected number gets one more than a
                                // reference: entry 15 when entry 16 holds 6, else entry 16.
                                // Example: entry 16 holds 2, so a matching slot becomes 3; a
                                // non-numeric entry makes parseInt throw NumberFormatException.
                                if (Objects.equals(fragment.defence.getDefencePlayer(16, 0), "6")) {
                                    defence = fragment.defence;
                                    defencePlayer = defence.getDefencePlayer(15, 0);
                                } else {
                                    defence = fragment.defence;
                                    defencePlayer = defence.getDefencePlayer(16, 0);
                                }
                                defence.updateDefencePlayer(Integer.parseInt(defencePlayer) + 1, 13, index);
                            }
                        } else if (Objects.equals(fragment.defence.getDefencePlayer(6, index), String.valueOf(fragment.currentIndex))) {
                            Defence defence;
                            String defencePlayer;
                            if (Objects.equals(fragment.defence.getDefencePlayer(16, 1), "6")) {
                                defence = fragment.defence;
                                defencePlayer = defence.getDefencePlayer(15, 1);
                            } else {
                                defence = fragment.defence;
                                defencePlayer = defence.getDefencePlayer(16, 1);
                            }
                            defence.updateDefencePlayer(Integer.parseInt(defencePlayer) + 1, 6, index);
                        }
                        // After index 11 the loop ends and entry 16 is rewritten once.
                        if (next > 11) {
                            if (fragment.isServing) {
                                // Example: currentIndex 4 with entry 15 holding 3 stores 6; with
                                // entry 15 holding 1 it stores 3.
                                if (fragment.currentIndex - 1 == Integer.parseInt(fragment.defence.getDefencePlayer(15, 0))) {
                                    fragment.defence.updateDefencePlayer(6, 16, 0);
                                } else {
                                    fragment.defence.updateDefencePlayer(fragment.currentIndex - 1, 16, 0);
                                }
                            } else {
                                Defence defence;
                                if (fragment.currentIndex - 1 == Integer.parseInt(fragment.defence.getDefencePlayer(15, 1))) {
                                    defence = fragment.defence;
                                } else {
                                    defence = fragment.defence;
                                    // In the matching case i still holds the 6 set at the top, so
                                    // both branches store 6 there.
                                    i = fragment.currentIndex - 1;
                                }
                                defence.updateDefencePlayer(i, 16, 1);
                            }
                            // Saved under the current rotation before the view refreshes, so the
                            // stored defence matches what is shown.
                            ArtificialIntelligence.INSTANCE.saveDefence(fragment.defence, fragment.rotation);
                            fragment.updateRotationView();
                            return;
                        }
                        index = next;
                    }
                }
                return;
            }
        }
    }
}
