package app.pdf.coroutines

/** The network state that each OfflineAwareActivity observes. */
typealias OfflineStatusObserver = NetworkStateLiveData
