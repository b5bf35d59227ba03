/*
 * Applies the same rule as VideoPositionComparator, so both give one order, which the tutorial
 * dialog relies on to pair titles with ids.
 */
package app.dialogs;

import com.drabevik.nsvolleyscoutpro.myModels.MyVideo;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

// Orders videos by their position
public final class VideoPositionSortComparator<T> implements Comparator<T> {

    @Override
    public final int compare(T a, T b) {
        return ComparisonsKt.compareValues(((MyVideo) a).getPosition(), ((MyVideo) b).getPosition());
    }
}
