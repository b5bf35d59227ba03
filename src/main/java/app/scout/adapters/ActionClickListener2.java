/*
 * One click listener class serves three kinds of view, and the constructor overload that is called
 * fixes which. Kind 0 is a match row checkbox, kind 1 is a video set checkbox and kind 2 is a
 * stats button in ItemDialog. The constructor stores its arguments in four untyped fields plus a
 * kind tag. onClick switches on that tag and casts the fields back to the types that constructor
 * accepted. Kind 1 also reads the video id list of MainController.activeMatch, which is shared,
 * and kind 2 calls MainController.INSTANCE.refresh() before it opens a stats screen.
 */
package app.scout.adapters;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.drabevik.nsvolleyscoutpro.R;
import com.drabevik.nsvolleyscoutpro.myApp.App;
import com.drabevik.nsvolleyscoutpro.myModels.Match;
import com.drabevik.nsvolleyscoutpro.myUtils.NSStatsButton;

import app.dialogs.ItemDialog;

import app.firebase.MatchFormatter;
import app.firebase.MainController;

import callbacks.MatchItemCallback;
import callbacks.SetSelectListener;

import kotlin.jvm.internal.Intrinsics;

public final class ActionClickListener2 implements View.OnClickListener {
    public final Object extra;
    public final Object target;
    public final Object owner;
    public final int index;
    /**
     * Always 0, 1 or 2, set only by the constructors. onClick treats every value other than 0 and
     * 1 as kind 2, so the default branch is reached only through the third constructor.
     */
    public final int kind;

    /**
     * Kind 0: the row position, the holder whose checkbox is passed on, and the bound match are
     * all forwarded to the callback unchanged.
     */
    public ActionClickListener2(MatchItemCallback mListener, int position, MatchSelectAdapter.MatchViewHolder holder, Match match) {
        this.kind = 0;
        this.target = mListener;
        this.index = position;
        this.owner = holder;
        this.extra = match;
    }

    /**
     * Kind 1: position is the zero-based set index, used both in the label text and as the index
     * into the active match's video id list.
     */
    public ActionClickListener2(VideoSetAdapter.VideoSetHolder holder, int position, VideoSetAdapter adapter2, SetSelectListener mListener) {
        this.kind = 1;
        this.target = holder;
        this.index = position;
        this.owner = adapter2;
        this.extra = mListener;
    }

    /**
     * Kind 2: index picks one button from the array, and the same number is passed to
     * createStatsIntent as the category to show.
     */
    public ActionClickListener2(NSStatsButton[] nsStatsButtons, int index, ItemDialog dialog, Bundle args) {
        this.kind = 2;
        this.target = nsStatsButtons;
        this.index = index;
        this.owner = dialog;
        this.extra = args;
    }

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        int index = this.index;
        Object extra = this.extra;
        Object target = this.target;
        Object owner = this.owner;
        switch (kind) {
            case 0:
                // Each check throws before any callback runs if its argument is null.
                Intrinsics.checkNotNullParameter((MatchItemCallback) target, "$mListener");
                Intrinsics.checkNotNullParameter((MatchSelectAdapter.MatchViewHolder) owner, "this$0");
                Intrinsics.checkNotNullParameter((Match) extra, "$match");
                ((MatchItemCallback) target).onCheckChanged(index, ((MatchSelectAdapter.MatchViewHolder) owner).checkBox, (Match) extra);
                return;
            case 1: {
                VideoSetAdapter.VideoSetHolder holder = (VideoSetAdapter.VideoSetHolder) target;
                VideoSetAdapter adapter = (VideoSetAdapter) owner;
                SetSelectListener listener = (SetSelectListener) extra;
                Intrinsics.checkNotNullParameter(holder, "this$0");
                Intrinsics.checkNotNullParameter(adapter, "this$1");
                Intrinsics.checkNotNullParameter(listener, "$mListener");
                String text;
                // The label has three cases. Take index 0: when checked with selectedVideoId "v9"
                // it reads "SET 1 (v9)". When unchecked and the stored id is "" or equals the
                // selected one, it reads "SET 1 (No video)". Otherwise it shows the stored id. The
                // video id list needs an entry at index, or get throws.
                if (holder.checkBoxItemSet.isChecked()) {
                    text = "SET " + (index + 1) + " (" + adapter.selectedVideoId + ')';
                } else if (Intrinsics.areEqual(MainController.activeMatch.getVideoIdList().get(index), "")
                        || Intrinsics.areEqual(MainController.activeMatch.getVideoIdList().get(index), adapter.selectedVideoId)) {
                    text = "SET " + (index + 1) + " (No video)";
                } else {
                    text = "SET " + (index + 1) + " (" + (String) MainController.activeMatch.getVideoIdList().get(index) + ')';
                }
                // The label is set before the listener runs, so the listener already sees the
                // updated text.
                holder.checkBoxText2.setText(text);
                listener.onSelect(holder.checkBoxItemSet, index);
                return;
            }
            default: {
                NSStatsButton[] buttons = (NSStatsButton[]) target;
                ItemDialog dialog = (ItemDialog) owner;
                Bundle args = (Bundle) extra;
                Intrinsics.checkNotNullParameter(buttons, "$nsStatsButtons");
                Intrinsics.checkNotNullParameter(dialog, "this$0");
                Intrinsics.checkNotNullParameter(args, "$args");
                // A zero total shows the nothingToShow string as a long toast and opens nothing.
                if (buttons[index].getTot() == 0) {
                    Toast.makeText(dialog.getContext(), (CharSequence)App.getInstance().getString(R.string.nothingToShow), Toast.LENGTH_LONG).show();
                } else {
                    // The refresh runs before the context check, so it happens even when no
                    // activity is started.
                    MainController.INSTANCE.refresh();
                    Context context = dialog.getContext();
                    // With a null context the click does nothing beyond the refresh. A missing
                    // "idPlayer" or "idTeam" in args becomes "".
                    if (context != null) {
                        dialog.startActivity(MatchFormatter.createStatsIntent(context, args.getString("idPlayer", ""), args.getString("idTeam", ""), index));
                    }
                }
                return;
            }
        }
    }
}
