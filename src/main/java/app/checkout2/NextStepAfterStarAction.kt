package app.checkout2

/**
 * Callback that advances the rating sheet to its next step.
 */
class NextStepAfterStarAction(private val owner: RatingBottomSheet) : () -> Unit {
    override fun invoke() {
        owner.showNextStep()
    }
}
