package app.sorting

import app.comparators.NumberComparator
import com.drabevik.nsvolleyscoutpro.myModels.MatchPlayers

/** The order of the home team in the stats page's player picker: by shirt number, as the away team. */
object ListScreen : Comparator<MatchPlayers> by NumberComparator
