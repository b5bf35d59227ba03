package app.scout

/** The Players tab, as PlayerSectionAdapter names its owner. */
typealias ListScreen = PlayersFragment
