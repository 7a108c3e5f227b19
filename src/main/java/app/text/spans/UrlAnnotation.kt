/*
 * Appends a range's text in the brand color, under a string annotation whose tag marks the link as
 * legal or plain and whose value is the url.
 */
package app.text.spans

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.withStyle
import app.theme.style.brandPrimary

data class UrlAnnotation(
  private val url: String,
  private val startIndex: Int,
  private val endIndex: Int,
  private val isLegalUrl: Boolean
) : StyleRange {
  override fun getStart() = startIndex
  override fun getEnd() = endIndex

  override fun applyTo(
    builder: AnnotatedString.Builder,
    original: AnnotatedString
  ) {
    val type = if (isLegalUrl) "legal" else "url"
    builder.pushStringAnnotation(type, url)
    builder.withStyle(SpanStyle(color = brandPrimary)) { builder.append(original) }
    // This closes the annotation pushed above. withStyle already pops its own style, so one pop is
    // enough.
    builder.pop()
  }
}
