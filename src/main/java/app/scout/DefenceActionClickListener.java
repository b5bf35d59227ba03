/*
 * One click handler for the team 1 defence setup, whose behaviour depends on the mode given at
 * construction. Modes 0 and 1 step the fragment's rotation back or forward through 1 to 6 and load
 * that rotation's defence from ArtificialIntelligence.defenceListTeam1. Mode 2 switches between
 * the serving and receiving layout, and any other mode makes the player in tmpIndex the setter.
 * Each branch ends with updateUi, so the screen follows the fragment's rotation, currentDefence
 * and isServing fields.
 */
package app.scout;

import android.view.View;

import com.drabevik.nsvolleyscoutpro.R;
import com.drabevik.nsvolleyscoutpro.myModels.Defence;

import app.binding.DefenceViewBinding;
import app.firebase.ArtificialIntelligence;
import kotlin.jvm.internal.Intrinsics;

public final class DefenceActionClickListener implements View.OnClickListener {
    public DefenceActionClickListener(SetupTeam1Fragment fragment, int mode) {
        this.mode = mode;
        this.owner = fragment;
    }

    public final int mode;
    public final SetupTeam1Fragment owner;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Defence defence;
        String playerValue;
        SetupTeam1Fragment target;
        int setterValue;
        switch (this.mode) {
            case 0: {
                int defaultValue = SetupTeam1Fragment.DEFAULT_VALUE;
                SetupTeam1Fragment fragment = this.owner;
                int rotation = fragment.rotation;
                // Rotation 0 is never stepped away from by these buttons.
                if (rotation != 0) {
                    // Wraps backwards: rotation 1 goes to 6, and rotation 4 goes to 3.
                    int previousRotation = rotation == 1 ? 6 : rotation - 1;
                    fragment.rotation = previousRotation;
                    Object rotationDefence = ArtificialIntelligence.defenceListTeam1.get(previousRotation);
                    fragment.currentDefence = (Defence) rotationDefence;
                    fragment.updateUi();
                    return;
                }
                return;
            }
            case 1: {
                int defaultValue = SetupTeam1Fragment.DEFAULT_VALUE;
                SetupTeam1Fragment fragment = this.owner;
                int rotation = fragment.rotation;
                if (rotation != 0) {
                    // Wraps forwards: rotation 6 goes to 1, and rotation 2 goes to 3.
                    int nextRotation = rotation == 6 ? 1 : rotation + 1;
                    fragment.rotation = nextRotation;
                    Object rotationDefence = ArtificialIntelligence.defenceListTeam1.get(nextRotation);
                    fragment.currentDefence = (Defence) rotationDefence;
                    fragment.updateUi();
                    return;
                }
                return;
            }
            case 2: {
                int defaultValue = SetupTeam1Fragment.DEFAULT_VALUE;
                DefenceViewBinding defenceViewBinding = this.owner.binding;
                Intrinsics.checkNotNull(defenceViewBinding);
                SetupTeam1Fragment fragment = this.owner;
                // The icon is chosen from the old flag: a serving layout shows rice as it switches
                // to receiving, and a receiving one shows serve.
                defenceViewBinding.serveIcon.setImageResource(fragment.isServing ? R.drawable.rice : R.drawable.serve);
                fragment.isServing = !fragment.isServing;
                fragment.updateUi();
                return;
            }
            default: {
                int defaultValue = SetupTeam1Fragment.DEFAULT_VALUE;
                // tmpIndex 0 means no player is selected, so there is no one to make setter.
                if (this.owner.tmpIndex == 0) {
                    return;
                }
                int slot = 0;
                while (true) {
                    // Rows 13 (serving, side 0) and 6 (receiving, side 1) hold 12 slots of
                    // one-based player numbers, and each slot holding the new setter gets the old
                    // setter's number instead. The old setter is read zero-based from row 16, or
                    // from row 15 when row 16 holds "6", which is why 1 is added.
                    if (slot < 12) {
                        SetupTeam1Fragment fragment = this.owner;
                        if (fragment.isServing) {
                            if (Intrinsics.areEqual(fragment.currentDefence.getDefencePlayer(13, slot), String.valueOf(this.owner.tmpIndex))) {
                                if (Intrinsics.areEqual(this.owner.currentDefence.getDefencePlayer(16, 0), "6")) {
                                    defence = this.owner.currentDefence;
                                    playerValue = defence.getDefencePlayer(15, 0);
                                } else {
                                    defence = this.owner.currentDefence;
                                    playerValue = defence.getDefencePlayer(16, 0);
                                }
                                defence.updateDefencePlayer(Integer.parseInt(playerValue) + 1, 13, slot);
                            }
                        } else if (Intrinsics.areEqual(fragment.currentDefence.getDefencePlayer(6, slot), String.valueOf(this.owner.tmpIndex))) {
                            if (Intrinsics.areEqual(this.owner.currentDefence.getDefencePlayer(16, 1), "6")) {
                                defence = this.owner.currentDefence;
                                playerValue = defence.getDefencePlayer(15, 1);
                            } else {
                                defence = this.owner.currentDefence;
                                playerValue = defence.getDefencePlayer(16, 1);
                            }
                            defence.updateDefencePlayer(Integer.parseInt(playerValue) + 1, 6, slot);
                        }
                        slot++;
                    } else {
                        // After all 12 slots, row 16 is set to the new setter's zero-based index,
                        // or to 6 when that index equals row 15's value. Example while serving:
                        // tmpIndex 3, row 16 "1", row 15 "4": slots holding "3" become 2, then row
                        // 16 becomes 2.
                        SetupTeam1Fragment fragment = this.owner;
                        if (fragment.isServing) {
                            if (fragment.tmpIndex - 1 == Integer.parseInt(fragment.currentDefence.getDefencePlayer(15, 0))) {
                                target = this.owner;
                                setterValue = 6;
                            } else {
                                target = this.owner;
                                setterValue = target.tmpIndex - 1;
                            }
                            target.currentDefence.updateDefencePlayer(setterValue, 16, 0);
                        } else {
                            SetupTeam1Fragment current = this.owner;
                            if (current.tmpIndex - 1 == Integer.parseInt(current.currentDefence.getDefencePlayer(15, 1))) {
                                target = this.owner;
                                setterValue = 6;
                            } else {
                                target = this.owner;
                                setterValue = target.tmpIndex - 1;
                            }
                            target.currentDefence.updateDefencePlayer(setterValue, 16, 1);
                        }
                        // The edited defence is stored for the current rotation before the redraw.
                        ArtificialIntelligence instance = ArtificialIntelligence.instance;
                        SetupTeam1Fragment updated = this.owner;
                        instance.setDefenceTeam1(updated.currentDefence, updated.rotation);
                        this.owner.updateUi();
                        return;
                    }
                }
            }
        }
    }

}
