/*
 * Fetches the user through UserRepository.addUnits, then either shows it in the activity or logs
 * an analytics error event. Any other result type is ignored.
 */
package app.state2

import analytics.Analytics
import analytics.ErrorMapper
import app.base.ErrorResult
import app.base.SuccessResult
import com.brinetia.hex.view.activity.HexActivity
import app.network.UserRepository

internal class LoadUserCoroutine(private val activity: HexActivity) {
    suspend fun execute() {
        when (val result = UserRepository.addUnits(activity)) {
            is ErrorResult -> Analytics(activity).trackEvent(ErrorMapper.userLoadError(result))
            is SuccessResult -> activity.showHex(result.data!!.user)
            else -> {}
        }
    }
}
