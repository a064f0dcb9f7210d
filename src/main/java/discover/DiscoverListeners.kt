package discover

import android.view.View
import android.view.ViewTreeObserver
import androidx.lifecycle.Observer
import animation.CompositionSetter
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.LottieCompositionFactory
import com.airbnb.lottie.LottieListener
import androidx.recyclerview.widget.RecyclerView
import com.app.tgtg.model.remote.item.StoreInformation
import com.google.android.gms.common.util.BiConsumer
import databinding.DiscoverViewBinding
import items.StoreItem
import navigation.ItemDetailLauncher
import navigation.NavigateEvent

/** Moves the list's top edge to [offset] px, below the visible banners. */
fun DiscoverFragment.setListOffset(offset: Int) {
    startOffset = offset
    val list = binding?.bucketListRecyclerView ?: return
    list.setPadding(list.paddingLeft, offset, list.paddingRight, list.paddingBottom)
}

/** Once a banner is laid out, the list starts below it. */
open class BannerLayoutListener(private val banner: View, private val fragment: DiscoverFragment) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        banner.viewTreeObserver.removeOnGlobalLayoutListener(this)
        fragment.setListOffset(fragment.startOffset + banner.height)
    }
}

class PanicBannerLayoutListener(banner: View, fragment: DiscoverFragment, panic: DiscoverViewBinding.PanicMessageView) :
    BannerLayoutListener(banner, fragment)

class VerifyEmailLayoutListener(banner: View, fragment: DiscoverFragment, verifyEmail: DiscoverViewBinding.VerifyEmailView) :
    BannerLayoutListener(banner, fragment)

/** Taps on the panic message stay on the banner, off the list below it. */
object PanicBannerClickListener : View.OnClickListener {
    override fun onClick(v: View) = Unit
}

/** Closes the panic banner; the list moves up into its place. */
class PanicCloseListener(private val panic: DiscoverViewBinding.PanicMessageView, private val fragment: DiscoverFragment) : (View) -> Unit {
    override fun invoke(v: View) {
        panic.panicBanner.visibility = View.GONE
        fragment.setListOffset(fragment.startOffset - panic.panicBanner.height)
    }
}

/** The verify-email banner: its icon's animation plays once it has loaded, and a tap checks the e-mail anew. */
class VerifyEmailBannerListener(private val fragment: DiscoverFragment) : (View) -> Unit {
    @JvmField val binding: DiscoverViewBinding.VerifyEmailView = fragment.binding!!.verifyEmailView

    init {
        @Suppress("UNCHECKED_CAST")
        val setter = CompositionSetter(this, 2) as LottieListener<LottieComposition>
        LottieCompositionFactory.fromAsset(fragment.requireContext(), "logo_animation.json").addListener(setter)
    }

    override fun invoke(v: View) {
        fragment.viewModel.checkEmailVerified()
    }

    companion object
}

/** When the list comes to rest, a pending preferences tooltip is shown. */
class DiscoverScrollListener(private val fragment: DiscoverFragment) : RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        if (newState == RecyclerView.SCROLL_STATE_IDLE) fragment.showPreferencesTooltip()
    }
}

/** Rows coming into view may be the one a pending tooltip points at. */
class DiscoverChildAttachListener(private val fragment: DiscoverFragment) : RecyclerView.OnChildAttachStateChangeListener {
    override fun onChildViewAttachedToWindow(view: View) = fragment.showPreferencesTooltip()

    override fun onChildViewDetachedFromWindow(view: View) = Unit
}

/** A store tile of the supermarket bucket opens the store. */
class StoreConsumer(private val fragment: DiscoverFragment) : BiConsumer<StoreInformation, StoreItem> {
    override fun accept(store: StoreInformation, tile: StoreItem) = ItemDetailLauncher.launch(fragment.requireActivity(), store.storeId)
}

/** Opens the screen the view model asks for. */
class TermsLoadingCallback(private val fragment: DiscoverFragment) : Observer<NavigateEvent> {
    override fun onChanged(event: NavigateEvent) = fragment.startActivity(event.createIntent(fragment.requireContext()))
}
