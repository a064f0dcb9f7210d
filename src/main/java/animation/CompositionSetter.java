/*
 * Applies a freshly loaded Lottie composition to one of four animation views, picking the view by
 * the caseId fixed at construction. Lottie calls onResult with the parsed result, which is cast to
 * LottieComposition and handed to the branch for that caseId. The receiver is the object that owns
 * the target view, and its runtime type must match the chosen branch. Each branch sets the
 * composition first and then sets its own repeat, progress and playback values.
 */
package animation;

import com.app.tgtg.R;
import com.app.tgtg.activities.login.optin.OptInActivity;
import com.app.tgtg.activities.postpurchase.success.purchase.PurchaseSuccessActivity;
import com.app.tgtg.customview.TGTGLoadingView;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.LottieListener;

import app.databinding.OptInBinding;
import app.databinding.PurchaseSuccessBinding;

import discover.VerifyEmailBannerListener;

import kotlin.jvm.internal.Intrinsics;

public final class CompositionSetter implements LottieListener {
    /**
     * Selects the branch in onResult: 0 is the opt-in screen, 1 the purchase success screen, 2 the
     * email banner, and any other value the loading view.
     */
    public final int caseId;
    /**
     * Owner of the target view; if its type does not match caseId, the cast in onResult throws
     * ClassCastException.
     */
    public final Object receiver;

    public CompositionSetter(Object receiver, int caseId) {
        this.caseId = caseId;
        this.receiver = receiver;
    }

    @Override
    public final void onResult(Object result) {
        // The result arrives as Object, so this cast only works when the listener is registered
        // for composition results.
        LottieComposition composition = (LottieComposition) result;
        switch (caseId) {
            case 0:
                OptInActivity optInActivity = (OptInActivity) this.receiver;
                // Throws if the receiver is null, before any view is touched.
                Intrinsics.checkNotNullParameter(optInActivity, "this$0");
                OptInBinding optInBinding = optInActivity.binding;
                // The binding is re-read and null-checked before each of the three calls, so the
                // order stays composition, then repeat count, then playAnimation().
                Intrinsics.checkNotNull(optInBinding);
                optInBinding.animationView.setComposition(composition);
                OptInBinding optInBinding2 = optInActivity.binding;
                Intrinsics.checkNotNull(optInBinding2);
                // A repeat count of 1 makes the animation run twice, the first play plus one
                // repeat.
                optInBinding2.animationView.setRepeatCount(1);
                OptInBinding optInBinding3 = optInActivity.binding;
                Intrinsics.checkNotNull(optInBinding3);
                optInBinding3.animationView.playAnimation();
                return;
            case 1:
                PurchaseSuccessActivity purchaseActivity = (PurchaseSuccessActivity) this.receiver;
                Intrinsics.checkNotNullParameter(purchaseActivity, "this$0");
                PurchaseSuccessBinding purchaseSuccessBinding = purchaseActivity.bindingManufacturer;
                if (purchaseSuccessBinding != null) {
                    purchaseSuccessBinding.animationView.setComposition(composition);
                    return;
                } else {
                    // A null bindingManufacturer means the lateinit property was read before it
                    // was assigned, so the Kotlin runtime throws here and the throw null after it
                    // is never reached.
                    Intrinsics.throwUninitializedPropertyAccessException("bindingManufacturer");
                    throw null;
                }
            case 2:
                VerifyEmailBannerListener bannerListener = (VerifyEmailBannerListener) this.receiver;
                Intrinsics.checkNotNullParameter(bannerListener, "this$0");
                bannerListener.binding.animationView.setComposition(composition);
                // The banner plays once with no repeats, and setting progress to 1.0f right after
                // playAnimation jumps it to its final frame.
                bannerListener.binding.animationView.setRepeatCount(0);
                bannerListener.binding.animationView.playAnimation();
                bannerListener.binding.animationView.setProgress(1.0f);
                return;
            default:
                TGTGLoadingView loadingView = (TGTGLoadingView) this.receiver;
                Intrinsics.checkNotNullParameter(loadingView, "this$0");
                // Throws if Lottie delivered null, so the view never receives a null composition.
                Intrinsics.checkNotNull(composition);
                loadingView.setComposition(composition);
                loadingView.setRepeatMode(LottieDrawable.RESTART);
                // Repeat mode RESTART, repeat count INFINITE and progress 0.5f match the
                // WaitForThirdPartyDialog branch in CompositionUpdater.
                loadingView.setRepeatCount(LottieDrawable.INFINITE);
                // The loading background drawable is applied on every composition load, not only
                // on the first.
                loadingView.setBackground(loadingView.getResources().getDrawable(R.drawable.loading_bg));
                loadingView.setProgress(0.5f);
                // resumeAnimation continues from the 0.5f progress set above instead of restarting
                // at frame zero, and then loops without end.
                loadingView.resumeAnimation();
                return;
        }
    }
}
