package app.progress

import androidx.compose.animation.core.MutableTransitionState

/**
 * Pushes a visibility intent into a [MutableTransitionState] from a suspend context.
 */
internal suspend fun updateTargetState(
    transitionState: androidx.compose.animation.core.MutableTransitionState<Boolean>,
    visible: Boolean,
) {
    // Assigning the target starts the transition toward it; currentState changes only as the
    // animation runs, so callers must not read it as already updated.
    transitionState.targetState = visible
}
