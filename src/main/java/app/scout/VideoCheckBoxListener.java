/*
 * Keeps the per-position list of selected video ids in step with check boxes on ScoutFragment2.
 * Checking a box stores the screen's videoId at that position. Unchecking it restores the match's
 * stored id. When that stored id equals videoId, both the selected entry and the match's own entry
 * become "".
 */
package app.scout;

import android.widget.CheckBox;

import app.firebase.MainController;
import callbacks.SetSelectListener;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class VideoCheckBoxListener implements SetSelectListener {
    public final ArrayList<String> selectedVideoIds;
    public final ScoutFragment2 screen;

    public VideoCheckBoxListener(ArrayList<String> arrayList, ScoutFragment2 scoutFragment2) {
        this.selectedVideoIds = arrayList;
        this.screen = scoutFragment2;
    }

    @Override
    public void onSelect(CheckBox cb, int position) {
        ArrayList<String> arrayList;
        String stringToUse;
        Intrinsics.checkNotNullParameter(cb, "checkBox");
        // position must be a valid index in both the selected list and the match's video id list,
        // or set/get throws.
        if (cb.isChecked()) {
            arrayList = this.selectedVideoIds;
            stringToUse = this.screen.videoId;
        } else if (Intrinsics.areEqual(MainController.activeMatch.getVideoIdList().get(position), this.screen.videoId)) {
            // Unchecking the current video also clears it from the match
            this.selectedVideoIds.set(position, "");
            stringToUse = "";
            arrayList = MainController.activeMatch.getVideoIdList();
        } else {
            arrayList = this.selectedVideoIds;
            stringToUse = MainController.activeMatch.getVideoIdList().get(position);
        }
        arrayList.set(position, stringToUse);
    }
}
