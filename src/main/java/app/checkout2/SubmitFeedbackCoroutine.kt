/*
 * Sends the user's feedback and, on success, records it locally and resets the sheet. submit waits
 * for any running token refresh and posts a request built from the sheet's rating and the form's
 * text. After a 401 it retries once, if a token refresh succeeds. It then switches to the main
 * thread to add the context and experiment key to a per-user preference list, hide the sheet, and
 * schedule a success toast and the rating view. Failures other than cancellation are shown as an
 * error through the sheet's context.
 */
package app.checkout2

import android.os.Handler
import android.os.Looper
import app.databinding.ActionFormBinding
import app.order.db.UserSession
import com.app.tgtg.model.remote.feedback.FeedbackContext
import com.app.tgtg.model.remote.feedback.request.UserFeedbackRequest
import extensions.isHttpError
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import network.ApiClient
import settings.Preferences
import utils.TokenRefresher
import util.showError

class SubmitFeedbackCoroutine(
    private val sheet: FeedbackBottomSheet,
    private val context: FeedbackContext,
    private val experiment: String,
    private val binding: ActionFormBinding
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = submit()

    internal suspend fun submit() {
        try {
            TokenRefresher.waitForRefresh()

            try {
                sendFeedback()
            } catch (e: Exception) {
                // Retry once when the request was unauthorized and the token could be refreshed
                when (e.isHttpError(401) && TokenRefresher.refresh()) {
                    true -> sendFeedback()
                    else -> throw e
                }
            }

            withContext(Dispatchers.Main) { MarkSentCoroutine(context, experiment, sheet).markSent() }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            sheet.context.showError(e)
        }
    }

    private class MarkSentCoroutine(
        private val context: FeedbackContext,
        private val experiment: String,
        private val sheet: FeedbackBottomSheet
    ) {
        fun markSent() {
            val userId = UserSession.instance.userId
            // Example: context NEW and experiment x give "NEW_x"; a stored "OLD_y" becomes
            // "OLD_y;NEW_x", and a null or empty store becomes just "NEW_x".
            var sentFeedback = "${context.name}_$experiment"

            // Sent feedback is stored per user as a ';' separated list
            val previousSent = Preferences.usersettings.getString("${userId}_sentFeedback", "")
            // contains is a substring test, so a stored entry that merely includes the key also
            // counts as already sent.
            if (!previousSent.isNullOrEmpty() && !previousSent.contains(sentFeedback)) {
                sentFeedback = "$previousSent;$sentFeedback"
            } else if (!previousSent.isNullOrEmpty()) {
                // Already in the list: the list is kept as it is.
                sentFeedback = previousSent
            }
            Preferences.usersettings.edit().putString("${userId}_sentFeedback", sentFeedback).apply()

            val resetViews = ResetViewsAction(sheet.binding)
            // The form views are reset after the sheet is hidden, so the next time it opens it
            // starts from the input state.
            sheet.hide()

            resetViews()
            // The toast follows after 100 ms and the rating view after 3 s, both posted to the
            // main looper.
            Handler(Looper.getMainLooper()).postDelayed(sheet::showSuccessToast, 100L)
            Handler(Looper.getMainLooper()).postDelayed(sheet::showRatingView, 3000L)
        }
    }

    private suspend fun sendFeedback() {
        // The API client is created on first use if no instance exists yet.
        if (ApiClient.instance == null) ApiClient.instance = ApiClient(true)
        val userFeedbackRequest = UserFeedbackRequest(
            userId = UserSession.instance.userId,
            userRating = sheet.rating.name,
            feedbackContext = context.name,
            feedbackExperiment = experiment,
            feedbackMessage = binding.inputField.text.toString()
        )
        ApiClient.instance!!.api.sendUserFeedback(userFeedbackRequest)
    }
}
