package com.drabevik.nsvolleyscoutpro.myModels

import androidx.annotation.Keep
import n8.k_2

@k_2
@Keep
data class MyVideo(var videoId : String = "", var videoTitle: String = "", var position: Int = 0)
