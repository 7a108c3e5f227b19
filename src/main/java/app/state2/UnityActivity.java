/*
 * Hosts a UnityPlayer as the whole content view of a FragmentActivity and forwards lifecycle,
 * memory, configuration, focus and input events to it. The player is built in onCreate and every
 * other override uses it, so they depend on onCreate having run. Pause and resume sit either in
 * onStop/onStart or in onPause/onResume, depending on whether resizable windows are allowed.
 */
package app.state2;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.Window;

import androidx.fragment.app.FragmentActivity;

import com.unity3d.player.IUnityPlayerLifecycleEvents;
import com.unity3d.player.MultiWindowSupport;
import com.unity3d.player.UnityPlayer;

public abstract class UnityActivity extends FragmentActivity implements IUnityPlayerLifecycleEvents {
    /**
     * Created in onCreate with this activity as both context and lifecycle listener, so the
     * player's quit and unload callbacks come back here.
     */
    public UnityPlayer unityPlayer;

    // Setup activity layout
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before any content is set, so this precedes
        // setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);

        String cmdLine = getIntent().getStringExtra("unity");
        // Writes back the value just read; when the extra is absent this stores the key with a
        // null value.
        getIntent().putExtra("unity", cmdLine);

        unityPlayer = new UnityPlayer(this, this);
        setContentView(unityPlayer);
        unityPlayer.requestFocus();
    }

    @Override
    public void onUnityPlayerQuitted() {

    }

    @Override
    public void onUnityPlayerUnloaded() {
        // Sends the task to the background instead of finishing the activity.
        moveTaskToBack(true);
    }

    @Override
    public final void onNewIntent(Intent intent) {
        // Keep the activity's intent in sync and hand the new one to the player.
        super.onNewIntent(intent);
        setIntent(intent);
        unityPlayer.newIntent(intent);
    }

    // Quit Unity
    @Override
    public final void onDestroy() {
        unityPlayer.destroy();
        super.onDestroy();
    }

    // Pause Unity
    @Override
    public final void onStop() {
        super.onStop();
        // With resizable windows the player keeps running after onPause and pauses only here, once
        // the activity stops; onPause then does nothing.
        if (MultiWindowSupport.getAllowResizableWindow(this)) {
            unityPlayer.pause();
        }
    }

    // Resume Unity
    @Override
    public final void onStart() {
        super.onStart();
        if (MultiWindowSupport.getAllowResizableWindow(this)) {
            unityPlayer.resume();
        }
    }

    // Pause Unity
    @Override
    public void onPause() {
        super.onPause();
        // For a fixed setting exactly one of this check and the one in onStop is true, so the
        // player is paused once per cycle.
        if (!MultiWindowSupport.getAllowResizableWindow(this)) {
            unityPlayer.pause();
        }
    }

    // Resume Unity
    @Override
    public void onResume() {
        super.onResume();
        if (!MultiWindowSupport.getAllowResizableWindow(this)) {
            unityPlayer.resume();
        }
    }

    // Low Memory Unity
    @Override
    public void onLowMemory() {
        super.onLowMemory();
        unityPlayer.lowMemory();
    }

    // Trim Memory Unity
    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        // Other trim levels only reach the superclass.
        if (level == TRIM_MEMORY_RUNNING_CRITICAL) {
            unityPlayer.lowMemory();
        }
    }

    // Notify Unity of the configuration change.
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        unityPlayer.configurationChanged(newConfig);
    }

    // Notify Unity of the focus change.
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        unityPlayer.windowFocusChanged(hasFocus);
    }

    // Multiple-key events are injected straight into the player.
    @SuppressLint("RestrictedApi")
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Other actions take the normal dispatch path, which can end in onKeyDown or onKeyUp
        // below.
        if (event.getAction() == KeyEvent.ACTION_MULTIPLE)
            return unityPlayer.injectEvent(event);
        return super.dispatchKeyEvent(event);
    }

    // Pass any events not handled by (unfocused) views straight to UnityPlayer
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // The superclass is skipped; the player's return value alone decides whether the event
        // counts as handled.
        return unityPlayer.injectEvent(event);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return unityPlayer.injectEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return unityPlayer.injectEvent(event);
    }

    public boolean onGenericMotionEvent(MotionEvent event) {
        return unityPlayer.injectEvent(event);
    }
}
