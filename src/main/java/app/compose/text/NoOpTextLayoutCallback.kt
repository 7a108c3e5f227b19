/*
 * Holds a shared text-layout callback that ignores its result.
 */
package app.compose.text

import androidx.compose.ui.text.TextLayoutResult

internal val NoOpTextLayoutCallback: (TextLayoutResult) -> Unit = {}
