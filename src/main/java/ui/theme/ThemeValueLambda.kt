package ui.theme

/**
 * Supplies a theme value on demand, e.g. the default of a LazyProperty.
 */
typealias ThemeValueLambda<T> = () -> T
