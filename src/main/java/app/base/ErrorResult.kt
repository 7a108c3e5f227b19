/*
 * Failure variant of ApiResult, in which every field is optional and may be null.
 */
package app.base

data class ErrorResult(val code: Int? = null, val domain: String? = null, val message: String? = null): AbstractBase(), ApiResult<Nothing> {
    override fun toString() = "Error(code=$code, domain=$domain, message=$message)"
}
