package db

import com.drabevik.nsvolleyscoutpro.myModels.Point

/**
 * Counts a player's (or a team's) points for the stats: counts[gesture][set][rotation][vote], with
 * gestures 0..5 (serve, reception, set, attack, block, dig), sets 0..4, rotations 0..6 and votes
 * 0..6.
 */
class PlayerStats {
    /**
     * Each cell counts points as counts[gesture][set][rotation][vote]; a new object starts with
     * every count at zero.
     */
    val counts = Array(6) { Array(5) { Array(7) { IntArray(7) } } }

    /**
     * Counts the point under the rotation of the side it was played by; a point not yet scouted
     * (no gesture or vote in range) is not counted.
     */
    fun addPoint(point: Point, isTeam1: Boolean) {
        if (point.gestoTecnico !in 0..5 || point.voto !in 0..6) return
        val rotation = if (isTeam1) point.rotA else point.rotB
        // The set must lie in 0..4 and the rotation in 0..6. Unlike the gesture and the vote, they
        // are not checked here, so a value outside those ranges throws
        // ArrayIndexOutOfBoundsException.
        counts[point.gestoTecnico][point.setNum][rotation][point.voto]++
    }
}
