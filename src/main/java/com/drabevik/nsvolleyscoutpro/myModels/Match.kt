/*
 * Holds one scouted match as a persistable model: video IDs, the active point, both teams and
 * their player lists, a timestamp, points for up to five sets, sets won, the gym name and
 * coordinates, scouting settings and timeouts. Matches sort newest first by dataMatch. equals and
 * hashCode are written by hand over the same fields in the same order, so they replace the
 * data-class versions and stay consistent with each other. toString leaves out videoIdList and
 * activePoint.
 */
package com.drabevik.nsvolleyscoutpro.myModels

import androidx.annotation.Keep

@Keep
data class Match(
    var idMatch: String = "",
    var owner: String = "",
    var videoIdList: ArrayList<String> = arrayListOf("", "", "", "", ""),
    var activePoint: Point = Point(),
    var team1: MatchTeam = MatchTeam(),
    var team2: MatchTeam = MatchTeam(),
    var players1: ArrayList<MatchPlayers> = ArrayList(),
    var players2: ArrayList<MatchPlayers> = ArrayList(),
    var dataMatch: Long = 0,
    var punti1Match1: Int = 0,
    var punti2Match1: Int = 0,
    var punti1Match2: Int = 0,
    var punti2Match2: Int = 0,
    var punti1Match3: Int = 0,
    var punti2Match3: Int = 0,
    var punti1Match4: Int = 0,
    var punti2Match4: Int = 0,
    var punti1Match5: Int = 0,
    var punti2Match5: Int = 0,
    var set1Match: Int = 0,
    var set2Match: Int = 0,
    var palestra: String = "",
    var palestraLatitudine: Double = 0.0,
    var palestraLongitudine: Double = 0.0,
    var settings: ArrayList<SettingScout> = ArrayList(),
    var timeOuts: ArrayList<String> = ArrayList()
) : Comparable<Match>{

    /**
     * Builds a fresh match from its setup data without an id or owner. this() first applies every
     * default, including the five empty video slots, and then the body overwrites the fields
     * passed in.
     */
    constructor(
        videoIdList: ArrayList<String>,
        activePoint: Point,
        team1: MatchTeam,
        team2: MatchTeam,
        players1: ArrayList<MatchPlayers>,
        players2: ArrayList<MatchPlayers>,
        dataMatch: Long,
        palestra: String,
        palestraLatitudine: Double,
        palestraLongitudine: Double,
        settings: ArrayList<SettingScout>,
        timeOuts: ArrayList<String>
    ) : this() {
        // A match built this way always starts with an empty id and owner.
        this.idMatch = ""
        this.owner = ""
        this.videoIdList = videoIdList
        this.activePoint = activePoint
        this.team1 = team1
        this.team2 = team2
        this.players1 = players1
        this.players2 = players2
        this.dataMatch = dataMatch
        // Points for all five sets and the set counts always start at zero, whatever the caller
        // passes for the other fields.
        this.punti1Match1 = 0
        this.punti2Match1 = 0
        this.punti1Match2 = 0
        this.punti2Match2 = 0
        this.punti1Match3 = 0
        this.punti2Match3 = 0
        this.punti1Match4 = 0
        this.punti2Match4 = 0
        this.punti1Match5 = 0
        this.punti2Match5 = 0
        this.set1Match = 0
        this.set2Match = 0
        this.palestra = palestra
        this.palestraLatitudine = palestraLatitudine
        this.palestraLongitudine = palestraLongitudine
        this.settings = settings
        this.timeOuts = timeOuts
    }

    /**
     * Orders by dataMatch in descending order, so sorting a list puts the most recent match first.
     * Two matches with the same dataMatch compare as 0 even when their other fields differ.
     */
    override fun compareTo(other: Match): Int {

        return when {
            // Example: this.dataMatch = 200 and other.dataMatch = 100 gives -1, so this match
            // sorts before the older one.
            other.dataMatch < dataMatch -> {
                -1
            }
            other.dataMatch == dataMatch -> {
                0
            }
            else -> {
                1
            }
        }
    }
    /**
     * Compares every constructor property, including videoIdList and activePoint. The list and
     * nested-model comparisons depend on the equals of MatchTeam, MatchPlayers, Point and
     * SettingScout, so two lists are equal only when their elements match in order.
     */
    override fun equals(other: Any?): Boolean {
        return if(other !is Match){
            false
        }else{
            idMatch == other.idMatch &&
            owner == other.owner &&
            videoIdList == other.videoIdList &&
            activePoint == other.activePoint &&
            team1 == other.team1 &&
            team2 == other.team2 &&
            players1 == other.players1 &&
            players2 == other.players2 &&
            dataMatch == other.dataMatch &&
            punti1Match1 == other.punti1Match1 &&
            punti2Match1 == other.punti2Match1 &&
            punti1Match2 == other.punti1Match2 &&
            punti2Match2 == other.punti2Match2 &&
            punti1Match3 == other.punti1Match3 &&
            punti2Match3 == other.punti2Match3 &&
            punti1Match4 == other.punti1Match4 &&
            punti2Match4 == other.punti2Match4 &&
            punti1Match5 == other.punti1Match5 &&
            punti2Match5 == other.punti2Match5 &&
            set1Match == other.set1Match &&
            set2Match == other.set2Match &&
            palestra == other.palestra &&
            palestraLatitudine == other.palestraLatitudine &&
            palestraLongitudine == other.palestraLongitudine &&
            settings == other.settings &&
            timeOuts == other.timeOuts

        }
    }
    /**
     * Folds each field into the running result with the usual multiply-by-31 scheme, in the same
     * field order equals uses, so matches that are equal get the same hash. Int fields are added
     * directly. dataMatch uses Long.hashCode, which mixes its high and low 32 bits.
     */
    override fun hashCode(): Int {
        var result = idMatch.hashCode()
        result = 31 * result + owner.hashCode()
        result = 31 * result + videoIdList.hashCode()
        result = 31 * result + activePoint.hashCode()
        result = 31 * result + team1.hashCode()
        result = 31 * result + team2.hashCode()
        result = 31 * result + players1.hashCode()
        result = 31 * result + players2.hashCode()
        result = 31 * result + dataMatch.hashCode()
        result = 31 * result + punti1Match1
        result = 31 * result + punti2Match1
        result = 31 * result + punti1Match2
        result = 31 * result + punti2Match2
        result = 31 * result + punti1Match3
        result = 31 * result + punti2Match3
        result = 31 * result + punti1Match4
        result = 31 * result + punti2Match4
        result = 31 * result + punti1Match5
        result = 31 * result + punti2Match5
        result = 31 * result + set1Match
        result = 31 * result + set2Match
        result = 31 * result + palestra.hashCode()
        result = 31 * result + palestraLatitudine.hashCode()
        result = 31 * result + palestraLongitudine.hashCode()
        result = 31 * result + settings.hashCode()
        result = 31 * result + timeOuts.hashCode()
        return result
    }
    /**
     * Leaves out videoIdList and activePoint. The settings list is printed inside single quotes.
     */
    override fun toString(): String {
        return "Match{" +
                "idMatch='" + idMatch + '\'' +
                ", owner='" + owner + '\'' +
                ", team1=" + team1 +
                ", team2=" + team2 +
                ", players1=" + players1 +
                ", players2=" + players2 +
                ", dataMatch=" + dataMatch +
                ", punti1Match1=" + punti1Match1 +
                ", punti2Match1=" + punti2Match1 +
                ", punti1Match2=" + punti1Match2 +
                ", punti2Match2=" + punti2Match2 +
                ", punti1Match3=" + punti1Match3 +
                ", punti2Match3=" + punti2Match3 +
                ", punti1Match4=" + punti1Match4 +
                ", punti2Match4=" + punti2Match4 +
                ", punti1Match5=" + punti1Match5 +
                ", punti2Match5=" + punti2Match5 +
                ", set1Match=" + set1Match +
                ", set2Match=" + set2Match +
                ", palestra='" + palestra + '\'' +
                ", palestraLatitudine=" + palestraLatitudine +
                ", palestraLongitudine=" + palestraLongitudine +
                ", settings='" + settings + '\'' +
                ", timeOuts=" + timeOuts +
                '}'
    }
}
