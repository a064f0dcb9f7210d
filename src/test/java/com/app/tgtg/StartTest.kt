/*
 * Launches the app through the launcher activity against the test backend and checks what the
 * start produces. The returning-user test covers the app and user settings and the remote-config
 * experiment; the token test covers one refresh and what a failed refresh clears; the tile test
 * covers picture loading. Expected values are read from backend.data, and requests are checked in
 * backend.log, whose lines end with the requesting user's id or "-" when no user is attached.
 * Tests that change backend.data put it back, because the same backend serves every test.
 */
package com.app.tgtg

import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import app.checkout2.FeedbackBottomSheet
import app.order.db.UserSession
import com.app.tgtg.activities.howdoesitwork.HowDoesItWorkActivity
import com.app.tgtg.activities.main.MainActivity
import discover.DiscoverFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import session.SessionManager
import testing.backend
import testing.launch
import testing.locateDevice
import testing.settle
import testing.signIn

/** The start from the launcher activity: the settings, the experiments, the pictures and the access token's refresh. */
@RunWith(RobolectricTestRunner::class)
class StartTest {
    @Test fun returningUserLandsOnDiscoverWithTheSettingsAndExperiments() {
        signIn()
        // The cast itself asserts that a signed-in user is sent straight to MainActivity.
        val main = launch().get() as MainActivity
        assertTrue(main.supportFragmentManager.fragments.single { it.isVisible } is DiscoverFragment)
        // Read from the backend's data, so the check follows whatever privacy URL the backend
        // serves.
        assertEquals(backend.data.getAsJsonObject("appSettings").get("privacyUrl").asString, UserSession.instance.appSettings.privacyUrl)
        assertEquals("https://blog.example/", UserSession.instance.getUserSettings().blogUrl)
        // the Remote Config value "User_Feedback_Popup" names Discover: its feedback popup shows
        assertTrue(ShadowDialog.getLatestDialog() is FeedbackBottomSheet)
        // The fetch carries no user, hence the "-" at the end.
        assertTrue("POST /remoteconfig/v1/fetch -" in backend.log)
    }

    @Test fun expiredTokenIsRefreshedOnceAndASpentRefreshTokenEndsTheSession() {
        signIn()
        // A token the backend does not accept, so the first authenticated request has to be
        // refreshed.
        SessionManager.accessToken = "expired"
        launch().get() as MainActivity
        // Anchors on the settings request that went out without a user; the refresh and the retry
        // as u1 must be the next two related requests after it.
        val settings = backend.log.indexOf("POST /api/app/v1/user_settings -")
        // (the backend serves every test: a request some other screen makes meanwhile is passed over)
        assertEquals(listOf("POST /api/auth/v3/token/refresh -", "POST /api/app/v1/user_settings u1"), backend.log.drop(settings + 1).filter { "refresh" in it || "settings" in it }.take(2))
        SessionManager.accessToken = "expired"
        // The stored refresh token is replaced so the refresh fails, and the start is expected to
        // land on HowDoesItWorkActivity, the signed-out screen.
        SessionManager.sessionStore.write("spent")
        val requests = backend.log.size
        launch().get() as HowDoesItWorkActivity
        // Exactly one refresh attempt after the failure, so a refused refresh is not retried.
        assertEquals(1, backend.log.drop(requests).count { it.contains("token/refresh") })
        // A failed refresh clears the access token and the stored refresh token alike.
        assertNull(SessionManager.accessToken)
        assertNull(SessionManager.sessionStore.read())
    }

    /** A screen wide enough for the tiles of bags from several stores. */
    @Config(qualifiers = "w1000dp-h3000dp")
    @Test fun tilesShowTheirPicturesOrThePlaceholder() {
        // Without p3 among the backend's pictures its image request gets no picture; the finally
        // block restores it.
        val pictures = backend.data.getAsJsonObject("pictures")
        val produce = pictures.remove("p3")
        try {
            signIn()
            locateDevice()
            val main = launch().get()
            val tiles = mutableMapOf<String, ImageView>()
            fun collect(view: View) {
                if (view is ViewGroup) (0 until view.childCount).forEach { collect(view.getChildAt(it)) }
                // The tile's name is read from the view two levels above its image, and tiles are
                // keyed by that name.
                if (view.id == R.id.itemImage) tiles[(view.parent.parent as View).findViewById<TextView>(R.id.itemName).text.toString()] = view as ImageView
            }
            // Only a 40-pixel-wide bitmap counts as a loaded picture; a placeholder or missing
            // drawable yields null.
            fun picture(name: String) = (tiles[name]?.drawable as? BitmapDrawable)?.bitmap?.takeIf { it.width == 40 }
            // The views are collected again on each pass, since tiles appear and bind while the
            // app runs.
            settle { collect(main.window.decorView); picture("Bakery bag") != null && picture("Sandwich bag") != null }
            assertEquals(Color.parseColor("#C8873A"), picture("Bakery bag")!!.getPixel(5, 5))
            // The expected colour comes from the backend's own value for p-cph1.
            assertEquals(Color.parseColor(pictures.get("p-cph1").asString), picture("Sandwich bag")!!.getPixel(5, 5))
            // p3 is not served: the produce bag keeps its placeholder
            assertTrue(backend.log.any { it.startsWith("GET /images/p3.png") })
            assertNull(picture("Produce bag"))
        } finally {
            // Restores p3 even when an assertion failed, so later tests get the picture.
            pictures.add("p3", produce)
        }
    }
}
