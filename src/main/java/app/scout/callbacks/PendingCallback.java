package app.scout.callbacks;

/**
 * Told when a match of the archive turns live (1), changes (0) or is removed (-1).
 */
public interface PendingCallback {
    /**
     * The state value carries the meaning: 1 live, 0 changed, -1 removed.
     */
    void onPendingChanged(String matchId, int state);
}
