package app.state

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * The two layers of PressableButton: the bottom layer fills the lower part of the box and the face
 * stands height above it, cornerPercent rounding both. While pressed the face sinks.
 */
@Composable
fun BoxWithConstraintsScope.ButtonBoxContent(
    depthOffset: Dp,
    cornerPercent: Int,
    loading: Boolean,
    height: MutableState<Dp>,
    enabled: Boolean,
    colors: PressableButtonColors,
    isPush: MutableState<Boolean>,
    handleInteraction: PressableState,
    depthOffsetStroke: BorderStroke?,
    contentPadding: PaddingValues,
    content: @Composable RowScope.() -> Unit,
    isPressed: MutableState<Boolean>,
) {
    // The size effect follows isPush, so the face sinks whenever the button is pressed.
    LaunchedEffect(isPressed.value) { setFlagValue(isPush, isPressed(isPressed)) }
    // A bounded box gives the face what remains after the depth offset, e.g. 56dp minus 4dp leaves
    // 52dp. An unbounded height falls back to ButtonDefaults.MinHeight.
    val faceHeight = if (constraints.hasBoundedHeight) maxHeight - depthOffset else ButtonDefaults.MinHeight
    val onPress: (Boolean) -> Unit = handleInteraction::onPress
    val onTap: () -> Unit = handleInteraction::onTap
    // The bottom layer is drawn first so the face, drawn next, covers it. Both layers get the same
    // press and tap handlers, so either one acts alike.
    ButtonBottom(
        this, computeCornerShape(getDpValue(height), depthOffset.value, cornerPercent), faceHeight, cornerPercent,
        enabled, colors, onPress, loading, onTap
    )
    ButtonTop(
        this, height.value, faceHeight, depthOffsetStroke, cornerPercent, enabled, colors,
        loading, contentPadding, onPress, onTap, content
    )
}

/**
 * One step of the press animation: moves the face offset by step toward 0 while pushed and back
 * toward depthOffset otherwise. Run again on every change of height, it walks to its target.
 */
fun ButtonSizeEffect(depthOffset: Dp, step: Dp, isPush: MutableState<Boolean>, height: MutableState<Dp>) {
    setDpValue(clampOffset(isPush.value, getDpValue(height), depthOffset.value, step.value).dp, height)
}
