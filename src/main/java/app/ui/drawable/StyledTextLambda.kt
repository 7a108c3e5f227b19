package app.ui.drawable

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda

class StyledTextLambda(
	val textResId: Int,
	val modifier: Modifier,
	val textColor: Long,
	val textStyle: TextStyle,
	val enabled: Boolean,
	val changed: Int,
	val defaultFlags: Int,
): Lambda<Unit>(2), Function2<Composer, Int, Unit> {
	override fun invoke(p1: Composer, p2: Int) {
		return CircledNumber(textResId, modifier, textColor, textStyle, enabled, p1, changed or 1, defaultFlags)
	}
}
