/*
 * Binds a list of players to rows showing name, shirt number, team colour and label, role text and
 * icon, an average efficiency, and a line chart of per-match efficiency. Per-match data comes from
 * MainController.playerMatchesById, keyed by the player's id. Entries whose MatchPlayers is null
 * or whose efficenzaPlayer() is -1 count as having no value. searchText is used only to highlight
 * the name; callers set it through setSearchText or its aliases and then call refresh. Row, edit
 * and cancel clicks reach the PlayerActionListener through PlayerClickAction and
 * DialogClickHandler.
 */
package app.scout.adapters;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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
import com.drabevik.nsvolleyscoutpro.myModels.MatchPlayers;
import com.drabevik.nsvolleyscoutpro.myModels.Player;

import java.util.ArrayList;
import java.util.List;

import app.firebase.MainController;
import app.firebase.MatchFormatter;
import app.pdf.coroutines.ChartSetup;
import app.pdf.coroutines.IntegerValueFormatter;
import app.pdf.coroutines.ListTouchListener;
import app.pdf.coroutines.PlayerChartSelectListener;
import app.purchase.DialogClickHandler;
import cb.PlayerActionListener;
import kotlin.jvm.internal.Intrinsics;
import androidx.core.util.Pair;
import utils.CoroutineUtils;

/**
 * Nothing is filtered here: getItemCount is always the full list size, whatever searchText holds.
 */
public final class PlayerAdapter extends RecyclerView.Adapter {

