package com.drabevik.nsvolleyscoutpro.myModels

/** The six settings of the list under the getter name the Kotlin actions call (SaveSettingAction). */
fun SettingScoutList.getData(): ArrayList<SettingScout> = data
