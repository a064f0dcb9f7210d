package operators

import com.app.tgtg.model.remote.RefreshTokenResult
import retrofit2.Call
import retrofit2.Response
import retry.RetryDelegate

/** Runs [first], then the call that [next] makes of its response. */
class ChainedResult<T>(private val first: Call<RefreshTokenResult>, private val next: RetryDelegate) : ResultCall<T>() {
    @Suppress("UNCHECKED_CAST")
    override fun execute() = (next.apply(first.execute()) as Call<T>).execute()
    override fun clone() = ChainedResult<T>(first.clone(), next)
}
