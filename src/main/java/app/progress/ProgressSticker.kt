/*
 * Draws a draggable, tappable sticker with a points pill, a progress bar, a round logo and a
 * tutorial hint, and animates a pulse when the points change. ProgressSticker keeps the drag
 * position as pixel state, seeds it from a fractional screen position, and pulls it back inside dp
 * bounds when a drag ends. The tutorial reports its height back, and that height resizes the box
 * and moves the upper drag bound. ProgressStickerLayout owns a pulsing flag that shows or hides
 * the banner, and a spring-animated 0 to 1 value of that flag widens the bar and slides the logo.
 * The pill and the banner show either a formatted currency amount or a raw count with a unit icon,
 * depending on a money flag that is read once and saved.
 */
package app.progress

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.animation.core.Spring
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.spring
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.compose.text.AutoscaleText
import app.compose.text.BodyEmphasisText
import app.money.MoneyFormatter
import app.state.CloseButton
import app.text.spans.asAnnotatedString
import app.theme.style.AppColors
import app.ui.progress.HorizontalProgressBar
import app.util.ContextUtils
import app.util.TimeUtils
import com.brinetia.hex.R
import com.brinetia.hex.model.models.User
import com.brinetia.hex.view.activity.HexActivity
import com.skydoves.landscapist.ImageOptions
import com.skydoves.landscapist.coil.CoilImage
import com.skydoves.landscapist.components.rememberImageComponent
import kotlin.math.roundToInt

/**
 * initialPosition holds fractions of the screen width and height at which the box is centred, and
 * offset is only passed on to the layout.
 */
