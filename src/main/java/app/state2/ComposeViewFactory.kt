package app.state2

import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import com.brinetia.hex.view.activity.HexActivity

internal class ComposeViewFactory(private val activity: HexActivity) : () -> ComposeView {
    /**
     * Minus one is MATCH_PARENT, so the view fills its parent both ways.
     */
    override fun invoke(): ComposeView =
        ComposeView(activity).apply { layoutParams = ViewGroup.LayoutParams(-1, -1) }
}
