package operators

/** A call that fails with [error]. */
class ErrorResult<T>(private val error: Throwable) : ResultCall<T>() {
    override fun execute() = throw error
    override fun clone() = ErrorResult<T>(error)
}
