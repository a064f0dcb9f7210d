package operators

import okhttp3.Request
import okio.Timeout
import retrofit2.Call
import retrofit2.Callback
import kotlin.concurrent.thread

/** A call made of other steps, all run in execute(); enqueue runs it on a thread of its own. */
abstract class ResultCall<T> : Call<T> {
    override fun enqueue(callback: Callback<T>) {
        thread {
            try {
                callback.onResponse(this, execute())
            } catch (t: Throwable) {
                callback.onFailure(this, t)
            }
        }
    }

    override fun isExecuted() = false
    override fun cancel() {}
    override fun isCanceled() = false
    override fun request(): Request = throw UnsupportedOperationException("no single request")
    override fun timeout(): Timeout = Timeout.NONE
}
