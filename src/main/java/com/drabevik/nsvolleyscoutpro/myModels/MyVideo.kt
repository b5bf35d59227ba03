/*
 * Firebase model pairing a video id and title with a position; unknown stored fields are ignored
 * when read.
 */
package com.drabevik.nsvolleyscoutpro.myModels

import androidx.annotation.Keep
import com.google.firebase.database.IgnoreExtraProperties

@IgnoreExtraProperties
@Keep
data class MyVideo(var videoId : String = "", var videoTitle: String = "", var position: Int = 0)
