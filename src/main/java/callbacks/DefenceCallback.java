package callbacks;

import com.drabevik.nsvolleyscoutpro.myModels.Defence;

/**
 * Receives the defence matrix stored at one index (0..6) of a team.
 */
public interface DefenceCallback {
    /**
     * The index range 0..6 gives seven matrices per team.
     */
    void onDefence(int index, Defence defence);
}
