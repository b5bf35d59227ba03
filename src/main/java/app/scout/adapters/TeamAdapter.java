/*
 * Binds each Team to a card showing its highlighted name, a rotation count from MainController,
 * the average of its stored point values, its category and season, and a line chart of those
 * points. Point data comes from MainController.teamPointsByTeam, keyed by team id, as a list of
 * pairs whose first element is the value. Clicks on the row, chart and buttons all go to one
 * TeamActionListener through TeamItemClickListener, ActionClickListener, DialogClickHandler and
 * the chart listeners.
 */
package app.scout.adapters;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.drabevik.nsvolleyscoutpro.R;
import com.drabevik.nsvolleyscoutpro.myApp.App;
import com.drabevik.nsvolleyscoutpro.myModels.Team;

import app.firebase.MainController;
import app.purchase.DialogClickHandler;
import app.pdf.coroutines.ChartSetup;
import app.pdf.coroutines.IntegerValueFormatter;
import app.pdf.coroutines.ListTouchListener;
import app.pdf.coroutines.TeamChartSelectListener;
import callbacks.TeamActionListener;
import kotlin.jvm.internal.Intrinsics;
import utils.CoroutineUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import androidx.core.util.Pair;

public final class TeamAdapter extends RecyclerView.Adapter {

    /**
     * This is the caller's list itself, not a copy.
     */
    public final List<Team> data;

    public final TeamActionListener listener;

    /**
     * Read on every bind to highlight matches in team names; starts empty, and a change shows only
     * after items are rebound.
     */
    public String searchText;

    /**
     * Every child view is looked up once, at creation. Each lookup is null-checked, so a layout
     * missing one of these ids fails when the holder is built rather than during binding.
     */
    public final class TeamViewHolder extends RecyclerView.ViewHolder {
        public static final int zeroValue = 0;

        public TextView name;

        public TextView totalPoints;

        public TextView championship;

        public TextView season;

        public TextView numberOfPlayers;

        public ImageView locationButton;

        public ImageView addPlayerButton;

        public ImageView editTeamButton;

        public ImageView cancelTeamButton;
        /** The cancel button again, under the name DialogClickHandler reads. */
        public ImageView cancelButton;

        public LineChart chart;

        public ConstraintLayout layout;

        public TeamViewHolder(View view) {
            super(view);
            View viewFindViewById = view.findViewById(R.id.recycler_team_item_name);
            Intrinsics.checkNotNullExpressionValue(viewFindViewById, "itemView.findViewById(R.….recycler_team_item_name)");
            this.name = (TextView) viewFindViewById;
            View viewFindViewById2 = view.findViewById(R.id.recycler_team_item_total_points);
            Intrinsics.checkNotNullExpressionValue(viewFindViewById2, "itemView.findViewById(R.…r_team_item_total_points)");
            this.totalPoints = (TextView) viewFindViewById2;
            View viewFindViewById3 = view.findViewById(R.id.recycler_team_item_championship);
            Intrinsics.checkNotNullExpressionValue(viewFindViewById3, "itemView.findViewById(R.…r_team_item_championship)");
            this.championship = (TextView) viewFindViewById3;
            View viewFindViewById4 = view.findViewById(R.id.recycler_team_item_season);
            Intrinsics.checkNotNullExpressionValue(viewFindViewById4, "itemView.findViewById(R.…ecycler_team_item_season)");
            this.season = (TextView) viewFindViewById4;
            View viewFindViewById5 = view.findViewById(R.id.recycler_team_item_number_of_players);
            Intrinsics.checkNotNullExpressionValue(viewFindViewById5, "itemView.findViewById(R.…m_item_number_of_players)");
            this.numberOfPlayers = (TextView) viewFindViewById5;
            View viewFindViewById6 = view.findViewById(R.id.recycler_team_item_button_location);
            Intrinsics.checkNotNullExpressionValue(viewFindViewById6, "itemView.findViewById(R.…eam_item_button_location)");
            this.locationButton = (ImageView) viewFindViewById6;
            View viewFindViewById7 = view.findViewById(R.id.recycler_team_item_button_add_player);
            Intrinsics.checkNotNullExpressionValue(viewFindViewById7, "itemView.findViewById(R.…m_item_button_add_player)");
            this.addPlayerButton = (ImageView) viewFindViewById7;
            View viewFindViewById8 = view.findViewById(R.id.recycler_team_item_button_edit_team);
            Intrinsics.checkNotNullExpressionValue(viewFindViewById8, "itemView.findViewById(R.…am_item_button_edit_team)");
            this.editTeamButton = (ImageView) viewFindViewById8;
            View viewFindViewById9 = view.findViewById(R.id.recycler_team_item_button_cancel_team);
            Intrinsics.checkNotNullExpressionValue(viewFindViewById9, "itemView.findViewById(R.…_item_button_cancel_team)");
            this.cancelTeamButton = (ImageView) viewFindViewById9;
            // Both fields refer to the same ImageView.
            this.cancelButton = this.cancelTeamButton;
            View viewFindViewById10 = view.findViewById(R.id.recycler_team_item_chart);
            Intrinsics.checkNotNullExpressionValue(viewFindViewById10, "itemView.findViewById(R.…recycler_team_item_chart)");
            this.chart = (LineChart) viewFindViewById10;
            View viewFindViewById11 = view.findViewById(R.id.recycler_team_item_layout);
            Intrinsics.checkNotNullExpressionValue(viewFindViewById11, "itemView.findViewById(R.…ecycler_team_item_layout)");
            this.layout = (ConstraintLayout) viewFindViewById11;
        }
    }

