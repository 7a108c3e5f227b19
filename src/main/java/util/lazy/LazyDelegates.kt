/*
 * Builds a LazyProperty delegate from a ThemeValueLambda initializer.
 */
@file:JvmName("LazyDelegates")

package util.lazy

import ui.theme.ThemeValueLambda

fun <T> create(
    initializer: ThemeValueLambda<T>
): LazyProperty<T> {
    return LazyProperty(initializer)
}
