/*
 * Firebase model of a team in one season, sorted by name ignoring case. The season defaults to the
 * current calendar year when the team is created.
 */
package com.drabevik.nsvolleyscoutpro.myModels

import androidx.annotation.Keep
import java.util.Calendar
import com.google.firebase.database.IgnoreExtraProperties

@IgnoreExtraProperties
@Keep
data class MatchTeam (
    var idSquadra:String = "",
    var nomeSquadra: String="",
    var categoriaSquadra: String="",
    var annoStagione: Int = Calendar.getInstance()[Calendar.YEAR]) : Comparable<MatchTeam> {

    override fun compareTo(other: MatchTeam): Int {
        // The comparison ignores case, so "alpha" and "Alpha" compare as equal.
        return this.nomeSquadra.compareTo(other.nomeSquadra,true)
    }

    override fun toString(): String {
        return "MatchTeam{idSquadra='$idSquadra', nomeSquadra='$nomeSquadra', categoriaSquadra='$categoriaSquadra', annoStagione=$annoStagione}"
    }
}
