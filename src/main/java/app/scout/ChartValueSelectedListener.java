/*
 * Listens to selections on the stats chart and redraws the points shown from the fragment's
 * filtered list. Selecting a bar clears any extra-label selection, resets the line chart and the
 * chart highlight, and then draws only the filtered points whose voto matches the bar. Clearing
 * the selection draws all filtered points again.
 */
package app.scout;

import androidx.appcompat.widget.AppCompatTextView;

import app.binding.ScreenStatsBinding;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.drabevik.nsvolleyscoutpro.R;
import com.drabevik.nsvolleyscoutpro.myModels.Point;
import kotlin.jvm.internal.Intrinsics;
import utils.CoroutineUtils;

import java.util.ArrayList;

public final class ChartValueSelectedListener implements OnChartValueSelectedListener {
    public final StatsFragment screen;

    @Override
    public void onNothingSelected() {
        this.screen.drawPoints(this.screen.filteredPoints);
    }

    @Override
    public void onValueSelected(Entry entry, Highlight highlight) {
        int voto;
        ScreenStatsBinding binding;
        Intrinsics.checkNotNullParameter(entry, "e");
        Intrinsics.checkNotNullParameter(highlight, "h");
        // selectedIndex -1 marks that no extra label is chosen. Any other value is reset to -1,
        // and every extra label is painted white again.
        if (this.screen.selectedIndex != -1) {
            this.screen.selectedIndex = -1;
            for (AppCompatTextView appCompatTextView : this.screen.getExtraLabels()) {
                appCompatTextView.setBackgroundColor(CoroutineUtils.getColor(R.color.colorWhite));
            }
        }
        StatsFragment dataTrajectoriesScreen = this.screen;
        dataTrajectoriesScreen.highlightIndex = -1;
        dataTrajectoriesScreen.configureLineChart(false);
        binding = this.screen.binding;
        Intrinsics.checkNotNull(binding);
        // Clears the chart's own highlight, so no bar stays marked while the subset is drawn.
        binding.chart.highlightValue(null);
        // Maps the bar's x position to a voto: x 0 gives 6, x 2 to 6 give x minus 1, and x 1 or
        // any other value gives 0. For example, a bar at x 4.0 selects the points with voto 3.
        switch ((int) entry.getX()) {
            case 0:
                voto = 6;
                break;
            case 1:
            default:
                voto = 0;
                break;
            case 2:
                voto = 1;
                break;
            case 3:
                voto = 2;
                break;
            case 4:
                voto = 3;
                break;
            case 5:
                voto = 4;
                break;
            case 6:
                voto = 5;
                break;
        }
        // If no filtered point has that voto, an empty list is drawn.
        ArrayList arrayList = new ArrayList();
        for (Point point : this.screen.filteredPoints) {
            if (point.getVoto() == voto) {
                arrayList.add(point);
            }
        }
        this.screen.drawPoints(arrayList);
    }

    public ChartValueSelectedListener(StatsFragment dataTrajectoriesScreen) {
        this.screen = dataTrajectoriesScreen;
    }
}
