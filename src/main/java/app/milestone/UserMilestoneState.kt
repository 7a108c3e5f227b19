package app.milestone

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import app.device.DeviceIdentity
import com.brinetia.hex.model.models.User

class UserMilestoneState(
    private val context: Context,
    initialUser: User,
    private val showMilestone: () -> Unit
) {

    private val _user: MutableState<User> = mutableStateOf(initialUser)

    val user: User by _user

    private val _baselinePoints: MutableState<Int> = mutableStateOf(initialUser.points())

    private val _pendingDelta: MutableState<Int> = mutableStateOf(0)
    val pendingDelta: Int by _pendingDelta

    private val _unlockedCount: MutableState<Int> = mutableStateOf(initialUser.unlockedMilestones())

    /**
     * Starts true when consent is already recorded.
     */
    private val _hasConsent: MutableState<Boolean> = mutableStateOf(DeviceIdentity.hasConsent(context))
    val hasConsent: Boolean by _hasConsent

    suspend fun acceptTerms() {
        _hasConsent.value = true
        DeviceIdentity.acceptTerms(context)
    }

    fun updateUser(updatedUser: User) {
        val newPoints = updatedUser.points()
        // Only a gain counts, and the new total is capped at pointsCap() first, so a drop or an unchanged
        // total leaves the previous pending delta in place.
        val delta = newPoints.coerceAtMost(updatedUser.pointsCap()) - _baselinePoints.value
        if (delta > 0) {
            _pendingDelta.value = delta
        }

        // Any change in unlockedMilestones(), up or down, triggers the milestone once and becomes
        // the new baseline.
        if (updatedUser.unlockedMilestones() != _unlockedCount.value) {
            _unlockedCount.value = updatedUser.unlockedMilestones()
            showMilestone()
        }

        _user.value = updatedUser
        // The uncapped total becomes the baseline for the next update, so each delta is measured
        // against the last update.
        _baselinePoints.value = newPoints
    }
}
