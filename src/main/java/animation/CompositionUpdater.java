/*
 * Applies a loaded Lottie composition to one of four animation views, chosen by the caseId given
 * at construction. The receiver is the owner of that view and is cast to the type that the branch
 * expects. Three branches match CompositionSetter's target types. The differences are that the
 * purchase screen reads its binding field, the email banner is left on its first frame rather than
 * its last, and the default branch drives a WaitForThirdPartyDialog's loading binding instead of a
 * TGTGLoadingView.
 */
package animation;

import com.app.tgtg.activities.login.optin.OptInActivity;
import com.app.tgtg.activities.postpurchase.success.purchase.PurchaseSuccessActivity;

import app.checkout2.WaitForThirdPartyDialog;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.LottieListener;

import app.databinding.LoadingBinding;
import app.databinding.OptInBinding;
import app.databinding.PurchaseBinding;

import discover.VerifyEmailBannerListener;

import kotlin.jvm.internal.Intrinsics;

public final class CompositionUpdater implements LottieListener {
    /**
     * 0 selects the opt-in screen, 1 the purchase success screen, 2 the email banner, and any
     * other value the third-party wait dialog.
     */
    public final int caseId;
    /**
     * Its runtime type must match caseId, or the cast in onResult throws ClassCastException.
     */
    public final Object receiver;

    public CompositionUpdater(Object receiver, int caseId) {
        this.caseId = caseId;
        this.receiver = receiver;
    }

    @Override
    public final void onResult(Object result) {
        // The result arrives as Object, so this cast relies on the listener only receiving
        // composition results.
        LottieComposition composition = (LottieComposition) result;
        switch (caseId) {
            case 0:
                OptInActivity optInActivity = (OptInActivity) this.receiver;
                Intrinsics.checkNotNullParameter(optInActivity, "this$0");
                OptInBinding optInBinding = optInActivity.binding;
                // The opt-in binding is re-read and null-checked before each of its three calls.
                Intrinsics.checkNotNull(optInBinding);
                optInBinding.animationView.setComposition(composition);
                OptInBinding optInBinding2 = optInActivity.binding;
                Intrinsics.checkNotNull(optInBinding2);
                // A repeat count of 1 plays the opt-in animation twice in total.
                optInBinding2.animationView.setRepeatCount(1);
                OptInBinding optInBinding3 = optInActivity.binding;
                Intrinsics.checkNotNull(optInBinding3);
                optInBinding3.animationView.playAnimation();
                return;
            case 1:
                PurchaseSuccessActivity purchaseActivity = (PurchaseSuccessActivity) this.receiver;
                Intrinsics.checkNotNullParameter(purchaseActivity, "this$0");
                // This branch reads the binding property, whereas CompositionSetter's branch for
                // the same activity reads bindingManufacturer.
                PurchaseBinding purchaseBinding = purchaseActivity.binding;
                if (purchaseBinding != null) {
                    purchaseBinding.animationView.setComposition(composition);
                    return;
                } else {
                    // A null binding means the lateinit property was read before it was assigned,
                    // so the runtime throws and the throw null is never reached.
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            case 2:
                VerifyEmailBannerListener bannerListener = (VerifyEmailBannerListener) this.receiver;
                Intrinsics.checkNotNullParameter(bannerListener, "this$0");
                bannerListener.binding.animationView.setComposition(composition);
                bannerListener.binding.animationView.setRepeatCount(0);
                bannerListener.binding.animationView.playAnimation();
                // Setting progress to 0.0f right after playAnimation puts the banner back on its
                // first frame, the opposite of CompositionSetter's 1.0f.
                bannerListener.binding.animationView.setProgress(0.0f);
                return;
            default:
                WaitForThirdPartyDialog dialog = (WaitForThirdPartyDialog) this.receiver;
                Intrinsics.checkNotNullParameter(dialog, "this$0");
                // Unlike the other branches, this one rejects a null composition with a parameter
                // check that names it composition.
                Intrinsics.checkNotNullParameter(composition, "composition");
                // The dialog's binding is read again before each of the five view calls, and each
                // read fails with the same lateinit exception if the binding is unset.
                LoadingBinding loadingBinding = dialog.binding;
                if (loadingBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                loadingBinding.animationView.setComposition(composition);
                LoadingBinding loadingBinding2 = dialog.binding;
                if (loadingBinding2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // RESTART makes each loop start again from the first frame rather than playing in
                // reverse.
                loadingBinding2.animationView.setRepeatMode(LottieDrawable.RESTART);
                LoadingBinding loadingBinding3 = dialog.binding;
                if (loadingBinding3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // Repeat count INFINITE with repeat mode RESTART and progress 0.5f are the same values
                // CompositionSetter gives TGTGLoadingView.
                loadingBinding3.animationView.setRepeatCount(LottieDrawable.INFINITE);
                LoadingBinding loadingBinding4 = dialog.binding;
                if (loadingBinding4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // The progress must be set before resumeAnimation, because resuming plays on from
                // the current progress.
                loadingBinding4.animationView.setProgress(0.5f);
                LoadingBinding loadingBinding5 = dialog.binding;
                if (loadingBinding5 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // Playback continues from the middle of the animation and loops forever.
                loadingBinding5.animationView.resumeAnimation();
                return;
        }
    }
}
