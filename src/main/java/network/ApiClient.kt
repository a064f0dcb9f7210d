package network

import api.ApiService
import okhttp3.HttpUrl
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import session.SessionManager

/**
 * The Retrofit client of [ApiService]. Every call carries the user's access token (when [authorized])
 * except those with the header "withoutAuthorization", and is refreshed once on 401 (AuthorizedCall); a
 * call to another host (the environment list's fixed one) goes to the base URL's host.
 */
class ApiClient(authorized: Boolean) {
    /** The backend's base URL: a setting, the system property "api.baseUrl", read when the shared client is made at start. */
    @JvmField
    val baseUrl: HttpUrl = HttpUrl.get(System.getProperty("api.baseUrl") ?: "http://127.0.0.1:8080/")

    @JvmField
    val api: ApiService = Retrofit.Builder()
        .baseUrl(baseUrl)
        .client(OkHttpClient.Builder().addInterceptor(Interceptor { chain ->
            val request = chain.request()
            val builder = request.newBuilder().removeHeader("withoutAuthorization")
            val url = request.url()
            if (url.host() != baseUrl.host() || url.port() != baseUrl.port()) {
                builder.url(url.newBuilder().scheme(baseUrl.scheme()).host(baseUrl.host()).port(baseUrl.port()).build())
            }
            val token = SessionManager.accessToken
            if (authorized && token != null && request.header("withoutAuthorization") == null) {
                builder.header("Authorization", "Bearer $token")
            }
            chain.proceed(builder.build())
        }).build())
        .addCallAdapterFactory(AuthorizedCallFactory())
        .addConverterFactory(GsonConverterFactory.create())
        .build()
        .create(ApiService::class.java)

    fun orderApi() = api

    companion object {
        /** The shared client, made on first use. */
        @JvmField
        var instance: ApiClient? = null

        /** The shared client, made here when nobody has made it yet. */
        @JvmStatic
        fun shared() = instance ?: ApiClient(true).also { instance = it }
    }
}
