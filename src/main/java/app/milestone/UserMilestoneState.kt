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

    private val _initialPoints: MutableState<Int> = mutableStateOf(initialUser.e())

    private val _pendingPoints: MutableState<Int> = mutableStateOf(0)
    val pendingDelta: Int by _pendingPoints

    private val _initialUnlockedCount: MutableState<Int> = mutableStateOf(initialUser.c())

    /**
     * Starts as loading whenever consent is already recorded.
     */
    private val _loading: MutableState<Boolean> = mutableStateOf(DeviceIdentity.hasConsent(context))
    val loading: Boolean by _loading

    suspend fun refresh() {
        _loading.value = true
        DeviceIdentity.acceptTerms(context)
    }

    fun updateUser(updatedUser: User) {
        val newPoints = updatedUser.e()
        // Only a gain counts, and the new total is capped at b() first, so a drop or an unchanged
        // total leaves the previous pending delta in place.
        val delta = newPoints.coerceAtMost(updatedUser.b()) - _initialPoints.value
        if (delta > 0) {
            _pendingPoints.value = delta
        }

        // Any change in c(), up or down, triggers the milestone once and becomes the new baseline.
        if (updatedUser.c() != _initialUnlockedCount.value) {
            _initialUnlockedCount.value = updatedUser.c()
            showMilestone()
        }

        _user.value = updatedUser
        // The uncapped total becomes the baseline for the next update, so each delta is measured
        // against the last update.
        _initialPoints.value = newPoints
    }
}
