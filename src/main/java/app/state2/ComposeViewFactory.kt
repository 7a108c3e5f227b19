/*
 * Builds a new ComposeView on the given activity each time it is invoked, and can be passed
 * wherever a no-argument function returning a ComposeView is expected.
 */
package app.state2

import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import androidx.compose.ui.platform.ComposeView
import com.brinetia.hex.view.activity.HexActivity

internal class ComposeViewFactory(private val activity: HexActivity) : () -> ComposeView {
    /**
     * The view fills its parent both ways.
     */
    override fun invoke(): ComposeView =
        ComposeView(activity).apply { layoutParams = ViewGroup.LayoutParams(MATCH_PARENT, MATCH_PARENT) }
}
