package app.firebase

/**
 * The rotation of a line-up: 1 + the court slot (0..5) of its setter (role 1), so rotation 1 has
 * the setter serving; 0 when no setter is on court. ArtificialIntelligence.rotatePlayers and
 * MainController.updateRotations read the number the same way.
 */
fun computeRotation(teamPresent: ArrayList<String>): Int {
    // Only the first six slots count, and a shorter list only as far as it goes. An unknown id is
    // skipped. A setter in slot 2 gives rotation 3.
    for (slot in 0 until minOf(6, teamPresent.size)) {
        if (ArtificialIntelligence.getPlayerById(teamPresent[slot])?.ruoloGiocatore == 1) return slot + 1
    }
    return 0
}
