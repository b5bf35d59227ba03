package time

/** The current time in epoch milliseconds, which the licence checks compare with. */
object TimeProvider {
    @JvmStatic
    fun now(): Long = System.currentTimeMillis()
}
