/*
 * Holds a player record whose properties all have defaults, which gives the no-arg constructor
 * that Firebase Realtime Database needs to map stored data into it. Sorting a list of these orders
 * them by jersey number through compareTo.
 */
package com.drabevik.nsvolleyscoutpro.myModels

import androidx.annotation.Keep
import com.google.firebase.database.IgnoreExtraProperties

@IgnoreExtraProperties
@Keep
data class Player(
    var idGiocatore: String = "",
    var nomeGiocatore: String = "",
    var numeroMaglia: Int = 0,
    var dataDiNascitaGiocatore: Long = 0L,
    var sessoGiocatore: Boolean = false,
    var ruoloGiocatore: Int = 0,
    var squadraGiocatore: String = "",
    var telefonoGiocatore: String = "",
    var mailGiocatore: String = ""
): Comparable<Player> {
    /**
     * Makes a placeholder with only the team and jersey number set; every other field keeps the
     * default that this() already gave it.
     */
    constructor(squadra: String, numeroMaglia: Int) : this() {
        idGiocatore = ""
        nomeGiocatore = ""
        this.numeroMaglia = numeroMaglia
        dataDiNascitaGiocatore = 0L
        sessoGiocatore = false
        ruoloGiocatore = 0
        squadraGiocatore = squadra
        telefonoGiocatore = ""
        mailGiocatore = ""
    }

    companion object {
        /**
         * All fields are immutable values, so a var changed on the copy never touches the source;
         * the result matches what copy() returns.
         */
        fun copyOf(player: Player): Player {
            return Player(
                // restituiamo un nuovo oggetto player
                player.idGiocatore,
                player.nomeGiocatore,
                player.numeroMaglia,
                player.dataDiNascitaGiocatore,
                player.sessoGiocatore,
                player.ruoloGiocatore,
                player.squadraGiocatore,
                player.telefonoGiocatore,
                player.mailGiocatore
            )
        }
    }

    // * Override compareTo() method
    override fun compareTo(other: Player): Int {
        // Example: 7 against 12 gives -5, so 7 sorts first; equal numbers give 0 even when other
        // fields differ.
        return this.numeroMaglia - other.numeroMaglia
    }

    override fun toString(): String {
        return "Player{idGiocatore='$idGiocatore', nomeGiocatore='$nomeGiocatore', numeroMaglia=$numeroMaglia" +
                ", dataDiNascitaGiocatore=$dataDiNascitaGiocatore, sessoGiocatore=$sessoGiocatore" +
                ", ruoloGiocatore=$ruoloGiocatore, squadraGiocatore='$squadraGiocatore'" +
                ", telefonoGiocatore='$telefonoGiocatore', mailGiocatore='$mailGiocatore'}"
    }
}