@Composable
fun ProgressSticker(
    user: User,
    offset: Int,
    initialPosition: Pair<Number, Number>,
    logoUrl: String?,
    onClick: () -> Unit
) {
    val density = LocalDensity.current
    val screenWidthDp = LocalConfiguration.current.screenWidthDp.dp
    val screenHeightDp = LocalConfiguration.current.screenHeightDp.dp
    val verticalOffset = 18.dp
    val progressStickerSize = 56.dp
    val stickerSpacing = 4.dp

    // With these values this is -(56 + 18) / 2 - 4 = -41dp: it is the logo's fully pulsed offset
    // and, negated, the starting tutorial height.
    val centeredProgressStickerOffsetStart: Dp = -(progressStickerSize +
            verticalOffset) / 2 - stickerSpacing
    // Works out to -28dp, the logo's offset while the pulse is at 0.
    val centeredProgressStickerOffsetEnd: Dp = -(progressStickerSize) / 2
    val progressStickerExpandedWidth = 122.dp
    // Works out to (122 - 56) / 2 = 33dp, the gap on each side between the 56dp sticker and the
    // 122dp box that centres it.
    val centeredTutorialHintOffsetEnd: Dp = (progressStickerExpandedWidth - progressStickerSize) / 2
    val textOffset = 30.dp
    // Works out to 70dp; the box height is this plus tutorialHeight.
    val offsetAdjustedHeight = 14.dp + progressStickerSize
    val heightPlusVerticalOffset = offsetAdjustedHeight / 2
    // Works out to 35 - 18 - 30 = -13dp, and it is used only in maxOffsetY.
    val progressStickerInitialAnimateVertical = heightPlusVerticalOffset - verticalOffset - textOffset

    // Starts at 41dp and is then set to whatever the tutorial reports, which resizes the box and
    // shifts minOffsetY.
    var tutorialHeight by remember { mutableStateOf(-centeredProgressStickerOffsetStart) }

    // Drag bounds, in dp
    val tutorialOffset = { tutorialHeight + centeredProgressStickerOffsetStart }
    // These bounds are lambdas so that onDragEnd reads tutorialHeight as it is when the drag
    // finishes; at -33dp the box hangs off the left edge just far enough for the centred sticker
    // to touch it.
    val minOffsetX = { -centeredTutorialHintOffsetEnd }
    // Works out to screenWidth - 89dp, which puts the box's right edge 33dp past the screen so the
    // sticker's right edge meets the screen edge.
    val maxOffsetX = { screenWidthDp - progressStickerExpandedWidth + centeredTutorialHintOffsetEnd }
    // Expands to 28dp - 2 × tutorialHeight, so the initial 41dp gives -54dp.
    val minOffsetY = {
        centeredProgressStickerOffsetStart - centeredProgressStickerOffsetEnd - tutorialHeight - tutorialOffset()
    }
    // tutorialHeight cancels out against tutorialOffset, so this is always screenHeight - 124dp
    // (70 + 13 + 41 subtracted).
    val maxOffsetY = {
        screenHeightDp - tutorialHeight - offsetAdjustedHeight + progressStickerInitialAnimateVertical + tutorialOffset()
    }

    // Centres the 122dp box on the width fraction: 0.5 on a 400dp screen at density 2 gives 400 -
    // 122 = 278px.
    var offsetX: Float by remember {
        mutableStateOf(
            initialPosition.first.toFloat() * with(density) { screenWidthDp.toPx() } -
                    with(density) { progressStickerExpandedWidth.toPx() } / 2
        )
    }
    // Centres on the height fraction using tutorialHeight + 70dp as it is at first composition;
    // remember runs this only once, so later tutorial heights do not move it.
    var offsetY: Float by remember {
        mutableStateOf(
            initialPosition.second.toFloat() * with(density) { screenHeightDp.toPx() } -
                    with(density) { (tutorialHeight + offsetAdjustedHeight).toPx() } / 2
        )
    }

    // A dedicated source with a null indication, so a tap shows no ripple.
    val interactionSource = remember { MutableInteractionSource() }

    // This one modifier goes on the outer box and is also passed to the logo, banner and tutorial,
    // so each of them handles the same taps and drags.
    val dragModifier = Modifier
        .clickable(
            interactionSource = interactionSource,
            indication = null,
            onClick = { onClick() }
        )
        .pointerInput(Unit) {
            // onDrag consumes each change and moves the sticker with no limit; only onDragEnd
            // clamps it, converting the dp bounds with the pointer scope's density, so a sticker
            // dropped past an edge snaps back.
            detectDragGestures(
                onDragEnd = {
                    val minX = minOffsetX().toPx()
                    val maxX = maxOffsetX().toPx()
                    offsetX = when {
                        offsetX < minX -> minX
                        offsetX > maxX -> maxX
                        else -> offsetX
                    }
                    val minY = minOffsetY().toPx()
                    val maxY = maxOffsetY().toPx()
                    offsetY = when {
                        offsetY < minY -> minY
                        offsetY > maxY -> maxY
                        else -> offsetY
                    }
                },
                onDrag = { change, dragAmount ->
                    change.consume()
                    offsetX += dragAmount.x
                    offsetY += dragAmount.y
                }
            )
        }

    Box(
        modifier = Modifier
            .offset {
                // The float pixel state is rounded to whole pixels, and reading it inside this
                // lambda defers the read to placement.
                IntOffset(
                    offsetX.roundToInt(),
                    offsetY.roundToInt()
                )
            }
            .then(dragModifier)
            .size(progressStickerExpandedWidth, height = tutorialHeight + offsetAdjustedHeight)
            .padding(top = textOffset),
        contentAlignment = Alignment.Center
    ) {
        // The layout and the tutorial stack inside the same centred box, below its 30dp top
        // padding.
        ProgressStickerLayout(
            user = user,
            offset = offset,
            logoUrl = logoUrl,
            size = progressStickerSize,
            expandedStart = centeredProgressStickerOffsetEnd,
            centered = centeredProgressStickerOffsetStart,
            verticalOffset = verticalOffset,
            modifier = dragModifier
        )

        // Passes 70 + 30 = 100dp. The reported height is written to tutorialHeight, which changes
        // this box's height and minOffsetY.
        ProgressStickerTutorial(
            height = offsetAdjustedHeight + textOffset,
            modifier = dragModifier,
            onHeightChange = { height ->
                tutorialHeight = height
            }
        )
    }
}

/**
 * Holds the pulsing flag and fans it out: the banner gets the flag itself, while the bar and the
 * logo get its animated scale.
 */
