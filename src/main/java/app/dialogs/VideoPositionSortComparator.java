package app.dialogs;

import com.drabevik.nsvolleyscoutpro.myModels.MyVideo;

import java.util.Comparator;

import x7.i_2;

// Orders videos by their position
public final class VideoPositionSortComparator<T> implements Comparator<T> {

    /**
     * Uses the same position comparison as VideoPositionComparator, so both sorts give the same
     * order.
     */
    @Override
    public final int compare(T a, T b) {
        return i_2.f(((MyVideo) a).getPosition(), ((MyVideo) b).getPosition());
    }
}
