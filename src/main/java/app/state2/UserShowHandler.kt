/*
 * Function value that shows the given user in the activity and ignores null users.
 */
package app.state2

import com.brinetia.hex.model.models.User
import com.brinetia.hex.view.activity.HexActivity

internal class UserShowHandler(private val activity: HexActivity) : (User?) -> Unit {
    override fun invoke(user: User?) { if (user != null) activity.showHex(user) }
}
