/*
 * Handles taps on the team 1 defence setup: mode 0 is used for court buttons and any other mode
 * for cells of the defence grid, with index telling which one was tapped. A court tap selects a
 * player by storing its one-based position in the fragment's tmpIndex and resizing the buttons. A
 * second tap on the selected, visible player toggles that player in row 15 of the current defence.
 * A grid tap writes tmpIndex into the matching row and column, and each edit is saved to
 * ArtificialIntelligence for the current rotation before updateUi redraws.
 */
package app.scout;

import android.os.Bundle;
import android.view.View;

import com.drabevik.nsvolleyscoutpro.R;
import com.drabevik.nsvolleyscoutpro.myModels.Defence;

import app.dialogs.ErrorDialogFragment;
import app.firebase.ArtificialIntelligence;

public final class DefenceSlotClickListener implements View.OnClickListener {
    public DefenceSlotClickListener(SetupTeam1Fragment fragment, int index, int mode) {
        this.mode = mode;
        this.owner = fragment;
        this.index = index;
    }

    public final int mode;
    public final SetupTeam1Fragment owner;
    public final int index;

    @Override
    public final void onClick(View view) {
        Defence defence;
        int value;
        int field;
        int side;
        switch (this.mode) {
            case 0: {
                int defaultValue = SetupTeam1Fragment.DEFAULT_VALUE;
                // Rotation 0 cannot be edited: an error dialog is shown and nothing changes.
                if (this.owner.rotation == 0) {
                    ErrorDialogFragment errorDialogFragment = new ErrorDialogFragment();
                    SetupTeam1Fragment fragment = this.owner;
                    String title = fragment.getString(R.string.sorry);
                    String message = fragment.getString(R.string.p0_can_not_be_edited);
                    Bundle bundle = new Bundle();
                    bundle.putString("title", title);
                    bundle.putString("message", message);
                    errorDialogFragment.setArguments(bundle);
                    errorDialogFragment.show(this.owner.getParentFragmentManager(), "errorDialog");
                    return;
                }
                // A court button without a tag does not react to taps.
                if (this.owner.getCourtButtons().get(this.index).getTag() != null) {
                    int last = this.owner.getCourtButtons().size() - 1;
                    if (last >= 0) {
                        int position = 0;
                        // Walks every court button, enlarging the tapped one to 1.05 and shrinking
                        // all others to 0.9, and keeps walking after the tapped one is handled.
                        while (true) {
                            int next = position + 1;
                            if (position == this.index) {
                                this.owner.getCourtButtons().get(this.index).setScaleX(1.05f);
                                this.owner.getCourtButtons().get(this.index).setScaleY(1.05f);
                                int selected = this.index + 1;
                                // A tap only selects when it hits a button other than the one in
                                // tmpIndex, or when that button's court text is hidden. Only a
                                // second tap on the same visible player reaches the toggle below.
                                if (selected != this.owner.tmpIndex || this.owner.getCourtTexts().get(this.index).getVisibility() != View.VISIBLE) {
                                    this.owner.tmpIndex = selected;
                                } else {
                                    SetupTeam1Fragment fragment = this.owner;
                                    // Side 0 of rows 15 and 16 is used while serving and side 1
                                    // while receiving. Both rows hold zero-based indexes, so they
                                    // are compared with tmpIndex - 1.
                                    if (fragment.isServing) {
                                        // A player already in row 15 is taken out by writing 6,
                                        // and if row 16 holds 6, the player is written into row 16
                                        // instead.
                                        if (Integer.parseInt(fragment.currentDefence.getDefencePlayer(15, 0)) == this.owner.tmpIndex - 1) {
                                            this.owner.currentDefence.updateDefencePlayer(6, 15, 0);
                                            if (Integer.parseInt(this.owner.currentDefence.getDefencePlayer(16, 0)) == 6) {
                                                defence = this.owner.currentDefence;
                                                value = this.owner.tmpIndex - 1;
                                                field = 16;
                                                side = 0;
                                                defence.updateDefencePlayer(value, field, side);
                                            }
                                        } else {
                                            // Otherwise the player goes into row 15, and if they
                                            // were in row 16, row 16 is set to 6. Example:
                                            // tmpIndex 2, row 15 "4", row 16 "1": row 15 becomes 1
                                            // and row 16 becomes 6.
                                            this.owner.currentDefence.updateDefencePlayer(this.owner.tmpIndex - 1, 15, 0);
                                            if (Integer.parseInt(this.owner.currentDefence.getDefencePlayer(16, 0)) == this.owner.tmpIndex - 1) {
                                                defence = this.owner.currentDefence;
                                                field = 16;
                                                value = 6;
                                                side = 0;
                                                defence.updateDefencePlayer(value, field, side);
                                            }
                                        }
                                    } else if (Integer.parseInt(fragment.currentDefence.getDefencePlayer(15, 1)) == this.owner.tmpIndex - 1) {
                                        this.owner.currentDefence.updateDefencePlayer(6, 15, 1);
                                        if (Integer.parseInt(this.owner.currentDefence.getDefencePlayer(16, 1)) == 6) {
                                            defence = this.owner.currentDefence;
                                            value = this.owner.tmpIndex - 1;
                                            field = 16;
                                            side = 1;
                                            defence.updateDefencePlayer(value, field, side);
                                        }
                                    } else {
                                        this.owner.currentDefence.updateDefencePlayer(this.owner.tmpIndex - 1, 15, 1);
                                        if (Integer.parseInt(this.owner.currentDefence.getDefencePlayer(16, 1)) == this.owner.tmpIndex - 1) {
                                            defence = this.owner.currentDefence;
                                            field = 16;
                                            value = 6;
                                            side = 1;
                                            defence.updateDefencePlayer(value, field, side);
                                        }
                                    }
                                    // The toggled defence is saved for the current rotation before
                                    // the redraw.
                                    ArtificialIntelligence instance = ArtificialIntelligence.instance;
                                    SetupTeam1Fragment updated = this.owner;
                                    instance.setDefenceTeam1(updated.currentDefence, updated.rotation);
                                    this.owner.updateUi();
                                }
                            } else {
                                this.owner.getCourtButtons().get(position).setScaleX(0.9f);
                                this.owner.getCourtButtons().get(position).setScaleY(0.9f);
                            }
                            // The walk ends after the last button.
                            if (next > last) {
                                return;
                            } else {
                                position = next;
                            }
                        }
                    } else {
                        return;
                    }
                } else {
                    return;
                }
            }
            default: {
                int defaultValue = SetupTeam1Fragment.DEFAULT_VALUE;
                int selected = this.owner.tmpIndex;
                // Grid taps do nothing while no player is selected (tmpIndex 0).
                if (selected != 0) {
                    // every block of 12 slots is one row of the defence table
                    int column = this.index;
                    int row;
                    // Indexes 0 to 83 map to rows 0 to 6 with column index % 12, 84 to 95 map to
                    // row 14, and any other index falls back to row 0, column 0. Example: index 30
                    // gives row 2, column 6.
                    if (column < 12) {
                        row = 0;
                    } else if (12 <= column && column < 24) {
                        column -= 12;
                        row = 1;
                    } else if (24 <= column && column < 36) {
                        row = 2;
                        column -= 24;
                    } else if (36 <= column && column < 48) {
                        row = 3;
                        column -= 36;
                    } else if (48 <= column && column < 60) {
                        row = 4;
                        column -= 48;
                    } else if (60 <= column && column < 72) {
                        row = 5;
                        column -= 60;
                    } else if (72 <= column && column < 84) {
                        column -= 72;
                        row = 6;
                    } else if (84 <= column && column < 96) {
                        column -= 84;
                        row = 14;
                    } else {
                        column = 0;
                        row = 0;
                    }
                    // While serving, rows 0 to 6 are shifted to 7 to 13, so index 30 writes row 9,
                    // and row 14 is used by both layouts.
                    if (this.owner.isServing && row != 14) {
                        row += 7;
                    }
                    // Rows 13 (serving) and 6 (receiving) refuse the player stored as setter in
                    // row 16 for that side, and an error dialog is shown instead of the write.
                    if (row == 13 && selected - 1 == Integer.parseInt(this.owner.currentDefence.getDefencePlayer(16, 0))
                            || row == 6 && this.owner.tmpIndex - 1 == Integer.parseInt(this.owner.currentDefence.getDefencePlayer(16, 1))) {
                        ErrorDialogFragment errorDialogFragment = new ErrorDialogFragment();
                        SetupTeam1Fragment fragment = this.owner;
                        String title = fragment.getString(R.string.sorry);
                        String message = fragment.getString(R.string.thisPlayerIsSetter);
                        Bundle bundle = new Bundle();
                        bundle.putString("title", title);
                        bundle.putString("message", message);
                        errorDialogFragment.setArguments(bundle);
                        errorDialogFragment.show(this.owner.getParentFragmentManager(), "errorDialog");
                        return;
                    }
                    // Stores the one-based tmpIndex, the same numbering the setter swap compares
                    // slots against.
                    this.owner.currentDefence.updateDefencePlayer(this.owner.tmpIndex, row, column);
                    ArtificialIntelligence instance = ArtificialIntelligence.instance;
                    SetupTeam1Fragment updated = this.owner;
                    instance.setDefenceTeam1(updated.currentDefence, updated.rotation);
                    this.owner.updateUi();
                    return;
                }
                return;
            }
        }
    }

}
