/*
 * Wraps Material typography styles in composables that take an AnnotatedString, so callers pick a
 * text role instead of a style. Each function reads one style from MaterialTheme.typography at
 * composition time and passes through only the colour, alignment and line settings it exposes. H2,
 * H3, Small, SmallEmphasis and Button text go through AutoscaleText, while H5, Body, BodyEmphasis
 * and Overline text call Material Text directly. The functions share no state and need no call
 * order.
 */
package app.compose.text

import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.toUpperCase
import androidx.compose.ui.unit.TextUnit

/**
 * maxLines of Int.MAX_VALUE means no line limit, and a null align leaves alignment to the style.
 * Color.Unspecified lets Text fall back to the style colour and then the content colour.
 */
@Composable
fun H2Text(
    text: AnnotatedString,
    modifier: Modifier = Modifier,
    color: Color = Color.Unspecified,
    align: TextAlign? = null,
    maxLines: Int = Int.MAX_VALUE,
) {
    AutoscaleText(
        text = text,
        style = MaterialTheme.typography.h2,
        modifier = modifier,
        color = color,
        align = align,
        maxLines = maxLines,
    )
}

/**
 * Same as H2Text except that it uses the h3 style.
 */
@Composable
fun H3Text(
    text: AnnotatedString,
    modifier: Modifier = Modifier,
    color: Color = Color.Unspecified,
    align: TextAlign? = null,
    maxLines: Int = Int.MAX_VALUE,
) {
    AutoscaleText(
        text = text,
        style = MaterialTheme.typography.h3,
        modifier = modifier,
        color = color,
        align = align,
        maxLines = maxLines,
    )
}

/**
 * Takes no maxLines or overflow parameter, so Text keeps its own defaults for line limit and
 * overflow.
 */
@Composable
fun H5Text(
    text: AnnotatedString,
    modifier: Modifier = Modifier,
    color: Color = Color.Unspecified,
    align: TextAlign? = null,
) {
    Text(
        text = text,
        style = MaterialTheme.typography.h5,
        modifier = modifier,
        color = color,
        textAlign = align,
    )
}

/**
 * This is the only wrapper that accepts fontWeight and decoration. onTextLayout hands the caller
 * the TextLayoutResult after layout, for example to check hasVisualOverflow when maxLines is set.
 */
@Composable
fun BodyText(
    text: AnnotatedString,
    modifier: Modifier = Modifier,
    color: Color = Color.Unspecified,
    fontWeight: FontWeight? = null,
    align: TextAlign? = null,
    decoration: TextDecoration? = null,
    maxLines: Int = Int.MAX_VALUE,
    overflow: TextOverflow = TextOverflow.Clip,
    onTextLayout: (TextLayoutResult) -> Unit = {},
) {
    Text(
        text = text,
        style = MaterialTheme.typography.body1,
        modifier = modifier,
        color = color,
        fontWeight = fontWeight,
        textDecoration = decoration,
        textAlign = align,
        overflow = overflow,
        maxLines = maxLines,
        onTextLayout = onTextLayout,
    )
}

/**
 * Keys in inlineContent must match the ids of placeholders added to the annotated string, or those
 * placeholders render empty. An unspecified lineHeight keeps the body2 line height.
 */
@Composable
fun BodyEmphasisText(
    text: AnnotatedString,
    modifier: Modifier = Modifier,
    color: Color = Color.Unspecified,
    align: TextAlign? = null,
    lineHeight: TextUnit = TextUnit.Unspecified,
    maxLines: Int = Int.MAX_VALUE,
    overflow: TextOverflow = TextOverflow.Clip,
    inlineContent: Map<String, InlineTextContent> = mapOf(),
    onTextLayout: (TextLayoutResult) -> Unit = {},
) {
    Text(
        text = text,
        style = MaterialTheme.typography.body2,
        modifier = modifier,
        color = color,
        textAlign = align,
        lineHeight = lineHeight,
        overflow = overflow,
        maxLines = maxLines,
        onTextLayout = onTextLayout,
        inlineContent = inlineContent,
    )
}

/**
 * softWrap defaults to false here, unlike SmallEmphasisText and ButtonText, so text does not break
 * at soft line breaks unless the caller turns wrapping on.
 */
@Composable
fun SmallText(
    text: AnnotatedString,
    modifier: Modifier = Modifier,
    color: Color = Color.Unspecified,
    align: TextAlign? = null,
    overflow: TextOverflow = TextOverflow.Clip,
    maxLines: Int = Int.MAX_VALUE,
    minLines: Int = 1,
    softWrap: Boolean = false,
) {
    // This is the only AutoscaleText call that forwards overflow and minLines. The others leave
    // those parameters at AutoscaleText's defaults.
    AutoscaleText(
        text = text,
        style = MaterialTheme.typography.subtitle1,
        modifier = modifier,
        softWrap = softWrap,
        color = color,
        align = align,
        overflow = overflow,
        maxLines = maxLines,
        minLines = minLines,
    )
}

@Composable
fun SmallEmphasisText(
    text: AnnotatedString,
    modifier: Modifier = Modifier,
    color: Color = Color.Unspecified,
    align: TextAlign? = null,
    maxLines: Int = Int.MAX_VALUE,
    softWrap: Boolean = true,
) {
    AutoscaleText(
        text = text,
        style = MaterialTheme.typography.subtitle2,
        modifier = modifier,
        softWrap = softWrap,
        color = color,
        align = align,
        maxLines = maxLines,
    )
}

@Composable
fun OverlineText(
    text: AnnotatedString,
    modifier: Modifier = Modifier,
    color: Color = Color.Unspecified,
) {
    // toUpperCase uses the current locale list, so the same input can give different capitals on
    // devices with different locales.
    Text(
        text = text.toUpperCase(),
        style = MaterialTheme.typography.overline,
        modifier = modifier,
        color = color,
    )
}

/**
 * Defaults to a single line and has no alignment parameter.
 */
@Composable
fun ButtonText(
    text: AnnotatedString,
    modifier: Modifier = Modifier,
    color: Color = Color.Unspecified,
    maxLines: Int = 1,
    softWrap: Boolean = true,
) {
    AutoscaleText(
        text = text,
        style = MaterialTheme.typography.button,
        modifier = modifier,
        softWrap = softWrap,
        color = color,
        maxLines = maxLines,
    )
}
