package cb;

import com.drabevik.nsvolleyscoutpro.myModels.MyVideo;

import java.util.ArrayList;

/**
 * Receives the list of tutorial videos; empty when none could be read.
 */
public interface VideoListCallback {
    /**
     * A failed read gives an empty list, so check isEmpty rather than null.
     */
    void onResult(ArrayList<MyVideo> videos);
}
