package app.scout.adapters;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.drabevik.nsvolleyscoutpro.R;
import com.drabevik.nsvolleyscoutpro.myModels.Match;
import com.drabevik.nsvolleyscoutpro.myModels.Point;
import com.drabevik.nsvolleyscoutpro.myUtils.NSStoricoButton;

import java.util.ArrayList;

import app.callbacks.PointListener2;
import app.firebase.MainController;
import app.firebase.MatchFormatter;
import app.pdf.coroutines.AppConstants;
import app.pdf.coroutines.StoricoFailureCallback;
import app.purchase.DispatchClickListener;
import utils.CoroutineUtils;

/**
 * The point history strip: one NSStoricoButton per point id, in the order of the list the screen
 * owns (the screen adds and removes ids itself and then notifies this adapter). The selected point
 * is highlighted; a tap tells the listener which point was picked.
 */
public final class PointAdapter extends RecyclerView.Adapter<PointAdapter.PointViewHolder> {
    /**
     * The screen's own list, kept by reference. Its adds and removes show here once the screen
     * notifies the adapter.
     */
    public final ArrayList<String> ids;
    /** Passed to NSStoricoButton.bindPoint: mirror each icon for the side its team plays on. */
    public final boolean showMyPerspective;
    public final PointListener2 listener;
    /**
     * Compared with each point's id at bind time. A null or unknown id highlights no row.
     */
    public String selectedId;
    /** While the history is being played, the selected point shows its technique animated. */
    public boolean expanded;
    /** While true, rows asked to redraw keep what they show. */
    public boolean ignoreUpdates;

    public PointAdapter(String selectedId, boolean showMyPerspective, ArrayList<String> ids, PointListener2 listener) {
        super();
        this.selectedId = selectedId;
        this.showMyPerspective = showMyPerspective;
        this.ids = ids;
        this.listener = listener;
    }

    /**
     * Only stores the id. Rows change colour after the caller notifies the adapter.
     */
    public final void setSelectedId(String id) {
        this.selectedId = id;
    }

    /**
     * This and the setters below all forward to setSelectedId.
     */
    public final void setActivePointId(String id) {
        setSelectedId(id);
    }

    public final void setActiveId(String id) {
        setSelectedId(id);
    }

    public final void setSelectedPoint(String id) {
        setSelectedId(id);
    }

    public final void selectPoint(String id) {
        setSelectedId(id);
    }

    public final void setSelectedPointId(String id) {
        setSelectedId(id);
    }

    public final void highlightPoint(String id) {
        setSelectedId(id);
    }

    /** Adds the id unless the list holds it already (callers may have added it to the shared list). */
    public final void addPoint(String id) {
        // A linear scan keeps ids unique. No notify is sent, so the caller must refresh the strip.
        if (!this.ids.contains(id)) {
            this.ids.add(id);
        }
    }

    @Override
    public PointViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = ViewInflater.inflate2(parent, "parent", R.layout.recycler_storico_item, parent, false);
        return new PointViewHolder(v);
    }

    @Override
    public void onBindViewHolder(PointViewHolder holder, int position) {
        // A row bound while this is set keeps its previous point's text, colours and click target.
        if (this.ignoreUpdates) {
            return;
        }
        Point point = MainController.INSTANCE.getPointById(this.ids.get(position));
        NSStoricoButton button = holder.button;
        boolean selected = point.getIdPoint().equals(this.selectedId);
        button.bindPoint(point, this.showMyPerspective);
        Match match = MainController.activeMatch;
        // Sets are zero-based, so set 0 shows as "1".
        button.setNumText.setText(String.valueOf(point.getSetNum() + 1));
        button.elementoText.setText(String.valueOf(point.getPlayer().getNumeroMaglia()));
        button.colorView.setBackgroundColor(CoroutineUtils.getColor(MatchFormatter.voteColor(point.getVoto())));
        // Vote 6 is a fault.
        button.falloText.setText(point.getVoto() == 6 ? "F" : "");
        button.team1Text.setText(match.getTeam1().getNomeSquadra());
        button.team2Text.setText(match.getTeam2().getNomeSquadra());
        button.points1Text.setText(String.valueOf(point.getPuntiA()));
        button.points2Text.setText(String.valueOf(point.getPuntiB()));
        button.rot1Text.setText("P" + point.getRotA());
        button.rot2Text.setText("P" + point.getRotB());
        button.cardView.setBackgroundColor(CoroutineUtils.getColor(selected ? R.color.darkBlu : R.color.colorDark));
        // A recycled row may still be playing another point's animation, so it is stopped before
        // deciding anew.
        button.animatedIcon.cancelAnimation();
        String url = AppConstants.lottieUrls.get(MatchFormatter.skillKeyForGesture(point.getGestoTecnico()));
        // Without a url for the skill, nothing starts here, so the row keeps whatever icon
        // bindPoint set.
        if (selected && this.expanded && url != null) {
            // The animation stands in for the still icon; a failed load brings the icon back.
            button.image.setVisibility(View.GONE);
            button.animatedIcon.setVisibility(View.VISIBLE);
            button.animatedIcon.setFailureListener(new StoricoFailureCallback(point, button, this.showMyPerspective));
            // The cache key depends only on the skill, so points with the same skill share one
            // cached animation.
            button.animatedIcon.setAnimationFromUrl(url, "animationCacheKey-" + MatchFormatter.skillKeyForGesture(point.getGestoTecnico()));
            button.animatedIcon.playAnimation();
        }
        // The listener is rebound each time, so a tap reports the point now shown, not an earlier
        // one.
        button.setOnClickListener(new DispatchClickListener(this.listener, point));
    }

    @Override
    public int getItemCount() {
        return this.ids.size();
    }

    public static final class PointViewHolder extends RecyclerView.ViewHolder {
        public final NSStoricoButton button;

        public PointViewHolder(View itemView) {
            super(itemView);
            // The layout root must be an NSStoricoButton, or this cast throws ClassCastException.
            this.button = (NSStoricoButton) itemView;
        }
    }
}
