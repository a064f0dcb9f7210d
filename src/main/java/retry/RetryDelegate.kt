package retry

import android.content.Context
import com.app.tgtg.model.remote.RefreshTokenResult
import operators.ErrorResult
import retrofit2.Call
import retrofit2.HttpException
import retrofit2.Response
import session.SessionManager
import utils.TokenRefresher

/** After a token refresh: keeps the new tokens and hands back [upstream] to run once more, or the refusal as an error (a refused refresh token ends the session). */
class RetryDelegate(private val upstream: Call<*>, context: Context, kind: Int) {
    fun apply(response: Response<RefreshTokenResult>): Call<*> {
        val result = response.body()
        if (!response.isSuccessful || result == null) {
            if (response.code() == 401) SessionManager.end()
            return ErrorResult<Any>(HttpException(response))
        }
        TokenRefresher.store(result)
        return upstream.clone()
    }
}
