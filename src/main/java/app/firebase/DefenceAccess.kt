package app.firebase

import com.drabevik.nsvolleyscoutpro.myModels.Defence

// Top-level for the Kotlin callers that call it unqualified; DefenceAccessKt.java holds the same
// member in Java and stays out of the build.

/**
 * The message argument is unused; an out-of-range index throws from the list.
 */
fun getDefenceAt(defence: Defence, index: Int, message: String): Any = defence.defenceList[index]
