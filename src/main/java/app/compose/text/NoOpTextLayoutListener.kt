/*
 * Holds a shared text-layout listener that ignores its result.
 */
package app.compose.text

import androidx.compose.ui.text.TextLayoutResult

internal val NoOpTextLayoutListener: (TextLayoutResult) -> Unit = {}
