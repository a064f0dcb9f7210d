package banner

import android.view.View
import databinding.DiscoverViewBinding

/** Kind 1: the verify-email banner, slid out, is hidden and put back in place for a later showing. */
class BannerHiddenAction(private val verifyEmail: DiscoverViewBinding.VerifyEmailView, private val kind: Int) : () -> Unit {
    override fun invoke() {
        verifyEmail.verifyEmailBanner.visibility = View.GONE
        verifyEmail.verifyEmailBanner.alpha = 1f
        verifyEmail.verifyEmailBanner.translationY = 0f
    }
}
