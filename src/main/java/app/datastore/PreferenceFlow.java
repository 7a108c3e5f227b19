package app.datastore;

import android.content.Context;

import androidx.datastore.preferences.core.Preferences;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

/**
 * Cold flow that maps each upstream Preferences snapshot to the value of one key, falling
 * back to the default.
 */
public final class PreferenceFlow<T> implements Flow<T> {
    public final Flow<Preferences> upstream;
    public final Context context;
    public final Preferences.Key<T> key;
    public final T defaultValue;

    /**
     * The default is handed to the mapping collector unchanged.
     */
    public PreferenceFlow(Flow<Preferences> preferences, Context context, Preferences.Key<T> key, T defaultValue) {
        this.upstream = preferences;
        this.context = context;
        this.key = key;
        this.defaultValue = defaultValue;
    }

    @Override // kotlinx.coroutines.flow.Flow
    public Object collect(FlowCollector<? super T> flowCollector, Continuation<? super Unit> continuation) {
        // Each collection starts a fresh upstream collection; nothing is cached between
        // collectors.
        Object collect = this.upstream.collect(new ValueMappingCollector<T>(flowCollector, this.context, this.key, this.defaultValue), continuation);
        // Passes the suspension marker through so the caller suspends; otherwise the finished
        // collection reports Unit.
        return collect == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? collect : Unit.INSTANCE;
    }
}
