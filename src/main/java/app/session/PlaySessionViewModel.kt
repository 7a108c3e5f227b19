/*
 * Measures play time in three-second slices while a session runs: startSession launches a loop
 * that closes the running PlaySession, starts a fresh one and reports the closed slice. Slices are
 * discarded after over a minute without recordActivity, parked in SessionHolder while offline, and
 * uploaded with any parked time once online; each result lands in resultLiveData.
 */
package app.session

import android.content.Context
import android.os.SystemClock
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import analytics.Analytics
import analytics.ErrorMapper
import app.base.ErrorResult
import app.base.SuccessResult
import app.device.DeviceIdentity
import app.network.UserRepository
import app.playtime.PlaySession
import app.util.TimeUtils
import com.brinetia.hex.model.models.User
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import session.SessionHolder

/**
 * ViewModel for tracking and managing play session
 */
class PlaySessionViewModel : ViewModel() {
    private var sessionJob: Job? = null
    private var lastActiveTime: Long = SystemClock.elapsedRealtime()
    private lateinit var playSession: PlaySession
    private val shortTimeout = TimeUtils.secondsToMillis(3)
    private val longTimeout = TimeUtils.secondsToMillis(60)

    private val _resultLiveData = MutableLiveData<User?>(null)

    val resultLiveData: MutableLiveData<User?>
        get() = _resultLiveData

    fun startSession(context: Context) {
        playSession = PlaySession(context.packageName)
        sessionJob?.cancel()
        sessionJob = viewModelScope.launch {
            // Without consent the job ends at once, so isSessionActive turns false.
            if (!DeviceIdentity.hasConsent(context))
                return@launch

            Analytics(context).trackEvent(ErrorMapper.sessionStarted())

            while(true) {
                delay(shortTimeout)

                // A null result from an idle, offline or failed tick also overwrites the previous
                // user.
                _resultLiveData.value = getUser(context)
            }
        }
    }

    fun stopSession(context: Context) {
        Analytics(context).trackEvent(ErrorMapper.sessionStopped())
        sessionJob?.cancel()
    }

    fun recordActivity(context: Context) {
        val delta = SystemClock.elapsedRealtime() - lastActiveTime
        // Resumed is logged only when the gap exceeded the minute and a loop is running.
        if(delta > longTimeout && isSessionActive) {
            Analytics(context).trackEvent(ErrorMapper.sessionResumed())
        }
        lastActiveTime = SystemClock.elapsedRealtime()
    }

    val isSessionActive: Boolean
        get() = sessionJob?.isActive ?: false

    private suspend fun getUser(context: Context): User? {
        playSession.stop()
        // The stopped session is kept as currentSession and a new one starts the next slice right
        // away.
        val currentSession = PlaySession(playSession)
        playSession = PlaySession(context.packageName)

        if(SystemClock.elapsedRealtime() - lastActiveTime >
            longTimeout) {
            //we've exceeded inactive threshold... don't log results
            if(SystemClock.elapsedRealtime() - lastActiveTime - shortTimeout
                <= longTimeout) {
                //we just exceeded the threshold
                Analytics(context).trackEvent(ErrorMapper.sessionInactive())
            }
            return null
        }

        if(!UserRepository.isOnline(context)) {
            SessionHolder.addSession(currentSession)
            val session = SessionHolder.getSession()
            Analytics(context).trackEvent(ErrorMapper.offlinePlayTime(session?.getTodayMillis() ?: 0L))
            return null
        }

        // Any session from takeSession is combined with this slice; otherwise only this slice is
        // sent.
        val timeToSend = SessionHolder.takeSession()?.addSession(currentSession)
            ?: currentSession.toPlayTime()

        // Success identifies the user for analytics and returns it for publishing; an error is
        // logged and yields null.
        return when(val result = UserRepository.addTime(context, timeToSend)) {
            is ErrorResult -> {
                Analytics(context).trackEvent(ErrorMapper.playTimeError(result))
                null
            }
            is SuccessResult -> {
                Analytics(context).identifyUser(result.data.user)
                result.data.user
            }
        }
    }
}
