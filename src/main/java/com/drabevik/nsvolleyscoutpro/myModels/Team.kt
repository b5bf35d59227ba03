/*
 * Holds one team's record for the Firebase Realtime Database. Every property has a default, so the
 * mapper gets a no-argument constructor to fill, and stored keys with no matching property are
 * skipped instead of failing. Teams sort by name alone.
 */
package com.drabevik.nsvolleyscoutpro.myModels

import androidx.annotation.Keep

import com.google.firebase.database.IgnoreExtraProperties

import java.util.Calendar

@Keep
@IgnoreExtraProperties
data class Team(
    var idSquadra: String="",
    var nomeSquadra: String="",
    var categoriaSquadra: String="",
    var annoStagione: Int = Calendar.getInstance().get(Calendar.YEAR),
    var allenatoreSquadra: String="",
    var viceAllenatoreSquadra: String="",
    var scoutmanSquadra: String="",
    var dirigenteSquadra: String="",
    var sedeSquadra: String="",
    var sedeLatitudine: Double = 0.0,
    var sedeLongitudine: Double = 0.0,
    var telefonoSquadra: String="",
    var mailSquadra: String=""
) : Comparable<Team> {
    /**
     * Builds a team from its name only: idSquadra and the other texts stay empty, the coordinates
     * are 0.0, and annoStagione takes the calendar year current at call time.
     */
    constructor(nomeSquadra: String) : this("",nomeSquadra,"",
        Calendar.getInstance().get(Calendar.YEAR),
        "","","","","",
        0.0,
        0.0,
        "",""
    )

    /**
     * Compares only nomeSquadra and ignores case, so "Volley A" and "volley a" sort as equal.
     */
    override fun compareTo(other: Team): Int {
        return this.nomeSquadra.compareTo(other.nomeSquadra, ignoreCase = true)
    }

    override fun toString(): String {
        return "Team{idSquadra='$idSquadra', nomeSquadra='$nomeSquadra', categoriaSquadra='$categoriaSquadra', " +
            "annoStagione=$annoStagione, allenatoreSquadra='$allenatoreSquadra', " +
            "viceAllenatoreSquadra='$viceAllenatoreSquadra', scoutmanSquadra='$scoutmanSquadra', " +
            "dirigenteSquadra='$dirigenteSquadra', sedeSquadra='$sedeSquadra', sedeLatitudine=$sedeLatitudine, " +
            "sedeLongitudine=$sedeLongitudine, telefonoSquadra='$telefonoSquadra', mailSquadra='$mailSquadra'}"
    }
}
