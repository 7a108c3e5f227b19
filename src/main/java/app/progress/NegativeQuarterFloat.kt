package app.progress

/** Negative quarter of [height], rounded toward zero. */
internal fun NegativeQuarterFloat(height: Int): Int = -height / 4
