package app.base

/**
 * A backend call's result: a SuccessResult carrying its data or an ErrorResult.
 */
sealed interface ApiResult<out T>