    /**
     * Kept as passed, not copied; changes made by the caller show only after refresh or another
     * notify call.
     */
    public final List<Player> players;
    public final PlayerActionListener listener;
    /**
     * Starts empty; read only when a row with a non-empty name is bound.
     */
    public String searchText = "";

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = ViewInflater.inflate2(parent, "parent", R.layout.recycler_player_item, parent, false);
        return new PlayerViewHolder(v);
    }

    public PlayerAdapter(List<Player> mData, PlayerActionListener listener) {
        Intrinsics.checkNotNullParameter(mData, "mData");
        this.players = mData;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return players.size();
    }

    /**
     * Stores the term without redrawing; a null argument throws.
     */
    public final void setSearchText(String searchText) {
        Intrinsics.checkNotNullParameter(searchText, "<set-?>");
        this.searchText = searchText;
    }

    /** setSearchText under the names the Players tab's actions call. */
    public final void setFilter(String searchText) {
        setSearchText(searchText);
    }

    /**
     * Same as setFilter; none of the three setters changes which players are listed.
     */
    public final void filter(String searchText) {
        setSearchText(searchText);
    }

    /** Redraws the list after its filters changed. */
    public final void refresh() {
        // Rebinds every visible row, which rebuilds and re-animates each row's chart.
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");

        final PlayerViewHolder viewHolder = (PlayerViewHolder) holder;
        // An empty name shows the localized unspecified string in light grey. The other branch
        // resets the colour to black because a recycled row may still carry the grey.
        if (Intrinsics.areEqual(players.get(position).getNomeGiocatore(), "")) {

            String unspecified = App.getInstance().getString(R.string.unspecified);
            viewHolder.textviewItem.setText(unspecified);
            viewHolder.textviewItem.setTextColor(0xFFCCCCCC);

        } else {

            viewHolder.textviewItem.setTextColor(CoroutineUtils.getColor(R.color.colorBlack));
            
            // highlight the searched text in the name
            CoroutineUtils.setHighlightedText(viewHolder.textviewItem, players.get(position).getNomeGiocatore(), searchText);
        }

        // The shirt number is set as a Button's text; the team colour and team label both derive
        // from getSquadraGiocatore().
        viewHolder.imageviewItem.setText(String.valueOf(players.get(position).getNumeroMaglia()));
        String shirtTeam = players.get(position).getSquadraGiocatore();
        viewHolder.button71.setBackgroundColor(MatchFormatter.getTeamColor(shirtTeam));
        viewHolder.textviewItem3.setText(MatchFormatter.getTeamLabel(shirtTeam));
        int playerRole = players.get(position).getRuoloGiocatore();
        viewHolder.textviewItem2.setText(MatchFormatter.roleName(playerRole));
        viewHolder.imageviewItem2.setImageResource(MatchFormatter.roleDrawableRes(playerRole));

        String idPlayer = players.get(position).getIdGiocatore();
        ArrayList<Pair<String, MatchPlayers>> playerEfficenzaList = MainController.playerMatchesById.get(idPlayer);
        // A player with no entry is treated as having no matches: the average shows N.A. and the
        // chart is all padding.
        if (playerEfficenzaList == null) {
            playerEfficenzaList = new ArrayList<>();
        }
        int average = 0;
        int totalEfficeza = 0;
        // average counts only matches that have a value, and totalEfficeza sums those values. For
        // example, 60, -1 and 75 give 135 over 2, shown as 67% by integer division.
        for (Pair<String, MatchPlayers> mMatchPlayers : playerEfficenzaList) {
            MatchPlayers matchPlayers;
            matchPlayers = mMatchPlayers.second;
            if (matchPlayers == null) continue;
            int efficenzaPlayer = matchPlayers.efficenzaPlayer();
            if (efficenzaPlayer != -1) {
                totalEfficeza += efficenzaPlayer;
                average++;
            }
        }
        String tPointsTXT = "N.A.";
        // average > 0 already implies a non-empty list, so it alone decides between a percentage
        // and N.A.
        if (!playerEfficenzaList.isEmpty() && average > 0) {
            int num = totalEfficeza / average;
            tPointsTXT = num + "%";
        }
        viewHolder.totalTxt.setText(tPointsTXT);

        // chart code
        LineChart mChart = viewHolder.mpChart;
        Player p = players.get(position);
        PlayerActionListener mListener = listener;

        // The constructor does not check listener, so a null listener fails here, at the first
        // bind.
        Intrinsics.checkNotNullParameter(mChart, "mChart");
        Intrinsics.checkNotNullParameter(playerEfficenzaList, "playerEfficenzaList");
        Intrinsics.checkNotNullParameter(p, "p");
        Intrinsics.checkNotNullParameter(mListener, "mListener");

        ChartSetup.reset(mChart);


        // Format data for chart
        ArrayList<ILineDataSet> dataSets = new ArrayList<>();
        // These three lists run parallel to formattedData, one entry per point: circle outline
        // colour, line colour set through setColors, and value text colour. A colour of 0 is fully
        // transparent.
        ArrayList<Integer> circleColors = new ArrayList<>();
        ArrayList<Integer> circleFillColor = new ArrayList<>();
        ArrayList<Integer> textValuesColor = new ArrayList<>();
        ArrayList<Entry> formattedData = new ArrayList<>();

        // pad the chart with hidden points up to 10 entries
        int num2 = 0;
        int requiredNumPoints = 10 - playerEfficenzaList.size();
        if (playerEfficenzaList.size() < 10 && requiredNumPoints > 0) {
            int i = 0;
            while (true) {
                formattedData.add(new Entry((float) i, -20.0f));
                circleColors.add(0);
                circleFillColor.add(0);
                textValuesColor.add(0);
                num2++;
                if (i + 1 >= requiredNumPoints) {
                    break;
                }
                i++;
            }
        }


        // Runs once per match, with i2 from 0 to num3, and is skipped for an empty list. Each
        // point's x is i2 + num2, continuing right after the padding.
        int i2 = 0;
        int num3 = playerEfficenzaList.size() - 1;
        if (num3 >= 0) {
            while (true) {
                int efficienzaGiocatore = -1;

                // A null MatchPlayers is plotted exactly like an efficiency of -1.
                MatchPlayers matchPlayers = playerEfficenzaList.get(i2).second;
                if (matchPlayers != null) {
                    efficienzaGiocatore = matchPlayers.efficenzaPlayer();
                }

                formattedData.add(new Entry(((float) i2) + num2, efficienzaGiocatore));


                // A point without a value gets a grey outline. Zeroing both the previous entry's
                // line colour and its own makes the line into and out of it transparent, since a
                // multi-coloured line dataset takes each segment's colour from its starting point.
                // Its value text is hidden too.
                if (efficienzaGiocatore == -1) {

                    Integer valueOf2 = (Color.parseColor("#cccccc"));
                    circleColors.add(valueOf2);

                    if (!circleFillColor.isEmpty()) {
                        circleFillColor.set(circleFillColor.size() - 1, 0);
                    }
                    Integer valueOf3 = 0;
                    circleFillColor.add(valueOf3);

                    textValuesColor.add(valueOf3);

                } else {
                    // A point with a value is drawn with an orange outline and line segment and
                    // black value text.
                    Integer valueOf = (Color.parseColor("#ff7000"));
                    circleColors.add(valueOf);
                    circleFillColor.add(valueOf);
                    textValuesColor.add(Integer.valueOf(CoroutineUtils.getColor(R.color.colorBlack)));
                }
                if (i2 == num3) {
                    break;
                }
                i2++;
            }
        }


        // The select listener receives num2, the padding count, together with the list whose
        // points start at that x.
        viewHolder.mpChart.setOnChartValueSelectedListener(new PlayerChartSelectListener(num2, mListener, playerEfficenzaList, p));

        viewHolder.mpChart.setOnTouchListener(new ListTouchListener(playerEfficenzaList, mListener));


        LineDataSet set1 = new LineDataSet(formattedData, p.getNomeGiocatore());
        set1.setLineWidth(2.0f);
        set1.setCircleHoleRadius(1.5f);
        set1.setCircleColorHole(CoroutineUtils.getColor(R.color.colorWhite));
        set1.setCircleRadius(3.0f);
        set1.setValueTextSize(8.0f);
        set1.setValueFormatter(new IntegerValueFormatter());


        set1.setCircleColors(circleColors);
        set1.setColors(circleFillColor);
        set1.setValueTextColors(textValuesColor);
        set1.setDrawHorizontalHighlightIndicator(false);
        set1.setDrawVerticalHighlightIndicator(false);

        dataSets.add(set1);

        LineData data = new LineData(dataSets);

        mChart.setData(data);
        // At most 10 x units are visible, and moving to size - 10 shows the last 10 points. With
        // padding, size is exactly 10, so the view starts at 0. For example, 14 matches need no
        // padding, and the view starts at x 4.
        mChart.setVisibleXRangeMaximum(10.0f);
        mChart.moveViewToX((float) (formattedData.size() - 10));
        mChart.invalidate();
        mChart.animateXY(500, 700);


        Player player = players.get(position);
        PlayerActionListener mListener2 = listener;
        Intrinsics.checkNotNullParameter(player, "player");
        Intrinsics.checkNotNullParameter(mListener2, "mListener");
        // Tapping the whole row shows the player's matches.
        viewHolder.layout.setOnClickListener(new PlayerClickAction(mListener2, player, 0));
        // The edit button: PlayerClickAction type 1 opens the player's detail.
        viewHolder.editPlayerButton.setOnClickListener(new PlayerClickAction(mListener2, player, 1));
        // DialogClickHandler receives the whole holder rather than a single view.
        viewHolder.button2.setOnClickListener(new DialogClickHandler(mListener2, player, viewHolder));
    }

    /**
     * Resolves views once per inflated row and throws on any missing id, as the match holder does.
     */
    public final class PlayerViewHolder extends RecyclerView.ViewHolder {

        public static final int zeroValue = 0;

        public TextView textviewItem2;
        public TextView textviewItem3;
        public ImageView imageviewItem2;
        public TextView textviewItem;
        public TextView totalTxt;
        public ImageView editPlayerButton;
        public ImageView button2;
        /** The cancel button (button2), under the name DialogClickHandler reads. */
        public ImageView cancelButton;
        public LineChart mpChart;
        /**
         * imageviewItem is the Button carrying the shirt number text, and button71 the Button
         * whose background shows the team colour.
         */
        public Button imageviewItem;
        public Button button71;

        public ConstraintLayout layout;

        public PlayerViewHolder(View itemView) {
            super(itemView);

            View findViewById = itemView.findViewById(R.id.recycler_player_item_name);
            Intrinsics.checkNotNullExpressionValue(findViewById, "itemView.findViewById(R.…ecycler_player_item_name)");
            textviewItem = (TextView) findViewById;

            View findViewById2 = itemView.findViewById(R.id.recycler_player_item_total_points);
            Intrinsics.checkNotNullExpressionValue(findViewById2, "itemView.findViewById(R.…player_item_total_points)");
            totalTxt = (TextView) findViewById2;

            View findViewById3 = itemView.findViewById(R.id.recycler_player_item_team);
            Intrinsics.checkNotNullExpressionValue(findViewById3, "itemView.findViewById(R.…ecycler_player_item_team)");
            textviewItem3 = (TextView) findViewById3;

            View findViewById4 = itemView.findViewById(R.id.recycler_player_item_ruolo);
            Intrinsics.checkNotNullExpressionValue(findViewById4, "itemView.findViewById(R.…cycler_player_item_ruolo)");
            textviewItem2 = (TextView) findViewById4;

            View findViewById5 = itemView.findViewById(R.id.recycler_player_image_ruolo);
            Intrinsics.checkNotNullExpressionValue(findViewById5, "itemView.findViewById(R.…ycler_player_image_ruolo)");
            imageviewItem2 = (ImageView) findViewById5;


            // edit
            View findViewById6 = itemView.findViewById(R.id.recycler_player_item_button_edit_player);
            Intrinsics.checkNotNullExpressionValue(findViewById6, "itemView.findViewById(R.…_item_button_edit_player)");
            editPlayerButton = (ImageView) findViewById6;

            // cancel
            View findViewById7 = itemView.findViewById(R.id.recycler_player_item_button_cancel_player);
            Intrinsics.checkNotNullExpressionValue(findViewById7, "itemView.findViewById(R.…tem_button_cancel_player)");
            button2 = (ImageView) findViewById7;
            cancelButton = button2;


            View findViewById8 = itemView.findViewById(R.id.recycler_player_item_maglia);
            Intrinsics.checkNotNullExpressionValue(findViewById8, "itemView.findViewById(R.…ycler_player_item_maglia)");
            imageviewItem = (Button) findViewById8;

            View findViewById9 = itemView.findViewById(R.id.recycler_player_item_maglia_color);
            Intrinsics.checkNotNullExpressionValue(findViewById9, "itemView.findViewById(R.…player_item_maglia_color)");
            button71 = (Button) findViewById9;

            // chart
            View findViewById10 = itemView.findViewById(R.id.recycler_player_item_chart);
            Intrinsics.checkNotNullExpressionValue(findViewById10, "itemView.findViewById(R.…cycler_player_item_chart)");
            mpChart = (LineChart) findViewById10;


            View findViewById16 = itemView.findViewById(R.id.recycler_player_item_player_layout);
            Intrinsics.checkNotNullExpressionValue(findViewById16, "itemView.findViewById(R.…layer_item_player_layout)");
            layout = (ConstraintLayout) findViewById16;
        }
    }
}
