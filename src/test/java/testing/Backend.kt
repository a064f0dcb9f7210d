package testing

import android.Manifest
import android.app.Activity
import android.content.Context
import android.location.Location
import android.location.LocationManager
import com.app.tgtg.activities.main.StartActivity
import com.app.tgtg.model.remote.user.requests.AuthByRequestPinRequest
import com.app.tgtg.model.remote.user.requests.EmailAuthenticateRequest
import com.app.tgtg.services.user.AuthPolling
import kotlinx.coroutines.runBlocking
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.BackendServer

/** The backend stand-in, started once; the app's base URL points at it. */
val backend by lazy { BackendServer().start().also { System.setProperty("api.baseUrl", it.url) } }

/** A user who signed in before: the code the backend mails is handed to the app's own sign-in (AuthPolling), which loads the settings. */
fun signIn(email: String = "anna@mail.example") = runBlocking {
	backend
	val polling = AuthPolling.api.authByEmail(EmailAuthenticateRequest(email))
	AuthPolling.signedIn(AuthPolling.api.authByRequestPin(AuthByRequestPinRequest(email, polling.pollingId!!, backend.outbox.getValue(email).takeLast(6))))
}

/**
 * The app's start, as the launcher runs it: StartActivity loads the settings and experiments and goes on,
 * a user with a session to MainActivity, a new one to sign-in; the screen it went on to, built and visible.
 */
fun launch(): Activity {
	backend
	val start = Robolectric.buildActivity(StartActivity::class.java).setup().get()
	settle { start.isFinishing }
	val next = shadowOf(start).nextStartedActivity
	@Suppress("UNCHECKED_CAST")
	return Robolectric.buildActivity(Class.forName(next.component!!.className) as Class<Activity>, next).setup().visible().get()
}

/** The device's part: location allowed, and a fix in central Copenhagen, near the stores of data.json. */
fun locateDevice(latitude: Double = 55.6800, longitude: Double = 12.5650) {
	val app = RuntimeEnvironment.getApplication()
	shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
	val manager = app.getSystemService(Context.LOCATION_SERVICE) as LocationManager
	shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
	shadowOf(manager).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply { this.latitude = latitude; this.longitude = longitude; time = System.currentTimeMillis() })
}

/** Runs the main looper, as a device would, while the app waits on the backend: until [done] or 10 s have passed. */
fun settle(done: () -> Boolean = { false }) {
	val end = System.currentTimeMillis() + 10_000
	do {
		org.robolectric.shadows.ShadowLooper.idleMainLooper()
		Thread.sleep(20)
	} while (!done() && System.currentTimeMillis() < end)
}
