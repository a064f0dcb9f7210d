package testing

import android.Manifest
import android.app.Activity
import android.content.Context
import android.location.Location
import android.location.LocationManager
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.orderview.OrderRepository
import com.app.tgtg.activities.main.MainActivity
import com.app.tgtg.activities.main.StartActivity
import com.app.tgtg.model.remote.user.requests.AuthByRequestPinRequest
import com.app.tgtg.model.remote.user.requests.EmailAuthenticateRequest
import com.app.tgtg.services.user.AuthPolling
import com.google.gson.JsonObject
import kotlinx.coroutines.runBlocking
import navigation.Navigation.NavigationTarget
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import server.BackendServer
import java.util.UUID

/** The backend stand-in, started once; the app's base URL points at it. */
val backend by lazy { BackendServer().start().also { System.setProperty("api.baseUrl", it.url) } }

val app get() = RuntimeEnvironment.getApplication()

/** The app's orders table. */
val dao get() = OrderRepository.create(app).orderDao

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
fun launch(): ActivityController<Activity> {
    backend
    val start = Robolectric.buildActivity(StartActivity::class.java).setup().get()
    settle { start.isFinishing }
    return start.next()
}

/** The screen this one started, brought up as the system would. */
@Suppress("UNCHECKED_CAST")
fun <T : Activity> Activity.next(): ActivityController<T> {
    val intent = shadowOf(this).nextStartedActivity
    return Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<T>, intent).setup().visible()
}

/** The home screen on its More tab. */
fun moreTab() = Robolectric.buildActivity(MainActivity::class.java).setup().visible().get().apply {
    selectTab(NavigationTarget.MORE)
    settle { true }
}

/** The device's part: location allowed, and a fix in central Copenhagen, near the stores of data.json. */
fun locateDevice(latitude: Double = 55.6800, longitude: Double = 12.5650) {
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

/** The texts a view shows, its children's joined by spaces. */
fun texts(view: View?): String = when (view) {
    is TextView -> view.text.toString()
    is ViewGroup -> (0 until view.childCount).joinToString(" ") { texts(view.getChildAt(it)) }
    else -> ""
}

fun Activity.text(id: Int) = texts(findViewById(id)!!)

/** A button of the popup shown last. */
fun popupButton(id: Int): View = shadowOf(app).latestPopupWindow!!.contentView.findViewById(id)!!

/** The ids of the items the user [userId] has as favourites on the backend stand-in. */
fun favorites(userId: String) = backend.find("users", "userId", userId).getAsJsonArray("favorites").map { it.asString }

/** The stored order [id] on the backend stand-in. */
fun stored(id: String): JsonObject = backend.find("orders", "orderId", id)

/** A copy of seeded order [id] under a new id, for a test that changes it: the seeds stay as they are for the others. */
fun copyOf(id: String): String {
    val orders = backend.data.getAsJsonArray("orders")
    return stored(id).deepCopy().also { orders.add(it) }.apply { addProperty("orderId", "$id-${UUID.randomUUID()}") }.get("orderId").asString
}
