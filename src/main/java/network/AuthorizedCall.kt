package network

import android.content.Context
import app.misc.CapturedCallback
import retrofit2.Call
import retrofit2.HttpException
import retrofit2.Response

/** Runs a non-suspending call; a 401 goes through CapturedCallback's refresh branch: new token, the call once more. */
fun <T> Call<T>.executeAuthorized(context: Context): Response<T> {
	val response = clone().execute()
	if (response.code() != 401) return response
	@Suppress("UNCHECKED_CAST")
	return (CapturedCallback(this, context).apply(HttpException(response)) as Call<T>).execute()
}
