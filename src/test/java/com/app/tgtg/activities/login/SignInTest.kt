/*
 * Walks the sign-in screens the way the system would start them, against the test backend. `next`
 * waits for a screen to start the following one, checks its class and builds it from the started
 * intent, so its extras arrive as in the app. Polling-based sign-in is advanced by moving the main
 * looper's clock with `waitForPolling`. Screens are recorded in `screens` and torn down after each
 * test; backend data a test changes is reset at its end.
 */
package com.app.tgtg.activities.login

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.EditText
import app.order.db.UserSession
import com.google.gson.JsonNull
import com.app.tgtg.R
import com.app.tgtg.activities.howdoesitwork.HowDoesItWorkActivity
import com.app.tgtg.activities.login.email.EmailAccessActivity
import com.app.tgtg.activities.login.email.EmailCodeAccessActivity
import com.app.tgtg.activities.login.optin.OptInActivity
import com.app.tgtg.activities.login.terms.TermsAccessActivity
import com.app.tgtg.activities.main.MainActivity
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import prompt.NotificationPromptFragment
import settings.UserSettings
import testing.backend
import testing.launch
import testing.settle
import testing.signIn

/** Sign-up and log-in by e-mail from the start, opt-in and the notification prompt. */
@RunWith(RobolectricTestRunner::class)
class SignInTest {
    /**
     * Every activity a test builds is added here so close can pause, stop and destroy it.
     */
    private val screens = mutableListOf<ActivityController<*>>()

    /** The screen [from] goes on to (waiting for it), built as the system would. */
    private fun <T : Activity> next(from: Activity, screen: Class<T>): T {
        // The next screen may start only after background work, so this waits for it.
        settle { shadowOf(from).peekNextStartedActivity() != null }
        val intent = shadowOf(from).nextStartedActivity
        assertEquals(screen.name, intent.component?.className)
        // Building from the captured intent passes its extras to the new screen.
        return Robolectric.buildActivity(screen, intent).also { screens += it }.setup().get()
    }

    /** The sign-in screens observe the shared polling state: they go with the test. */
    @After fun close() = screens.forEach { it.pause().stop().destroy() }

    /**
     * Moves the main looper's clock three seconds ahead, running whatever falls due, such as the
     * next poll.
     */
    private fun waitForPolling() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))

    @Test fun newUserSignsUpFromTheStartAndIsSignedInByTheMailedLink() {
        val howItWorks = launch().get() as HowDoesItWorkActivity
        howItWorks.findViewById<View>(R.id.btnContinue).performClick()
        val access = next(howItWorks, EmailAccessActivity::class.java)
        access.binding!!.emailInput.setText("carl@mail.example")
        access.binding!!.btnContinue.performClick()
        val terms = next(access, TermsAccessActivity::class.java)
        // the terms link opens the terms the start loaded
        terms.binding!!.tvTerms.performClick()
        // The terms link starts a chooser; the page's own view intent is carried in its
        // EXTRA_INTENT extra.
        val page = shadowOf(terms).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Uri.parse(backend.data.getAsJsonObject("appSettings").get("termsUrl").asString), page.data)
        terms.binding!!.btnAccept.performClick()
        val code = next(terms, EmailCodeAccessActivity::class.java)
        // Sign-up created this user on the backend, which is where its id is read from.
        val user = backend.list("users").single { it.get("email").asString == "carl@mail.example" }
        // polled before the mailed link is opened: still waiting
        waitForPolling()
        settle { backend.log.any { it.startsWith("POST /api/auth/v3/authByRequestPollingId") } }
        // The first poll is answered but no screen follows, since the link has not been opened.
        assertEquals(null, shadowOf(code).peekNextStartedActivity())
        // The link is taken from the mail the backend recorded for the address; fetching it with a
        // 200 confirms the sign-in.
        val link = Regex("http\\S+").find(backend.outbox.getValue("carl@mail.example"))!!.value
        assertEquals(200, (URL(link).openConnection() as HttpURLConnection).responseCode)
        // the next poll is asked once the one before is answered: the clock runs on until it signs in
        settle { waitForPolling(); shadowOf(code).peekNextStartedActivity() != null }
        next(code, OptInActivity::class.java)
        val userId = user.get("userId").asString
        assertEquals(userId, UserSession.instance.userId)
        // Exactly two polls: the one before the link was opened and the one after.
        assertEquals(2, backend.log.count { it.startsWith("POST /api/auth/v3/authByRequestPollingId") })
        // Settings are then requested as the new user.
        assertTrue("POST /api/app/v1/user_settings $userId" in backend.log)
    }

    @Test fun badAddressesAndAWrongCodeShowTheirErrors() {
        val access = Robolectric.buildActivity(EmailAccessActivity::class.java).also { screens += it }.setup().get()
        val requests = backend.log.size
        // Empty, no domain, and a space in the name: each shows the error.
        for (address in listOf("", "anna@", "a b@mail.example")) {
            access.binding!!.emailInput.setText(address)
            access.binding!!.btnContinue.performClick()
            assertTrue(address, access.binding!!.emailError.isShown)
        }
        settle { true }
        // None of the rejected addresses reached the backend.
        assertEquals(requests, backend.log.size)
        access.binding!!.emailInput.setText("anna@mail.example")
        access.binding!!.btnContinue.performClick()
        val code = next(access, EmailCodeAccessActivity::class.java)
        val input = code.findViewById<EditText>(R.id.input)
        // A code the backend will refuse, to bring up the code error.
        input.setText("000000")
        code.findViewById<View>(R.id.btnPositive).performClick()
        settle { code.findViewById<View>(R.id.codeError).isShown }
        assertTrue(code.findViewById<View>(R.id.codeError).isShown)
        // The real code is the last six characters of the mail the backend sent.
        input.setText(backend.outbox.getValue("anna@mail.example").takeLast(6))
        code.findViewById<View>(R.id.btnPositive).performClick()
        next(code, OptInActivity::class.java)
        // u1 is this address's user in the backend's data.
        assertEquals("u1", UserSession.instance.userId)
        // a refused code is no expired session: nothing was refreshed
        assertTrue(backend.log.drop(requests).none { it.contains("token/refresh") })
    }

    @Test fun optInLeadsToTheTabsWhereTheNotificationPromptStaysUntilAnswered() {
        signIn("ben@mail.example")
        val optIn = Robolectric.buildActivity(OptInActivity::class.java).setup().get()
        optIn.binding!!.btnPositive.performClick()
        // Tapping the positive button records the consent right away.
        assertTrue(UserSettings.consentSettings().hasBrazeConsent)
        val main = next(optIn, MainActivity::class.java)
        val prompt = main.supportFragmentManager.findFragmentById(R.id.promptContainer) as NotificationPromptFragment
        assertTrue(prompt.isVisible)
        prompt.binding!!.input.setText("70809010")
        prompt.binding!!.btnPositive.performClick()
        // Answering the prompt removes it from the container; until then it stays.
        settle { main.supportFragmentManager.findFragmentById(R.id.promptContainer) == null }
        assertNull(main.supportFragmentManager.findFragmentById(R.id.promptContainer))
        val ben = backend.find("users", "userId", "u2")
        // The entered number is stored on the backend user.
        assertEquals("70809010", ben.get("phoneNumber").asString)
        // Cleared again, because the same backend data serves the later tests.
        ben.add("phoneNumber", JsonNull.INSTANCE)
    }
}
