/*
 * Loads a video list once. Each child that maps to MyVideo is appended to the list given at
 * construction, and that same list goes to the callback. A missing or empty node, or a cancelled
 * read, gives a fresh empty list instead, so the callback never receives null.
 */
package app.firebase;

import com.drabevik.nsvolleyscoutpro.myModels.MyVideo;

import java.util.ArrayList;

import cb.VideoListCallback;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;
import utils.CoroutineUtils;

public final class VideoListListener implements ValueEventListener {
    public final VideoListCallback callback;
    /**
     * The caller's list: videos are appended after whatever it already holds, and it is not
     * cleared first.
     */
    public final ArrayList<MyVideo> videos;

    public VideoListListener(final VideoListCallback mCallback, final ArrayList<MyVideo> arrayList) {
        this.callback = mCallback;
        this.videos = arrayList;
    }

    @Override
    public void onCancelled(final DatabaseError databaseError) {
        final var errMsg = "getVideoList error: message = " + databaseError.getMessage()
                + ", details = " + databaseError.getDetails() + ", code = " + databaseError.getCode();
        CoroutineUtils.logError( errMsg, "FirebaseUser.getVideoList");
        callback.onResult(new ArrayList<>());
    }

    @Override
    public void onDataChange(final DataSnapshot dataSnapshot) {
        if (dataSnapshot.exists() && dataSnapshot.getChildrenCount() != 0L) {
            for (final var e : dataSnapshot.getChildren()) {
                final var video = e.getValue(MyVideo.class);
                // Children that map to null are skipped, so the result can be shorter than
                // getChildrenCount.
                if (video == null) {
                    continue;
                }
                videos.add(video);
            }
            callback.onResult(videos);
        } else {
            callback.onResult(new ArrayList<>());
        }
    }
}
