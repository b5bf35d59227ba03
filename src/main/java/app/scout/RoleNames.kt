package app.scout

import app.firebase.MatchFormatter

/** The name of a player role (0 unspecified, 1 setter ... 5 libero), as the section headers show it. */
fun getRuoloString(role: Int): String = MatchFormatter.roleName(role)
