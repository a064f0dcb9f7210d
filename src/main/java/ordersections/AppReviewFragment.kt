package ordersections

import android.os.Bundle
import androidx.fragment.app.Fragment
import listeners.TaggedListener
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManagerFactory
import com.google.android.play.core.tasks.OnCompleteListener

/**
 * Headless: asks Google Play for an in-app review of the app (TaggedListener hands back [reviewInfo]),
 * shows it once the screen is up, then leaves. The order screen's Google Play section adds it.
 */
class AppReviewFragment : Fragment() {
    var reviewInfo: ReviewInfo? = null
    private val reviewManager by lazy { ReviewManagerFactory.create(requireContext()) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        @Suppress("UNCHECKED_CAST")
        reviewManager.requestReviewFlow().addOnCompleteListener(TaggedListener(this, 0) as OnCompleteListener<ReviewInfo>)
    }

    override fun onResume() {
        super.onResume()
        reviewInfo?.let { reviewManager.launchReviewFlow(requireActivity(), it) }
        parentFragmentManager.beginTransaction().remove(this).commit()
    }
}
