/*
 * Calls UserRepository.incrementMilestone, then shows the returned user on success or tracks a
 * reload error event on failure. Any other result type does nothing.
 */
package app.state2

import analytics.Analytics
import analytics.ErrorMapper
import app.base.ErrorResult
import app.base.SuccessResult
import com.brinetia.hex.view.activity.HexActivity
import app.network.UserRepository

internal class ReloadUserCoroutine(private val activity: HexActivity) {
    suspend fun execute() {
        when (val result = UserRepository.incrementMilestone(activity)) {
            is ErrorResult -> Analytics(activity).trackEvent(ErrorMapper.userReloadError(result))
            is SuccessResult -> activity.showHex(result.data!!.user)
            else -> {}
        }
    }
}
