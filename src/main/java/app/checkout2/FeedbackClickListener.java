/*
 * Starts a feedback submission when the attached view is clicked, but only once the bottom sheet
 * holds a rating other than NONE; the work itself runs in SubmitFeedbackCoroutine on the main
 * dispatcher with the sheet, context, experiment and form binding.
 */
package app.checkout2;

import android.view.View;

import app.databinding.ActionFormBinding;

import com.app.tgtg.model.remote.feedback.FeedbackContext;
import com.app.tgtg.model.remote.feedback.FeedbackRating;

import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import kotlinx.coroutines.CoroutineScopeKt;

public final class FeedbackClickListener implements View.OnClickListener {
    public final FeedbackBottomSheet owner;
    public final FeedbackContext feedbackContext;
    public final String experiment;
    public final ActionFormBinding binding;


    public FeedbackClickListener(FeedbackBottomSheet owner, FeedbackContext feedbackContext, String experiment, ActionFormBinding binding) {
        this.owner = owner;
        this.feedbackContext = feedbackContext;
        this.experiment = experiment;
        this.binding = binding;
    }

    @Override
    public final void onClick(View view) {
        // Nothing is sent until a rating has been picked
        if (owner.getRating() != FeedbackRating.NONE) {
            // A fresh main-thread scope is made per click and not kept, so each qualifying click
            // starts its own coroutine and repeated clicks start repeated submissions.
            BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getMain()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SubmitFeedbackCoroutine(owner, feedbackContext, experiment, binding));
        }
    }
}
