package app.comparators

import com.drabevik.nsvolleyscoutpro.myModels.MatchPlayers

/** Orders a match's players by shirt number. */
object NumberComparator : Comparator<MatchPlayers> {
    /**
     * Ascending by shirt number; players with the same number compare as equal.
     */
    override fun compare(first: MatchPlayers, second: MatchPlayers): Int =
        first.numeroMaglia.compareTo(second.numeroMaglia)
}
