// Stand-in for the Unity engine's multi-window helper: resizable windows are allowed while the
// activity runs in multi-window mode.
package com.unity3d.player;

import android.app.Activity;

public final class MultiWindowSupport {
    private MultiWindowSupport() {
    }

    public static boolean getAllowResizableWindow(Activity activity) {
        return activity.isInMultiWindowMode();
    }
}
