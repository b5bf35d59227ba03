package app.scout

/**
 * A screen with the manual set input dialog: the points picked on its two number pads, waiting for
 * SaveMatchScoreAction to write them into the match.
 */
interface ManualSetInputHost {
    /**
     * The points picked on pad 1 for team 1. pendingPoints2 holds pad 2's points for team 2.
     */
    var pendingPoints1: Int
    var pendingPoints2: Int
}
