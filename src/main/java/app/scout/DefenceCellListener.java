/*
 * Handles taps in TeamTwoSettingsFragment, and the mode given at construction picks the behaviour.
 * Mode 0 handles a player button: it enlarges the tapped button and shrinks all others, and
 * records that player as current. A second tap on the same player, with its label visible, toggles
 * that player in rows 15 and 16 of the defence and saves them as setter. Any other mode handles a
 * defence cell: the cell index becomes a row and a column, the current player is written there,
 * and the defence is saved. Forbidden cases show an error dialog instead, and every save is
 * followed by a view refresh.
 */
package app.scout;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import app.dialogs.ErrorDialogFragment;
import app.firebase.ArtificialIntelligence;
import com.drabevik.nsvolleyscoutpro.R;
import com.drabevik.nsvolleyscoutpro.myUtils.NSButton;
import kotlin.jvm.internal.Intrinsics;

public final class DefenceCellListener implements View.OnClickListener {
    /**
     * 0 selects the player-button path; every other value selects the defence-cell path.
     */
    public final int mode;
    public final TeamTwoSettingsFragment fragment;
    /**
     * Index of the tapped button, or of the tapped cell in the grid.
     */
    public final int position;

    public DefenceCellListener(TeamTwoSettingsFragment fragment, int position, int mode) {
        this.mode = mode;
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0: {
                TeamTwoSettingsFragment fragment = this.fragment;
                int position = this.position;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // In rotation 0 the tap only shows an error dialog and changes nothing.
                if (fragment.rotation == 0) {
                    String title = fragment.getString(R.string.sorry);
                    Intrinsics.checkNotNullExpressionValue(title, "getString(R.string.sorry)");
                    String message = fragment.getString(R.string.p0_can_not_be_edited);
                    Intrinsics.checkNotNullExpressionValue(message, "getString(R.string.p0_can_not_be_edited)");
                    ErrorDialogFragment dialog = new ErrorDialogFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("title", title);
                    bundle.putString("message", message);
                    dialog.setArguments(bundle);
                    dialog.show(fragment.getParentFragmentManager(), "errorDialog");
                } else if (((NSButton) fragment.getPlayerButtons().get(position)).getTag() != null) {
                    int last = fragment.getPlayerButtons().size() - 1;
                    if (last >= 0) {
                        int index = 0;
                        // Walks every button index once, from 0 to last, scaling the tapped one to
                        // 1.05 and all others to 0.9, so only one looks selected.
                        while (true) {
                            int next = index + 1;
                            if (index == position) {
                                ((NSButton) fragment.getPlayerButtons().get(position)).setScaleX(1.05F);
                                ((NSButton) fragment.getPlayerButtons().get(position)).setScaleY(1.05F);
                                // Buttons are zero-based while currentIndex is one-based, so
                                // button 2 becomes player 3.
                                int player = position + 1;
                                // A second tap on the already selected player toggles it in rows 15 and 16
                                if (player == fragment.currentIndex
                                        && ((AppCompatTextView) fragment.getPlayerLabels().get(position)).getVisibility() == View.VISIBLE) {
                                    // Column 0 is used while serving, column 1 otherwise.
                                    int column = fragment.isServing ? 0 : 1;
                                    int previous = fragment.currentIndex - 1;
                                    // Example: with player 3 selected and row 15 holding 2, row 15
                                    // becomes 6, and row 16 does too if it also holds 2. If row 15
                                    // held another value, it becomes 2, and row 16 takes 2 only
                                    // when it held 6.
                                    if (Integer.parseInt(fragment.defence.getDefencePlayer(15, column)) == previous) {
                                        fragment.defence.updateDefencePlayer(6, 15, column);
                                        if (Integer.parseInt(fragment.defence.getDefencePlayer(16, column)) == fragment.currentIndex - 1) {
                                            fragment.defence.updateDefencePlayer(6, 16, column);
                                        }
                                    } else {
                                        fragment.defence.updateDefencePlayer(previous, 15, column);
                                        if (Integer.parseInt(fragment.defence.getDefencePlayer(16, column)) == 6) {
                                            fragment.defence.updateDefencePlayer(fragment.currentIndex - 1, 16, column);
                                        }
                                    }
                                    // The setter rows are saved for the current rotation before
                                    // the views are redrawn.
                                    ArtificialIntelligence.INSTANCE.saveSetter(fragment.defence, fragment.rotation);
                                    fragment.refreshViews();
                                } else {
                                    // A tap on a different player, or on one whose label is
                                    // hidden, only records it as current.
                                    fragment.currentIndex = player;
                                }
                            } else {
                                ((NSButton) fragment.getPlayerButtons().get(index)).setScaleX(0.9F);
                                ((NSButton) fragment.getPlayerButtons().get(index)).setScaleY(0.9F);
                            }
                            if (next > last) {
                                return;
                            }
                            index = next;
                        }
                    }
                }
                return;
            }
            default: {
                TeamTwoSettingsFragment fragment = this.fragment;
                int position = this.position;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                int selected = fragment.currentIndex;
                // With currentIndex 0, which means no player has been picked, the tap is ignored.
                if (selected != 0) {
                    // Cells come in blocks of 12: the block gives the row, the rest the column
                    int row;
                    // Example: cell 30 falls in block 24..35, giving row 2 and column 6. Cells
                    // 84..95 map to row 14, and any index of 96 or more falls back to row 0,
                    // column 0.
                    if (position < 12) {
                        row = 0;
                    } else if (12 <= position && position <= 23) {
                        position -= 12;
                        row = 1;
                    } else if (24 <= position && position <= 35) {
                        row = 2;
                        position -= 24;
                    } else if (36 <= position && position <= 47) {
                        row = 3;
                        position -= 36;
                    } else if (48 <= position && position <= 59) {
                        row = 4;
                        position -= 48;
                    } else if (60 <= position && position <= 71) {
                        row = 5;
                        position -= 60;
                    } else if (72 <= position && position <= 83) {
                        position -= 72;
                        row = 6;
                    } else if (84 <= position && position <= 95) {
                        position -= 84;
                        row = 14;
                    } else {
                        position = 0;
                        row = 0;
                    }
                    // While serving, rows 0 to 6 shift to rows 7 to 13, so cell 30 lands in row 9;
                    // row 14 is never shifted.
                    if (fragment.isServing && row != 14) {
                        row += 7;
                    }
                    // Writing the player stored in row 16 into row 13 (serving, checked against
                    // column 0) or row 6 (receiving, checked against column 1) is refused with the
                    // thisPlayerIsSetter message.
                    if (row == 13 && selected - 1 == Integer.parseInt(fragment.defence.getDefencePlayer(16, 0))
                            || row == 6 && fragment.currentIndex - 1 == Integer.parseInt(fragment.defence.getDefencePlayer(16, 1))) {
                        String title = fragment.getString(R.string.sorry);
                        Intrinsics.checkNotNullExpressionValue(title, "getString(R.string.sorry)");
                        String message = fragment.getString(R.string.thisPlayerIsSetter);
                        Intrinsics.checkNotNullExpressionValue(message, "getString(R.string.thisPlayerIsSetter)");
                        ErrorDialogFragment dialog = new ErrorDialogFragment();
                        Bundle bundle = new Bundle();
                        bundle.putString("title", title);
                        bundle.putString("message", message);
                        dialog.setArguments(bundle);
                        dialog.show(fragment.getParentFragmentManager(), "errorDialog");
                    } else {
                        // The current player is written at the computed row and column, then the
                        // defence is saved for this rotation and the grid redrawn.
                        fragment.defence.updateDefencePlayer(fragment.currentIndex, row, position);
                        ArtificialIntelligence.INSTANCE.saveDefence(fragment.defence, fragment.rotation);
                        fragment.refreshViews();
                    }
                }
                return;
            }
        }
    }
}
