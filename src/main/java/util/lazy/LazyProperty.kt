package util.lazy

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty
import ui.theme.ThemeValueLambda

/**
 * Property delegate whose stored value overrides the initializer; while it is null, each read runs
 * the initializer again.
 */
class LazyProperty<T>(initializer: ThemeValueLambda<T>) : ReadWriteProperty<Any?, T> {
    val initializer: () -> T = initializer

    var value: T? = null

    // Falls back to the initializer on every read until a value has been set; the result is not cached.
    override fun getValue(thisRef: Any?, property: KProperty<*>): T {
        return value ?: initializer()
    }

    /**
     * Setting null brings back the initializer fallback on later reads.
     */
    override fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
        this.value = value
    }
}
