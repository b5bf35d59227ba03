/*
 * Stores a user's profile for the Firebase Realtime Database, with default per-user caps of 30
 * teams, 500 players and 60 matches.
 */
package com.drabevik.nsvolleyscoutpro.myModels

import androidx.annotation.Keep

import com.google.firebase.database.IgnoreExtraProperties

@Keep
@IgnoreExtraProperties
data class Users(
    var userName: String = "",
    var userId: String = "",
    var userMail: String = "",
    var userPicture: String = "",
    var userToken: Long = 0L,
    var maxTeams: Int = 30,
    var maxPlayers: Int = 500,
    var maxMatches:Int = 60
)
