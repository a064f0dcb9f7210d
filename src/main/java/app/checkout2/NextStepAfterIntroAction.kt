/*
 * A callback that asks the given rating sheet to show its next step.
 */
package app.checkout2

class NextStepAfterIntroAction(private val host: RatingBottomSheet) : () -> Unit {
    override fun invoke() {
        host.showNextStep()
    }
}
