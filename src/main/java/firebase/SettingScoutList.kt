package firebase

import app.firebase.SettingScoutListLoader

/** Starts the live load of the user's scout settings (Screen1 calls it on resume). */
fun loadSettingScoutList() = SettingScoutListLoader().load()
