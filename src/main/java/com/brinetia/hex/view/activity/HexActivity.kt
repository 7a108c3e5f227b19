package com.brinetia.hex.view.activity

import android.os.Bundle
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.lifecycleScope
import app.session.ImageViewModel
import app.session.PlaySessionViewModel
import app.state2.CompletionCallbackCoroutine
import app.state2.ComposeViewFactory
import app.state2.CreationExtrasProvider
import app.state2.DefaultCreationExtrasLambda
import app.state2.FontInitializer
import app.state2.HexUserScaffold
import app.state2.LoadUserCoroutine
import app.state2.ReloadUserCoroutine
import app.state2.UnityActivity
import app.state2.UserShowHandler
import app.state2.ViewModelFactoryFallbackProvider
import app.state2.ViewModelFactoryProvider
import app.state2.ViewModelStoreFallbackProvider
import app.state2.ViewModelStoreProvider
import app.device.DeviceIdentity
import com.brinetia.common.component.listener.AppLifecycleListener
import com.brinetia.hex.model.models.User
import kotlinx.coroutines.launch

/**
 * The Unity activity with the Hex overlay: a ComposeView added over the player once the user has loaded.
 */
class HexActivity : UnityActivity() {
    val viewModel: PlaySessionViewModel by ViewModelLazy(
        PlaySessionViewModel::class, ViewModelStoreProvider(this), ViewModelFactoryProvider(this), CreationExtrasProvider(this)
    )
    val imageViewModel: ImageViewModel by ViewModelLazy(
        ImageViewModel::class, ViewModelStoreFallbackProvider(this), ViewModelFactoryFallbackProvider(this), DefaultCreationExtrasLambda(this)
    )
    private var hexView: ComposeView? = null
    /**
     * Kept as fields so the same lambda instances can be removed later; a new lambda would not
     * equal the one added.
     */
    private val startSession: () -> Unit = { viewModel.startSession(this) }
    private val stopSession: () -> Unit = { viewModel.stopSession(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        FontInitializer().configure(this)
        viewModel.resultLiveData.observe(this, UserShowHandler(this))
        // These lists live on AppLifecycleListener, not the activity, so the entries stay until
        // onUnityPlayerQuitted removes them.
        AppLifecycleListener.foregroundActions.add(startSession)
        AppLifecycleListener.backgroundActions.add(stopSession)
        lifecycle.addObserver(AppLifecycleListener())
        // The user is loaded only after the completion step returns. lifecycleScope cancels both
        // when the activity is destroyed.
        lifecycleScope.launch {
            CompletionCallbackCoroutine(onCompletionCallback, this@HexActivity).execute()
            LoadUserCoroutine(this@HexActivity).execute()
        }
    }

    /** Back in the foreground after the first start: the user is reloaded (a reached milestone is claimed). */
    override fun onRestart() {
        super.onRestart()
        // onRestart runs only after onStop, never on the first start, so the first load stays in
        // onCreate.
        lifecycleScope.launch { ReloadUserCoroutine(this@HexActivity).execute() }
    }

    /** Called from onDestroy: the session actions go with the activity. */
    override fun onUnityPlayerQuitted() {
        AppLifecycleListener.foregroundActions.remove(startSession)
        AppLifecycleListener.backgroundActions.remove(stopSession)
    }

    override fun onUserInteraction() {
        super.onUserInteraction()
        // Called for every key, touch or trackball event.
        viewModel.recordActivity(this)
    }

    /** Adds the overlay on first call; later calls show the given user in it. */
    fun showHex(user: User) {
        val view = hexView ?: ComposeViewFactory(this)().also {
            hexView = it
            addContentView(it, it.layoutParams)
        }
        view.setContent { HexUserScaffold(user, this) }
    }

    /** Removes the overlay; the session stops too, so no play-time result brings it back. */
    fun hideHex() {
        // The view is detached from its parent and forgotten, so a later showHex builds and adds a
        // new one.
        hexView?.let { (it.parent as? ViewGroup)?.removeView(it) }
        hexView = null
        viewModel.stopSession(this)
    }

    /** Logs in and syncs the features; the user, or null on failure. */
    suspend fun login(): User? = DeviceIdentity().loginAndSync(this)

    companion object {
        // A fun interface, so a Java or Kotlin host can pass a lambda.
        fun interface OnCompletionCallback {
            fun onCompletion(user: User?)
        }

        /** Set by the host before it starts the activity. */
        @JvmStatic
        var onCompletionCallback: OnCompletionCallback = OnCompletionCallback { }
    }
}
