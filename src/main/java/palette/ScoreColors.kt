package palette

/**
 * The stroke colour of each rating (voto) of a touch drawn on the court, the same colours as the
 * votes elsewhere (MatchFormatter.voteColor); DrawingView maps a colour back to its rating, so
 * every value differs.
 */
object ScoreColors {
    /** voto 0, "=": an error (androidRed). */
    const val errorColor = 0xFFF44336.toInt()

    /** voto 1, "-" (androidRosa). */
    const val negativeColor = 0xFFE91E63.toInt()

    /** voto 2, "/" (androidYellow). */
    const val poorColor = 0xFFFFEB3B.toInt()

    /** voto 3, "!" (androidOrange). */
    const val exclamationColor = 0xFFFF9800.toInt()

    /** voto 4, "+" (androidCyan). */
    const val positiveColor = 0xFF00BCD4.toInt()

    /** voto 5, "#": a point (androidGreen). */
    const val perfectColor = 0xFF4CAF50.toInt()

    /** voto 6: a single tap, a fault (androidLtGray). */
    const val tapColor = 0xFFE0E0E0.toInt()
}
