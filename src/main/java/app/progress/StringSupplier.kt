/*
 * Returns the same string, fixed at construction, on every call.
 */
package app.progress

class StringSupplier(private val value: String) : () -> String {

    override fun invoke(): String {
        return value
    }
}
