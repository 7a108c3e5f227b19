@file:JvmName("LazyDelegates")

package util.lazy

import ui.theme.ThemeValueLambda

/**
 * Returns a new delegate on each call; nothing is shared between properties.
 */
fun create(
    initializer: ThemeValueLambda
): LazyProperty {
    return LazyProperty(initializer)
}
