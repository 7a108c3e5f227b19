/*
 * Draws a Material-style button without the stock ripple or clickable modifier. It builds a
 * background, border and shadow box and reports presses and taps through its own pointer handling.
 * RawButton picks colours for the enabled flag and passes them to Surface. It attaches tap
 * detection and button semantics, then lays the content out in a centred, minimum-size row. The
 * tap handlers read remembered state, not parameters, so they follow the latest flags and
 * callbacks without restarting gesture detection.
 */
package app.state

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.ButtonColors
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.LocalAbsoluteElevation
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.LocalContentColor
import androidx.compose.material.LocalElevationOverlay
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ProvideTextStyle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.disabled
import androidx.compose.ui.semantics.onClick
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Draws a shadowed, bordered, clipped box in the given shape. It provides the content colour and
 * the accumulated elevation to everything inside it.
 */
@Composable
fun Surface(
    modifier: Modifier,
    shape: Shape,
    backgroundColor: Color,
    contentColor: Color,
    border: BorderStroke?,
    elevation: Dp,
    contentModifier: Modifier,
    content: @Composable () -> Unit
) {
    val elevationOverlay = LocalElevationOverlay.current
    // Elevations stack down the tree: a parent providing 2.dp plus an elevation of 4.dp gives
    // 6.dp, which is used for the overlay and passed on to children.
    val absoluteElevation = LocalAbsoluteElevation.current + elevation
    // The elevation overlay tints only a theme-surface colour, and only when an overlay is
    // provided; any other colour is used as given.
    val color = if (backgroundColor == MaterialTheme.colors.surface && elevationOverlay != null) {
        elevationOverlay.apply(backgroundColor, absoluteElevation)
    } else {
        backgroundColor
    }

    CompositionLocalProvider(
        LocalContentColor provides contentColor,
        LocalAbsoluteElevation provides absoluteElevation
    ) {
        // The shadow comes before clip and is drawn with clip = false, so it stays outside the
        // shape. The contentModifier is applied last, inside the clipped area.
        Box(
            modifier
                .shadow(elevation, shape, clip = false)
                .then(if (border != null) Modifier.border(border, shape) else Modifier)
                .background(color = color, shape = shape)
                .clip(shape)
                .then(contentModifier),
            propagateMinConstraints = true
        ) {
            content()
        }
    }
}

/**
 * A button whose press and tap callbacks fire only while the current enabled and interactive flags
 * allow input. Both callbacks stay current across recompositions.
 */
@Composable
fun RawButton(
    modifier: Modifier = Modifier,
    elevation: Dp = 0.dp,
    shape: Shape = MaterialTheme.shapes.small,
    colors: ButtonColors = ButtonDefaults.buttonColors(),
    border: BorderStroke? = null,
    enabled: Boolean = true,
    interactive: Boolean = true,
    onPressed: ((Boolean) -> Unit)? = null,
    onClick: () -> Unit,
    contentPadding: PaddingValues = ButtonDefaults.ContentPadding,
    content: (@Composable RowScope.() -> Unit)? = null
) {
    val contentColor by colors.contentColor(enabled)
    // The pointerInput block is keyed on Unit and never restarts, so it reads the latest onClick
    // and onPressed through these states instead of capturing the first lambdas.
    val onClickRef = rememberUpdatedState(onClick)
    val onPressedRef = rememberUpdatedState(onPressed)
    // The gesture handlers check this state rather than the parameters, because their block is
    // never restarted. The effect below copies new flag values in after composition.
    var interactionState by remember { mutableStateOf(ButtonState(enabled, interactive)) }
    LaunchedEffect(enabled, interactive) { interactionState = ButtonState(enabled, interactive) }

    val surfaceColor = colors.backgroundColor(enabled).value
    // This is a snapshot from the current composition, which the accessibility click action calls
    // directly, without the interactionState check used by onTap.
    val currentOnClick = onClickRef.value
    // The content colour goes in fully opaque; its original alpha is restored below through
    // LocalContentAlpha.
    Surface(
        modifier = modifier,
        shape = shape,
        backgroundColor = surfaceColor,
        contentColor = contentColor.copy(alpha = 1f),
        border = border,
        elevation = elevation,
        contentModifier = Modifier
            .pointerInput(Unit) {
                // A press runs onPress when the pointer goes down, and onTap runs only if the
                // pointer is released as a tap.
                detectTapGestures(
                    onPress = {
                        // Press feedback is only reported while the button accepts input
                        val onPressed = onPressedRef.value
                        if (onPressed != null && interactionState.enabled && interactionState.clickable) {
                            onPressed.invoke(true)
                            // This returns whether the press ends in a release or is cancelled, so
                            // onPressed(false) follows onPressed(true) in both cases.
                            tryAwaitRelease()
                            onPressed.invoke(false)
                        }
                    },
                    onTap = {
                        if (interactionState.enabled && interactionState.clickable) {
                            onClickRef.value()
                        }
                    })
            }
            .semantics(mergeDescendants = true) {
                role = Role.Button
                this.onClick {
                    currentOnClick()
                    true
                }
                // The disabled semantics follow the enabled parameter directly, not
                // interactionState.
                if (!enabled) {
                    disabled()
                }
            },
    ) {
        // Content that reads LocalContentAlpha gets the alpha that was stripped from the surface's
        // content colour.
        CompositionLocalProvider(LocalContentAlpha provides contentColor.alpha) {
            ProvideTextStyle(value = MaterialTheme.typography.button) {
                // The minimum size applies to the padded row, so padding counts toward MinWidth
                // and MinHeight rather than adding to them.
                Row(
                    Modifier
                        .defaultMinSize(
                            minWidth = ButtonDefaults.MinWidth,
                            minHeight = ButtonDefaults.MinHeight
                        )
                        .padding(contentPadding),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // With null content the row is still laid out, so the button keeps its minimum
                    // size and padding.
                    content?.invoke(this)
                }
            }
        }
    }
}
