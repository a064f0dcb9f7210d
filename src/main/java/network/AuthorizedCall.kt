package network

import analytics.Analytics
import android.content.Context
import app.misc.CapturedCallback
import java.lang.reflect.Type
import operators.ResultCall
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.HttpException
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.http.POST
import session.SessionManager

private val refreshLock = Any()

/**
 * Runs a call; a 401 to a call that carried the access token goes through CapturedCallback's refresh
 * branch: new tokens, the call once more. One refresh at a time: a call refused with a token that has
 * since been replaced is only run again.
 */
fun <T> Call<T>.executeAuthorized(context: Context): Response<T> {
    val response = clone().execute()
    val sent = response.raw().request().header("Authorization")
    if (response.code() != 401 || sent == null) return response
    synchronized(refreshLock) {
        if (sent != "Bearer ${SessionManager.accessToken}") return clone().execute()
        @Suppress("UNCHECKED_CAST")
        return (CapturedCallback(this, context).apply(HttpException(response)) as Call<T>).execute()
    }
}

/** A call of the API client (suspending or not) run by [executeAuthorized]. */
class AuthorizedCall<T>(private val call: Call<T>) : ResultCall<T>() {
    override fun execute() = call.executeAuthorized(Analytics.appContext)
    override fun clone() = AuthorizedCall(call.clone())
    override fun request() = call.request()
}

/** Makes every call of the API client an [AuthorizedCall], but the token refresh itself; Retrofit's own adapter does the rest. */
class AuthorizedCallFactory : CallAdapter.Factory() {
    override fun get(returnType: Type, annotations: Array<out Annotation>, retrofit: Retrofit): CallAdapter<*, *>? {
        if (annotations.any { it is POST && it.value.endsWith("token/refresh") }) return null
        @Suppress("UNCHECKED_CAST")
        val next = retrofit.nextCallAdapter(this, returnType, annotations) as CallAdapter<Any, Any>
        return object : CallAdapter<Any, Any> by next {
            override fun adapt(call: Call<Any>) = next.adapt(AuthorizedCall(call))
        }
    }
}
