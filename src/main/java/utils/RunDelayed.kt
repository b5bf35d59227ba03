package utils

/** Runs the action on the main thread after the delay in milliseconds. */
fun runDelayed(action: () -> Unit, delayMillis: Long) = CoroutineUtils.postDelayed(action, delayMillis)
