package app.base

/**
 * data may be null; a success does not need to carry a value.
 */
data class SuccessResult(val data: Any?): AbstractBase() {
    override fun toString() = "Success(data=$data)"
}
