package network

import com.app.tgtg.model.remote.UserData
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import retrofit2.Call
import retrofit2.HttpException
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.POST
import testing.backend
import session.SessionManager
import utils.TokenRefresher

/** C2: the API client against the backend stand-in, signed in by e-mail code. */
@RunWith(RobolectricTestRunner::class)
class ApiClientTest {
	private lateinit var api: api.ApiService

	@Before
	fun signIn() {
		testing.signIn()
		api = ApiClient.instance!!.api
	}

	@Test
	fun callsCarryTheTokenExceptWithoutAuthorization() = runBlocking<Unit> {
		assertEquals("Anna Jensen", api.getUserSettingsUser().name)
		assertEquals("POST /api/user/v1/ u1", backend.log.last())
		api.getAppSettings()
		assertEquals("POST /api/app/v1/app_settings -", backend.log.last())
		// the environment list's fixed host is reached through the base-URL setting
		assertEquals(backend.url, api.getEnvironmentList().environments.single().url)
	}

	interface UserCalls {
		@POST("api/user/v1/")
		fun user(): Call<UserData>
	}

	/** The user call as a plain Call, carrying the access token of the moment when [authorized]. */
	private fun userCall(authorized: Boolean) = Retrofit.Builder().baseUrl(backend.url)
		.client(OkHttpClient.Builder().addInterceptor { chain ->
			val token = SessionManager.accessToken
			chain.proceed(chain.request().newBuilder().apply { if (authorized && token != null) header("Authorization", "Bearer $token") }.build())
		}.build())
		.addConverterFactory(GsonConverterFactory.create()).build().create(UserCalls::class.java).user()

	@Test
	fun refusedCallIsRetriedOnceAfterARefreshThroughCapturedCallback() {
		val context = RuntimeEnvironment.getApplication()
		SessionManager.accessToken = "expired"
		assertEquals("Anna Jensen", userCall(true).executeAuthorized(context).body()!!.name)
		assertEquals(listOf("POST /api/user/v1/ -", "POST /api/auth/v3/token/refresh -", "POST /api/user/v1/ u1"), backend.log.takeLast(3))
		// refused again after the refresh: the second answer is returned as it is
		assertEquals(401, userCall(false).executeAuthorized(context).code())
		assertEquals(listOf("POST /api/user/v1/ -", "POST /api/auth/v3/token/refresh u1", "POST /api/user/v1/ -"), backend.log.takeLast(3))
	}

	@Test
	fun unauthorizedCallIsRunAgainAfterATokenRefresh() = runBlocking<Unit> {
		val spent = SessionManager.sessionStore.read()
		SessionManager.accessToken = "expired"
		val refused = assertThrows(HttpException::class.java) { runBlocking { api.getUserSettings() } }
		assertEquals(401, refused.code())
		assertTrue(TokenRefresher.refresh())
		assertFalse(api.getUserSettings().hasExpiredPaymentMethods)
		// a refresh token is spent by its use
		SessionManager.sessionStore.write(spent)
		assertFalse(TokenRefresher.refresh())
	}
}
