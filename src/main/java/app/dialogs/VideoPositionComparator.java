/*
 * Compares two MyVideo items by getPosition through compareValues, which treats a null as smaller;
 * any non-MyVideo T fails the cast.
 */
package app.dialogs;

import com.drabevik.nsvolleyscoutpro.myModels.MyVideo;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

// Orders videos by their position
public final class VideoPositionComparator<T> implements Comparator<T> {

    @Override
    public final int compare(T a, T b) {
        return ComparisonsKt.compareValues(((MyVideo) a).getPosition(), ((MyVideo) b).getPosition());
    }
}
