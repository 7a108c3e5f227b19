package app.scope;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;

// Process-wide coroutine scope bound to the main dispatcher.
public abstract class AppScope {
    /**
     * Created once when the class loads and shared by every caller; nothing here ever cancels it.
     */
    public static final CoroutineScope scope;

    static {
        scope = CoroutineScopeKt.MainScope();
    }

    public static CoroutineScope getScope() {
        return scope;
    }
}
