package app.settings

/**
 * The initializer a LazyImpl runs once, on first access.
 */
typealias LazyInitializer = () -> Any?
