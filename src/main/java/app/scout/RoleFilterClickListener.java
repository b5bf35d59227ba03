/*
 * Click handler for the stats screen's filter buttons, with action choosing the behaviour. Action
 * 0 passes the position to selectType. Any other action toggles one extras label: the tapped label
 * turns yellow, the rest turn white, and the points drawn are narrowed to those matching that
 * position. How a point matches depends on the fragment's selectionPending flag and type. Every
 * branch does nothing while the fragment's ready flag is false.
 */
package app.scout;

import android.view.View;

import app.binding.ScreenStatsBinding;
import app.firebase.MainController;
import utils.CoroutineUtils;
import com.drabevik.nsvolleyscoutpro.R;
import com.drabevik.nsvolleyscoutpro.myModels.Point;

import java.util.ArrayList;

public final class RoleFilterClickListener implements View.OnClickListener {
    /**
     * 0 means a type button; any other value means an extras label.
     */
    public final int action;
    public final StatsFragment screen;
    /**
     * Index of the button or label this listener belongs to.
     */
    public final int position;

    public RoleFilterClickListener(StatsFragment dataTrajectoriesScreen, int i, int i2) {
        this.action = i2;
        this.screen = dataTrajectoriesScreen;
        this.position = i;
    }

    @Override
    public final void onClick(View p0) {
        switch (this.action) {
            case 0: {
                StatsFragment owner = this.screen;
                int position = this.position;
                int zero = StatsFragment.ZERO;
                if (owner.ready) {
                    owner.selectType(position);
                }
                return;
            }
            default: {
                StatsFragment owner = this.screen;
                int position = this.position;
                int zero = StatsFragment.ZERO;
                if (owner.ready) {
                    // Any value highlight in the home and away boxes is cleared first, whichever
                    // way the toggle goes.
                    owner.highlightIndex = -1;
                    ScreenStatsBinding screenStatsBinding = owner.binding;
                    screenStatsBinding.homeValueBox.highlightValue(null);
                    ScreenStatsBinding screenStatsBinding2 = owner.binding;
                    screenStatsBinding2.awayValueBox.highlightValue(null);
                    if (position == owner.selectedIndex) {
                        // Clicking the selected label again clears the selection
                        owner.getExtraLabels().get(position).setBackgroundColor(CoroutineUtils.getColor(R.color.colorWhite));
                        // Deselecting redraws the full filteredPoints list and sets selectedIndex
                        // to -1, meaning no label is selected.
                        owner.drawPoints(owner.filteredPoints);
                        owner.selectedIndex = -1;
                        owner.configureLineChart(false);
                    } else {
                        // Walks every label once from 0 to the last index: the tapped one is
                        // highlighted and filtered, the others reset to white.
                        int last = owner.getExtraLabels().size() - 1;
                        if (last >= 0) {
                            int index = 0;
                            while (true) {
                                int nextIndex = index + 1;
                                if (index == position) {
                                    owner.getExtraLabels().get(position).setBackgroundColor(CoroutineUtils.getColor(R.color.gialloIntenso));
                                    ArrayList<Point> list = new ArrayList<>();
                                    // Without selectionPending a point matches when its own extras
                                    // equals the position. With selectionPending the match is
                                    // judged on the player's role for type 2, or on the points
                                    // before it in pointIds for other types.
                                    for (Point next : owner.filteredPoints) {
                                        if (owner.selectionPending) {
                                            if (owner.type == 2) {
                                                int ruoloGiocatore = next.getPlayer().getRuoloGiocatore();
                                                // Position 0 keeps players with role 0 or 5, the two
                                                // roles shown on the first label in that mode; any
                                                // other position keeps only the role equal to it.
                                                if (position == 0
                                                        ? ruoloGiocatore != 0
                                                        && next.getPlayer().getRuoloGiocatore() != 5
                                                        : ruoloGiocatore != position) {
                                                    continue;
                                                }
                                            } else {
                                                int indexOf = owner.pointIds.indexOf(next.getIdPoint());
                                                // The first point, or one missing from pointIds, has
                                                // no point before it and is skipped.
                                                if (indexOf <= 0) {
                                                    continue;
                                                }
                                                MainController mainController = MainController.INSTANCE;
                                                String previousId = owner.pointIds.get(indexOf - 1);
                                                Point pointById = mainController.getPointById(previousId);
                                                // For type 5 the point just before must not have
                                                // gesture 3, and the one two places back must have
                                                // gesture 3 with extras equal to the position. With
                                                // ids [a, b, c] and c tested, b must not be gesture
                                                // 3 and a must be gesture 3.
                                                if (owner.type == 5) {
                                                    if (pointById.getGestoTecnico() == 3 || indexOf <= 1) {
                                                        continue;
                                                    }
                                                    indexOf -= 2;
                                                    Point pointById2 = mainController.getPointById(owner.pointIds.get(indexOf));
                                                    if (pointById2.getGestoTecnico() != 3 || pointById2.getExtras() != position) {
                                                        continue;
                                                    }
                                                } else if (pointById.getExtras() != position) {
                                                    continue;
                                                }
                                            }
                                        } else if (next.getExtras() != position) {
                                            continue;
                                        }
                                        list.add(next);
                                    }
                                    // Only the matching points are drawn, and the tapped position
                                    // becomes selectedIndex.
                                    owner.drawPoints(list);
                                    owner.selectedIndex = position;
                                    owner.configureLineChart(false);
                                } else {
                                    owner.getExtraLabels().get(index).setBackgroundColor(CoroutineUtils.getColor(R.color.colorWhite));
                                }
                                if (nextIndex > last) {
                                    return;
                                }
                                index = nextIndex;
                            }
                        }
                    }
                }
                return;
            }
        }
    }
}
