package util.lazy

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty
import ui.theme.ThemeValueLambda

/**
 * Property delegate whose stored value overrides the initializer; while it is null, each read runs
 * the initializer again.
 */
class LazyProperty(initializer: ThemeValueLambda) : ReadWriteProperty<Any?, Any?> {
    val initializer: () -> Any? = initializer

    var value: Any? = null

    // Falls back to the initializer on every read until a value has been set; the result is not cached.
    override fun getValue(thisRef: Any?, property: KProperty<*>): Any? {
        return value ?: initializer()
    }

    /**
     * Setting null brings back the initializer fallback on later reads.
     */
    override fun setValue(thisRef: Any?, property: KProperty<*>, value: Any?) {
        this.value = value
    }
}
