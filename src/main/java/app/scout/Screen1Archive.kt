package app.scout

/** The archive tab of Screen1, as its Kotlin actions name it. */
typealias Screen1Archive = ArchiveFragment
