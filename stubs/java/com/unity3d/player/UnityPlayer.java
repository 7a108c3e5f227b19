// Stand-in for the Unity engine's player view (the engine and its renderer are not part of this
// build): a plain container that fills the window, reports destroy() as the player quitting and
// hands injected input to its own view dispatch, returning whether that handled it.
package com.unity3d.player;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.FrameLayout;

public class UnityPlayer extends FrameLayout {
    private final IUnityPlayerLifecycleEvents lifecycleEvents;

    public UnityPlayer(Context context, IUnityPlayerLifecycleEvents lifecycleEvents) {
        super(context);
        this.lifecycleEvents = lifecycleEvents;
        setBackgroundColor(Color.rgb(24, 64, 48));
        setFocusable(true);
        setFocusableInTouchMode(true);
    }

    /**
     * These callbacks do nothing here; Unity's player passes them to its engine.
     */
    public void pause() {
    }

    public void resume() {
    }

    public void destroy() {
        lifecycleEvents.onUnityPlayerQuitted();
    }

    public void newIntent(Intent intent) {
    }

    public void lowMemory() {
    }

    public void configurationChanged(Configuration configuration) {
    }

    public void windowFocusChanged(boolean hasFocus) {
    }

    public boolean injectEvent(KeyEvent event) {
        return super.dispatchKeyEvent(event);
    }

    public boolean injectEvent(MotionEvent event) {
        return super.dispatchGenericMotionEvent(event);
    }
}
