/*
 * Wraps the provider's initializer in a Kotlin Lazy, so it runs on first value access, not in the
 * constructor.
 */
package util.lazy;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class LazyHolder {
    public final Lazy lazy;

    public LazyHolder(LazyProvider provider) {
        this.lazy = LazyKt.lazy(LazyProvider.initializer(provider));
    }

    public final Lazy getLazy() {
        return this.lazy;
    }
}
