package app.checkout2

/**
 * Callback that switches the rating sheet to its content page.
 */
class ShowContentAction(private val owner: RatingBottomSheet) : () -> Unit {
    override fun invoke() {
        owner.showPage(owner.contentPage, "content")
    }
}
