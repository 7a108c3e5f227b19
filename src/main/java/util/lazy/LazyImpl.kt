/*
 * Implements Lazy by passing value, isInitialized and toString to the lazy inside holder, a
 * volatile LazyHolder built from this instance.
 */
package util.lazy

import app.settings.LazyInitializer

class LazyImpl(
    initializer: LazyInitializer
) : Lazy<Any?>, LazyProvider {

    override var initializer: () -> Any? = initializer

    @Volatile
    var holder: LazyHolder = LazyHolder(this)

    override val value: Any?
        get() = holder.lazy.value

    override fun isInitialized(): Boolean {
        return holder.lazy.isInitialized()
    }

    override fun toString(): String {
        return holder.lazy.toString()
    }
}