@Composable
fun ProgressStickerLayout(
    user: User,
    offset: Int,
    logoUrl: String?,
    size: Dp,
    expandedStart: Dp,
    centered: Dp,
    verticalOffset: Dp,
    modifier: Modifier
) {
    val context = LocalContext.current
    // Four seconds converted by TimeUtils, handed to the pulse coroutine.
    val progressStickerAnimationMs = TimeUtils.secondsToMillis(4)
    val pulsing = remember { mutableStateOf(false) }
    // Springs toward 1 while pulsing and back to 0 otherwise, with low stiffness so the bar and
    // the logo ease between states.
    val pulseScale by animateFloatAsState(
        targetValue = if (pulsing.value) 1f else 0f,
        animationSpec = spring(stiffness = Spring.StiffnessLow)
    )

    // Keyed on user.points(), so the pulse restarts whenever that value changes.
    LaunchedEffect(user.points()) {
        // The mutable pulsing state is handed in, and nothing here assigns it, so any pulse comes
        // from this call; a new points value cancels the running effect and starts another.
        PulseCoroutine(offset, context, progressStickerAnimationMs, pulsing)(this)
    }

    val progressHeight = 27.dp
    ProgressStickerBanner(
        offset = offset,
        height = progressHeight,
        offsetDp = verticalOffset,
        pulsing = pulsing.value,
        modifier = modifier
    )

    // At a scale of 0 the bar has zero width, so it is visible only during a pulse.
    ProgressStickerBar(
        progress = user.progress(),
        widthFraction = pulseScale
    )

    // The logo moves from expandedStart toward centered as the scale rises.
    ProgressStickerLogo(
        logoUrl = logoUrl,
        size = size,
        expandedStart = expandedStart,
        centered = centered,
        progress = pulseScale,
        showCloseButton = user.isClosable(),
        modifier = modifier
    )

    // The pill shows the points value, while the banner shows offset.
    ProgressStickerCurrencyPill(user.points())
}

@Composable
fun ProgressStickerLogo(
    logoUrl: String?,
    size: Dp,
    expandedStart: Dp,
    centered: Dp,
    progress: Float,
    showCloseButton: Boolean,
    modifier: Modifier
) {
    val activity = ContextUtils.findActivity(LocalContext.current) as? HexActivity
    // Linear interpolation: 0 gives expandedStart and 1 gives centered, so -28dp and -41dp give
    // -34.5dp at 0.5.
    val logoOffset = (centered - expandedStart) * progress + expandedStart
    Box(
        modifier = Modifier
            .size(size)
            .graphicsLayer {
                // A layer translation moves only the drawing, so layout and siblings do not shift.
                translationY = logoOffset.toPx()
            },
        contentAlignment = Alignment.TopStart
    ) {
        Box(
            modifier = modifier
                .border(
                    width = 1.dp,
                    color = AppColors.info,
                    shape = CircleShape
                )
                .clip(CircleShape),
            contentAlignment = Alignment.TopStart
        ) {
            // The bundled sticker is drawn first, so it stays beneath the remote logo and shows
            // alone when logoUrl is null.
            Image(
                painter = painterResource(id = R.drawable.hex_asset_sticker),
                contentDescription = null,
                contentScale = ContentScale.Crop,
                modifier = Modifier.fillMaxSize()
            )
            if (logoUrl != null) {
                CoilImage(
                    imageModel = { logoUrl },
                    modifier = Modifier.fillMaxSize(),
                    component = rememberImageComponent {
                    },
                    imageOptions = ImageOptions(
                        contentScale = ContentScale.Crop,
                    ),
                    previewPlaceholder = painterResource(id = R.drawable.hex_asset_sticker),
                )
            }
        }
        // Shown only for closable users whose context resolves to a HexActivity, because
        // HideHexAction needs that activity.
        if (showCloseButton && activity != null) {
            CloseButton(
                size = 18.dp,
                modifier = Modifier
                    .graphicsLayer {
                        // dp.value is a plain float, so the button shifts 24 pixels right and 24
                        // pixels up regardless of density.
                        translationX = 12.dp.value * 2
                        translationY = 12.dp.value * -2
                    }
                    .align(Alignment.TopEnd),
                iconColor = AppColors.onBackground,
                onClick = HideHexAction(activity)
            )
        }
    }
}

@Composable
fun ProgressStickerCurrencyPill(
    offset: Int,
) {
    val context = LocalContext.current
    // Read once and kept across recreation, so later changes to the setting are not picked up
    // while this state lives.
    val useHexadsGold = rememberSaveable { context.isMoneyEnabled() }
    val formattedAmount = MoneyFormatter.formatCurrency(offset)
    val shape = RoundedCornerShape(4.dp)
    Row(
        modifier = Modifier
            .shadow(elevation = 4.dp, shape = shape)
            .background(color = MaterialTheme.colors.background, shape = shape)
            .border(
                width = 1.dp,
                color = MaterialTheme.colors.onBackground,
                shape = shape
            )
            .padding(
                vertical = 2.dp,
                horizontal = 4.dp,
            ),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The unit icon appears only in count mode; money mode relies on the formatted currency
        // string alone.
        if (!useHexadsGold) {
            Image(
                painter = painterResource(id = R.drawable.hex_icon_brinetia_unit),
                contentDescription = stringResource(R.string.hex_brinetia_units),
                modifier = Modifier.width(14.dp),
                contentScale = ContentScale.FillWidth
            )
        }
        // Money mode shows MoneyFormatter output; otherwise the bare integer follows the icon.
        val string = if (useHexadsGold) formattedAmount else offset.toString()
        AutoscaleText(
            text = string.asAnnotatedString(),
            style = MaterialTheme.typography.subtitle2.copy(fontSize = 12.sp),
            color = MaterialTheme.colors.onBackground,
        )
    }
}