    /**
     * The list must be non-null. The listener is not checked here, but every bind checks it before
     * wiring the chart and buttons.
     */
    public TeamAdapter(List<Team> list, TeamActionListener teamActionListener) {
        Intrinsics.checkNotNullParameter(list, "mData");
        this.data = list;
        this.listener = teamActionListener;
        this.searchText = "";
    }

    @Override
    public int getItemCount() {
        return this.data.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        TeamViewHolder teamViewHolder = (TeamViewHolder) viewHolder;
        Intrinsics.checkNotNullParameter(teamViewHolder, "holder");
        CoroutineUtils.setHighlightedText(teamViewHolder.name, this.data.get(i).getNomeSquadra(), this.searchText);
        // The players field shows the controller's rotation value for this team id.
        teamViewHolder.numberOfPlayers.setText(String.valueOf(MainController.INSTANCE.getTeamRotation(this.data.get(i).getIdSquadra())));
        String idSquadra = this.data.get(i).getIdSquadra();
        Intrinsics.checkNotNullParameter(idSquadra, "idTeam");
        // A team with no entry gets an empty list, which shows N.A. and a chart made only of
        // padding.
        ArrayList arrayListH = MainController.teamPointsByTeam.get(idSquadra);
        if (arrayListH == null) {
            arrayListH = new ArrayList<>();
        }
        LineChart lineChart = teamViewHolder.chart;
        int total = 0;
        lineChart.setVisibility(View.VISIBLE);
        int size = arrayListH.size() - 1;
        if (size >= 0) {
            int i4 = 0;
            while (true) {
                int i5 = i4 + 1;
                // missing point values count as zero in the average
                Integer first = (Integer) ((Pair) arrayListH.get(i4)).first;
                total += first == null ? 0 : first.intValue();
                if (i5 > size) {
                    break;
                } else {
                    i4 = i5;
                }
            }
        }
        // Integer division truncates: values 70, 85 and 90 sum to 245, and 245 / 3 gives 81%. An
        // empty list shows N.A. instead of dividing by zero.
        teamViewHolder.totalPoints.setText(arrayListH.size() == 0 ? "N.A." : total / arrayListH.size() + "%");
        TextView textView = teamViewHolder.championship;
        String category;
        // An empty category shows the unspecified string, lowercased in the default locale.
        if (Intrinsics.areEqual(this.data.get(i).getCategoriaSquadra(), "")) {
            String string = App.context().getString(R.string.unspecified);
            Intrinsics.checkNotNullExpressionValue(string, "context().getString(R.string.unspecified)");
            Locale locale = Locale.getDefault();
            Intrinsics.checkNotNullExpressionValue(locale, "getDefault()");
            category = string.toLowerCase(locale);
            Intrinsics.checkNotNullExpressionValue(category, "(this as java.lang.String).toLowerCase(locale)");
        } else {
            category = this.data.get(i).getCategoriaSquadra();
        }
        textView.setText(category);
        teamViewHolder.season.setText(String.valueOf(this.data.get(i).getAnnoStagione()));
        LineChart lineChart2 = teamViewHolder.chart;
        Team team = this.data.get(i);
        TeamActionListener teamActionListener = this.listener;
        Intrinsics.checkNotNullParameter(lineChart2, "mChart");
        Intrinsics.checkNotNullParameter(arrayListH, "teamPointList");
        Intrinsics.checkNotNullParameter(team, "t");
        Intrinsics.checkNotNullParameter(teamActionListener, "mListener");
        ChartSetup.configure(lineChart2);
        // These are three parallel lists: arrayList holds circle and line colors, arrayList2 holds
        // value text colors, and arrayList3 holds the entries. Index k in each describes the same
        // point.
        ArrayList<Integer> arrayList = new ArrayList<>();
        ArrayList<Integer> arrayList2 = new ArrayList<>();
        ArrayList arrayList3 = new ArrayList();
        int i6 = 0;
        // pad the chart with hidden entries so that it always shows at least ten points
        if (arrayListH.size() < 10) {
            // Example: 4 points give 6 padding entries at x 0 to 5 with y -20 and color 0, which
            // is fully transparent, so the real points start at x 6.
            int size2 = 10 - arrayListH.size();
            if (size2 > 0) {
                int i7 = 0;
                while (true) {
                    int i8 = i7 + 1;
                    arrayList3.add(new Entry(i7, -20.0f));
                    arrayList.add(0);
                    arrayList2.add(0);
                    // i6 ends as the padding count, used as the x offset for real points and
                    // passed to the selection listener.
                    i6++;
                    if (i8 >= size2) {
                        break;
                    } else {
                        i7 = i8;
                    }
                }
            }
        }
        int size3 = arrayListH.size() - 1;
        if (size3 >= 0) {
            int i9 = 0;
            while (true) {
                int i10 = i9 + 1;
                Integer value = (Integer) ((Pair) arrayListH.get(i9)).first;
                // A null value is plotted at -1, although the average counted it as 0.
                float y = value == null ? -1.0f : value.intValue();
                arrayList3.add(new Entry(i9 + i6, y));
                // Real points use a fixed orange for circle and line, with black value labels.
                arrayList.add(Integer.valueOf(Color.parseColor("#ff7000")));
                arrayList2.add(Integer.valueOf(CoroutineUtils.getColor(R.color.colorBlack)));
                if (i10 > size3) {
                    break;
                } else {
                    i9 = i10;
                }
            }
        }
        // The selection listener receives the padding count and the raw list, and the touch
        // listener receives the same list.
        lineChart2.setOnChartValueSelectedListener(new TeamChartSelectListener(i6, teamActionListener, arrayListH, team));
        lineChart2.setOnTouchListener(new ListTouchListener(arrayListH, teamActionListener));
        LineDataSet lineDataSet = new LineDataSet(arrayList3, team.getNomeSquadra());
        lineDataSet.setLineWidth(2.0f);
        lineDataSet.setCircleHoleRadius(1.5f);
        lineDataSet.setCircleColorHole(CoroutineUtils.getColor(R.color.colorWhite));
        lineDataSet.setCircleRadius(3.0f);
        lineDataSet.setValueTextSize(8.0f);
        lineDataSet.setValueFormatter(new IntegerValueFormatter());
        // One color list serves both circles and line segments, so padding stays invisible in
        // both.
        lineDataSet.setCircleColors(arrayList);
        lineDataSet.setColors(arrayList);
        lineDataSet.setValueTextColors(arrayList2);
        lineDataSet.setDrawHorizontalHighlightIndicator(false);
        lineDataSet.setDrawVerticalHighlightIndicator(false);
        ArrayList<ILineDataSet> arrayList4 = new ArrayList<>();
        arrayList4.add(lineDataSet);
        lineChart2.setData(new LineData(arrayList4));
        // Shows at most ten x units and scrolls to the last ten. With 14 entries the view starts
        // at x 4; padding keeps the size at least 10, so the start is never negative.
        lineChart2.setVisibleXRangeMaximum(10.0f);
        lineChart2.moveViewToX(arrayList3.size() - 10.0f);
        lineChart2.invalidate();
        lineChart2.animateXY(500, 700);
        Team team2 = this.data.get(i);
        TeamActionListener teamActionListener2 = this.listener;
        Intrinsics.checkNotNullParameter(team2, "team");
        Intrinsics.checkNotNullParameter(teamActionListener2, "mListener");
        // Row and location button use TeamItemClickListener modes 0 and 1. Add-player and edit use
        // ActionClickListener kinds 0 (openPlayers) and 1 (openTeamDetail) with the position
        // captured at this bind.
        teamViewHolder.layout.setOnClickListener(new TeamItemClickListener(teamActionListener2, team2, 0));
        teamViewHolder.locationButton.setOnClickListener(new TeamItemClickListener(teamActionListener2, team2, 1));
        teamViewHolder.addPlayerButton.setOnClickListener(new ActionClickListener(teamActionListener2, team2, i, 0));
        teamViewHolder.editTeamButton.setOnClickListener(new ActionClickListener(teamActionListener2, team2, i, 1));
        // The cancel handler also receives the holder, which exposes the same button as
        // cancelButton.
        teamViewHolder.cancelTeamButton.setOnClickListener(new DialogClickHandler(teamActionListener2, team2, teamViewHolder));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // The item is inflated from the parent's context without attaching it, since RecyclerView
        // attaches the view itself; the parent must be non-null.
        View viewInflate = ViewInflater.inflate(viewGroup, "parent", R.layout.recycler_team_item, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(viewInflate, "v");
        return new TeamViewHolder(viewInflate);
    }
}
