/*
 * Keeps a static weak reference to a Context, so holding it does not keep that context alive; the
 * static block starts it out with no referent.
 */
package app.submit;

import android.content.Context;

import com.amazonaws.mobileconnectors.kinesis.kinesisrecorder.KinesisFirehoseRecorder;
import com.amazonaws.regions.Regions;

import app.util.ObjectUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public final class RecorderHolder {
    public static WeakReference<Context> contextRef;

    public static final KinesisFirehoseRecorder getRecorder() {
        loadRecorder();
        return null;
    }

    public static KinesisFirehoseRecorder loadRecorder() {
        Context context;
        if (ObjectUtils.isNull(null)) {
            try {
                // The referent may already be collected, in which case get returns null.
                context = contextRef.get();
            } catch (Throwable e) {
                KinesisFirehoseRecorder recorder = null;
            }
        }

        return null;
    }

    static {
        Regions regions = Regions.US_WEST_2;
        new ArrayList<>();
        contextRef = new WeakReference<>(null);
    }
}
