/*
 * Success variant of ApiResult that carries its payload; covariance lets it fit wider result
 * types.
 */
package app.base

data class SuccessResult<out T>(val data: T): AbstractBase(), ApiResult<T> {
    override fun toString() = "Success(data=$data)"
}
