/*
 * Firebase model of one player's match record; unknown stored fields are ignored, players sort by
 * shirt number, and the two counters give a 0–100 efficiency score.
 */
package com.drabevik.nsvolleyscoutpro.myModels

import androidx.annotation.Keep
import com.google.firebase.database.IgnoreExtraProperties

@IgnoreExtraProperties
@Keep
data class MatchPlayers (
    var idGiocatore:String = "",
    var nomeGiocatore: String="",
    var numeroMaglia:Int = 0,
    var ruoloGiocatore: Int = 0,
    var teamGiocatore: String="",
    var doppiopiu:Int = 0,
    var doppiomeno:Int = 0) : Comparable<MatchPlayers> {

    constructor(
        idGiocatore: String,
        nomeGiocatore: String,
        numeroMaglia: Int,
        ruoloGiocatore: Int,
        teamGiocatore: String) : this(idGiocatore,nomeGiocatore,numeroMaglia,ruoloGiocatore,teamGiocatore,0,0)

    /**
     * Sorts in ascending order of shirt number, so 3 comes before 10.
     */
    override fun compareTo(other: MatchPlayers): Int {
        return this.numeroMaglia - other.numeroMaglia
    }

    /**
     * Uses integer math. For example, 3 plus and 1 minus give (100+100*2/4)/2 = 75. All plus gives
     * 100, all minus gives 0, and both zero gives -1.
     */
    fun efficenzaPlayer () : Int {return if(doppiopiu+doppiomeno > 0) (100+(100*(doppiopiu-doppiomeno)/(doppiopiu+doppiomeno)))/2 else -1 }

    override fun toString(): String {
        return "MatchPlayers(idGiocatore='$idGiocatore', nomeGiocatore='$nomeGiocatore', numeroMaglia=$numeroMaglia, ruoloGiocatore=$ruoloGiocatore, teamGiocatore='$teamGiocatore', doppiopiu=$doppiopiu, doppiomeno=$doppiomeno)"
    }

}
