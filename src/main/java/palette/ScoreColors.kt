package palette

/**
 * The stroke colour of each rating (voto) of a touch drawn on the court; DrawingView maps a
 * colour back to its rating, so every value differs.
 */
object ScoreColors {
    /** voto 0, "=": an error. */
    const val errorColor = 0xFFE53935.toInt()

    /** voto 1, "-". */
    const val negativeColor = 0xFFFB8C00.toInt()

    /** voto 2, "/". */
    const val poorColor = 0xFFFDD835.toInt()

    /** voto 3, "!". */
    const val exclamationColor = 0xFF8E24AA.toInt()

    /** voto 4, "+". */
    const val positiveColor = 0xFF7CB342.toInt()

    /** voto 5, "#": a point. */
    const val perfectColor = 0xFF1B5E20.toInt()

    /** voto 6: a single tap (a fault). */
    const val tapColor = 0xFF1E88E5.toInt()
}
