/*
 * Composable lambda that emits nothing, usable as a no-op content slot.
 */
package app.state2

import androidx.compose.runtime.Composable

internal val emptyContent: @Composable () -> Unit = {}
