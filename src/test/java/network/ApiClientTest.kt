package network

import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.backend

/** The API client against the backend stand-in, signed in by e-mail code. */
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
}
