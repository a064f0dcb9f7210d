package errors

/** A failure the server names by a code (e.g. "CANCEL_FAILED_DEADLINE_EXCEEDED"). */
class ErrorCodeException(val errorCode: String, message: String?, cause: Throwable?) : Exception(message ?: errorCode, cause)
