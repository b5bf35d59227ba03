package app.sorting

import com.drabevik.nsvolleyscoutpro.myModels.MatchPlayers

/** The order of the benches: by role (setter first), then by shirt number. */
object ListComparator : Comparator<MatchPlayers> {
    /**
     * A tie on role falls to shirt number. Equal in both compares as 0.
     */
    override fun compare(first: MatchPlayers, second: MatchPlayers): Int =
        compareValuesBy(first, second, { it.ruoloGiocatore }, { it.numeroMaglia })
}