@Composable
fun ProgressStickerBanner(
    offset: Int,
    height: Dp,
    offsetDp: Dp,
    pulsing: Boolean,
    modifier: Modifier
) {
    val context = LocalContext.current
    // Same saved flag as in the pill, read separately here.
    val useHexadsGold = rememberSaveable { context.isMoneyEnabled() }
    // Starts false, so the banner is hidden at first composition and plays no entry animation
    // until a pulse begins.
    val visibleState = remember { MutableTransitionState(false) }
    val animationDelay = 8.dp

    // Copies each new pulsing value into the transition state, and AnimatedVisibility then runs
    // the enter or exit.
    LaunchedEffect(pulsing) {
        visibleState.targetState = pulsing
    }

    // Both directions slide by a quarter of the banner's height above its place, so the banner
    // drops in and lifts out, with a softer spring on the fade-out.
    AnimatedVisibility(
        visibleState = visibleState,
        enter =
            fadeIn() +
                    slideInVertically(
                        initialOffsetY = { -it / 4 },
                    ),
        exit =
            fadeOut(animationSpec = spring(stiffness = Spring.StiffnessLow)) +
                    slideOutVertically(
                        targetOffsetY = { -it / 4 },
                    ),
        content = {
            Box(
                modifier = modifier
                    .height(height)
                    .offset(y = -(offsetDp + animationDelay)),
                contentAlignment = Alignment.Center
            ) {
                // The containing box is lifted by offsetDp plus 8dp, which is 26dp with the 18dp
                // supplied through the layout.
                ProgressStickerBannerContent(
                    offset = offset,
                    useHexadsGold = useHexadsGold
                )
            }
        }
    )
}

@Composable
fun ProgressStickerBannerContent(
    offset: Int,
    useHexadsGold: Boolean
) {
    val formattedAmount = MoneyFormatter.formatCurrency(offset)

    Row(
        modifier = Modifier.padding(bottom = 5.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Money mode uses a small green plus icon; otherwise a text plus in the info colour comes
        // before the unit icon.
        if (useHexadsGold) {
            Image(
                painter = painterResource(id = R.drawable.hex_icon_plus_green),
                contentDescription = null,
                modifier = Modifier
                    .padding(end = 2.dp)
                    .size(10.dp),
                contentScale = ContentScale.FillHeight
            )
        } else {
            BodyEmphasisText(
                text = "+".asAnnotatedString(),
                color = AppColors.info,
                modifier = Modifier.padding(bottom = 1.dp)
            )
        }
        if (!useHexadsGold) {
            Image(
                painter = painterResource(id = R.drawable.hex_icon_brinetia_unit),
                contentDescription = stringResource(R.string.hex_brinetia_units),
                modifier = Modifier.width(14.dp),
                contentScale = ContentScale.FillWidth
            )
        }
        // Same choice as in the pill: formatted currency in money mode, or the raw integer
        // otherwise.
        val pulsingBalance = if (useHexadsGold) formattedAmount else offset.toString()
        AutoscaleText(
            text = pulsingBalance.asAnnotatedString(),
            style = MaterialTheme.typography.body2,
            color = AppColors.info,
        )
    }
}

/**
 * A fixed 10dp-high progress bar whose width is the given fraction of the available width.
 */
@Composable
fun ProgressStickerBar(
    progress: Float,
    widthFraction: Float
) {
    val shape = RoundedCornerShape(10.dp)
    // The border is applied before the clip, with the same 10dp-corner shape, so the fill is cut
    // to the rounded outline and the border is drawn unclipped.
    HorizontalProgressBar(
        progress = progress,
        modifier = Modifier
            .height(10.dp)
            .fillMaxWidth(widthFraction)
            .border(
                width = 1.dp,
                color = AppColors.info,
                shape = shape
            )
            .clip(shape),
        fillColor = AppColors.primaryVariant,
        backgroundColor = AppColors.onSecondary,
    )
}
