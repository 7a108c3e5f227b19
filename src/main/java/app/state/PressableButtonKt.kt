/*
 * Draws a two-layer button whose face sits above a lower layer, holding press and size state in
 * remembered MutableStates. PressableButton seeds isPressed from stateNumber and builds an
 * interaction handler around it. It also runs a size effect that is keyed on height and isPush,
 * and hands all three states to ButtonBoxContent for drawing and input. ButtonBottom paints the
 * lower layer and ButtonTop paints the face above a spacer. The small top-level helpers read or
 * write those states, build corner shapes and move an offset one step toward its target.
 */
package app.state

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.ui.extension.backgroundGradient
import app.ui.extension.shimmer
import kotlinx.coroutines.CoroutineScope

/**
 * PressableButton - A button that sinks down while pressed.
 *
 * @param onClick Click callback
 * @param modifier Modifier to be applied to the container
 * @param text Text shown by the default content
 * @param colors Color scheme - use [rememberPressableButtonColors] for defaults
 * @param stateNumber Initial pressed state, null for not pressed
 * @param contentPadding Padding around button content
 * @param buttonScope Coroutine scope for click handling
 * @param content The button content, by default the [text]
 */
@Composable
fun PressableButton(
    onClick: (Boolean) -> Unit,
    modifier: Modifier = Modifier,
    text: AnnotatedString = AnnotatedString(""),
    cornerPercent: Int = 20,
    depthOffset: Dp = 6.dp,
    pressStep: Dp = 1.5.dp,
    colors: PressableButtonColors = rememberPressableButtonColors(),
    depthOffsetStroke: BorderStroke? = null,
    enabled: Boolean = true,
    stateNumber: Boolean? = null,
    loading: Boolean = false,
    contentPadding: PaddingValues = PaddingValues(horizontal = 24.dp),
    buttonScope: CoroutineScope = rememberCoroutineScope(),
    content: @Composable RowScope.() -> Unit = {
        PressableTextLambda(text, colors, enabled, 0)(this)
    }
) {
    // Track if button is pressed down
    val isPressed = remember { mutableStateOf(stateNumber ?: false) }

    // ========== BUTTON INTERACTION HANDLER ==========
    val handleInteraction = PressableState(
        scope = buttonScope,
        stateNumber = stateNumber,
        onClick = onClick,
        isPressed = isPressed
    )

    // ========== ANIMATION EFFECTS ==========

    // Effect 1: Apply the given state

    LaunchedEffect(stateNumber) {
        // A non-null stateNumber is copied into isPressed each time the key changes. A null leaves
        // whatever value the interaction handler last set.
        stateNumber?.let { setFlag(isPressed, it) }
    }

    // Effect 2: Animate size changes


    val height = remember { mutableStateOf(depthOffset) }
    // height starts at the full depthOffset and isPush starts false. Both are keys of the effect
    // below, so any write to them restarts it.
    val isPush = remember { mutableStateOf(false) }
    // Keying on height and isPush reruns the one-step size effect after every step and on every press
    // change, so the offset walks to its target.
    LaunchedEffect(
        height.value,
        isPush.value
    ) {
        // It receives the state holders themselves rather than their current values.
        ButtonSizeEffect(
            depthOffset,
            pressStep,
            isPush,
            height
        )
    }

    // ========== MAIN BUTTON CONTAINER ==========
    BoxWithConstraints(
        modifier = modifier,
        propagateMinConstraints = false
    ) {
        // Layout and input share the same height, isPush and isPressed instances as the effects
        // above, so there is one copy of each piece of state.
        ButtonBoxContent(depthOffset = depthOffset,
            cornerPercent = cornerPercent,
            loading = loading,
            height = height,
            enabled = enabled,
            colors = colors,
            isPush = isPush,
            handleInteraction = handleInteraction,
            depthOffsetStroke = depthOffsetStroke,
            contentPadding = contentPadding,
            content = content,
            isPressed = isPressed)
    }
}

/**
 * Button background with rounded corners and an optional shadow
 */
@Composable
fun ButtonBackground(
    modifier: Modifier = Modifier,
    height: Dp,
    radius: Int,
    gradient: Color,
    shadow: Color?,
    glow: Dp?
) {
    // The Int overload takes a percentage, and the single instance is shared by the shadow and the
    // Surface so their outlines match.
    val shape = RoundedCornerShape(radius)
    // The shadow is added only when both a color and an elevation are given; otherwise an empty
    // Modifier leaves the chain as it is. The empty content block makes the Surface a plain filled
    // shape.
    Surface(
        modifier = modifier
            .fillMaxWidth()
            .height(height)
            .then(
                if (shadow != null && glow != null)
                    Modifier.shadow(
                        elevation = glow,
                        shape = shape,
                        ambientColor = shadow,
                        spotColor = shadow
                    )
                else Modifier
            ),
        shape = shape,
        color = gradient
    ) {}
}

/**
 * Plain setter; writing the state recomposes every reader of isPressed.
 */
fun setFlag(isPressed: MutableState<Boolean>, state: Boolean) {
    isPressed.value = state
}

fun computeCornerShape(
    corner: Float,
    maxDistance: Float,
    ringWidth: Int
): RoundedCornerShape {
    // The drop grows linearly as corner approaches half of maxDistance. For example, corner 10,
    // maxDistance 40 and ringWidth 30 give 10/20*30 = 15, so curve = 15. A corner of 0 gives a
    // curve equal to ringWidth.
    val drop = (corner / (maxDistance / 2) * ringWidth).toInt()
    val curve = ringWidth - drop
    // Only the top corners are clamped to 0..100; the bottom corners use ringWidth as given.
    return RoundedCornerShape(
        topStartPercent = curve.coerceIn(0, 100),
        topEndPercent = curve.coerceIn(0, 100),
        bottomEndPercent = ringWidth,
        bottomStartPercent = ringWidth,
    )
}

