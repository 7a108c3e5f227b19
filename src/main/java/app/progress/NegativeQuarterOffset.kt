package app.progress

/** Negative quarter of [width], rounded toward zero. */
internal fun NegativeQuarterOffset(width: Int): Int = -width / 4
