package util.lazy

/**
 * Supplies the initializer a LazyHolder wraps.
 */
interface LazyProvider {
    val initializer: () -> Any?

    companion object {
        // JvmStatic lets Java callers write LazyProvider.initializer(provider) without going
        // through Companion.
        @JvmStatic
        fun initializer(provider: LazyProvider): () -> Any? = provider.initializer
    }
}