/**
 * Returns the bare float of the Dp, with the unit dropped.
 */
fun getDpValue(height: MutableState<Dp>): Float {
    return height.value.value
}

fun setFlagValue(isPush: MutableState<Boolean>, state: Boolean) {
    isPush.value = state
}

/**
 * Paints the lower layer: a background surface and a RawButton stacked in the same BoxScope, both
 * bottom-aligned so they overlap exactly.
 */
@Composable
fun ButtonBottom(
    scope: BoxScope,
    roundedCornerShape: RoundedCornerShape,
    buttonHeight: Dp,
    ringWidth: Int,
    isOn: Boolean,
    colors: PressableButtonColors,
    onPress: (Boolean) -> Unit,
    loading: Boolean,
    onRelease: () -> Unit
) {
    ButtonBackground(
        modifier = with(scope) {
            // align exists only inside BoxScope, hence the with(scope) wrapper.
            Modifier.align(Alignment.BottomCenter)
        },
        height = buttonHeight,
        radius = ringWidth,
        gradient = colors.shimmerColor,
        shadow = colors.shadowColorIf(isOn),
        glow = colors.shadowElevation
    )
    // Pressing and releasing here reach the same callbacks as the face, so touching either layer
    // drives one interaction.
    RawButton(
        shape = roundedCornerShape,
        colors = colors.elevatedButtonColors,
        enabled = isOn,
        interactive = !loading,
        onPressed = onPress,
        onClick = onRelease,
        modifier = with(scope) {
            // clip comes before shimmer and backgroundGradient, so both drawing modifiers are
            // confined to the rounded shape.
            Modifier
                .fillMaxWidth()
                .height(buttonHeight)
                .align(Alignment.BottomCenter)
        }
            .clip(roundedCornerShape)
            .shimmer(colors.shimmer && isOn)
            .backgroundGradient(colors.gradientColorsFor(isOn, true), 0f)
    )
}

fun isPressed(isPressed: MutableState<Boolean>): Boolean {
    return isPressed.value
}

@Composable
fun ButtonTop(
    scope: BoxScope,
    buttonHeight: Dp,
    depthOffset: Dp,
    depthOffsetStroke: BorderStroke?,
    ringWidth: Int,
    isOn: Boolean,
    colors: PressableButtonColors,
    loading: Boolean,
    contentPadding: PaddingValues,
    onPress: (Boolean) -> Unit,
    onRelease: () -> Unit,
    content: @Composable RowScope.() -> Unit
) {
    // Resolved once from isOn and passed to the row content, so the text color follows the enabled
    // flag.
    val contentColor = colors.buttonColors.contentColor(isOn)
    // The face of height depthOffset sits above a Spacer of buttonHeight. For example, 6dp plus
    // 48dp gives a 54dp column pinned to the bottom of the parent box.
    Column(
        modifier = with(scope) {
            Modifier.align(Alignment.BottomCenter)
        },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Box(
            modifier = Modifier,
            contentAlignment = Alignment.TopStart
        ) {
            // Has no shadow, unlike the lower layer, and sits behind the RawButton at the same
            // height and radius.
            ButtonBackground(
                modifier = Modifier,
                height = depthOffset,
                radius = ringWidth,
                gradient = colors.shimmerColor,
                shadow = null,
                glow = null
            )
            // The border comes ahead of clip in the chain, so the clip does not cut the stroke.
            RawButton(
                shape = RoundedCornerShape(ringWidth),
                colors = colors.buttonColors,
                enabled = isOn,
                interactive = !loading,
                onPressed = onPress,
                onClick = onRelease,
                modifier = Modifier
                    .fillMaxWidth()  // 填充
                    .height(depthOffset)
                    .then(
                        if (depthOffsetStroke != null)
                            Modifier.border(
                                depthOffsetStroke,
                                RoundedCornerShape(ringWidth)
                            )
                        else Modifier
                    )
                    .clip(RoundedCornerShape(ringWidth))
                    .shimmer(colors.shimmer && isOn)
                    .backgroundGradient(colors.gradientColorsFor(isOn, false), 0f),
                contentPadding = contentPadding,
                content = { RowContentLambda(loading, content, 0, contentColor)(this) }
            )
        }
    
        // Lifts the face by buttonHeight above the column's bottom edge.
        Spacer(
            Modifier.height(
                buttonHeight
            )
        )
    }
}

/**
 * Writing the state recomposes readers; when the state is height in PressableButton, it also
 * restarts the keyed size effect.
 */
fun setDpValue(height: Dp, rawHeight: MutableState<Dp>) {
    rawHeight.value = height
}

/**
 * Moves currentOffset by one step toward 0 when on, or toward centered when off. For example, on
 * from 6 with step 1.5 goes 4.5, 3, 1.5, 0 and then stays at 0. Off from 5 with centered 6 goes to
 * 6 rather than 6.5, because of the clamp. A step of 0 returns the offset unchanged.
 */
fun clampOffset(isOn: Boolean, currentOffset: Float, centered: Float, step: Float): Float =
    when {
        isOn && currentOffset > 0f -> (currentOffset - step).coerceAtLeast(0f)
        !isOn && currentOffset < centered -> (currentOffset + step).coerceAtMost(centered)
        else -> currentOffset
    }

fun isEnabled(isDelayed: MutableState<Boolean>): Boolean {
    return isDelayed.value
}

/**
 * Color.value is a packed ULong, and toLong reinterprets its bits, so the result can be negative.
 */
fun getColorValue(color: State<Color>): Long {
    return color.value.value.toLong()
}
