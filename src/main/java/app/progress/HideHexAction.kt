/*
 * Wraps the activity's hideHex call as a no-argument action.
 */
package app.progress

import com.brinetia.hex.view.activity.HexActivity

class HideHexAction(
    private val activity: HexActivity,
) : () -> Unit {

    override fun invoke() {
        activity.hideHex()
    }
}
