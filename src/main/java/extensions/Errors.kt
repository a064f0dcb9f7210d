package extensions

import retrofit2.HttpException

/** Whether this is the server's answer with HTTP status [code]. */
fun Throwable.isHttpError(code: Int) = this is HttpException && code() == code
