/*
 * Runs when the checkout dialog is shown. It finds the sheet view inside the dialog, builds its
 * BottomSheetBehavior, stores it on the fragment, configures it and registers a
 * SheetStateCallback. If the dialog or the sheet view is missing, nothing is configured and
 * host.bottomSheet keeps its previous value.
 */
package app.checkout;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;

import com.app.tgtg.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

public final class BottomSheetShowListener implements DialogInterface.OnShowListener {
    public final EmbeddedCheckoutFragment fragment;

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        EmbeddedCheckoutFragment host = this.fragment;
        View sheet = null;
        Dialog dialog = host.getDialog();
        if (dialog != null) {
            sheet = dialog.findViewById(R.id.design_bottom_sheet);
        }

        if (sheet != null) {
            // Every later setting reads host.bottomSheet again and null-checks it, which throws a
            // NullPointerException if the field is null.
            host.bottomSheet = BottomSheetBehavior.from(sheet);
            BottomSheetBehavior behavior = host.bottomSheet;
            kotlin.jvm.internal.Intrinsics.checkNotNull(behavior);
            // With fitToContents off, the sheet uses the half-expanded ratio. A ratio of 0.0001 on
            // a 2000 px parent gives a half-expanded height of 0.2 px, so that state is almost
            // fully collapsed.
            behavior.setFitToContents(false);
            BottomSheetBehavior sheetBehavior = host.bottomSheet;
            kotlin.jvm.internal.Intrinsics.checkNotNull(sheetBehavior);
            sheetBehavior.setHalfExpandedRatio(0.0001F);
            sheetBehavior = host.bottomSheet;
            kotlin.jvm.internal.Intrinsics.checkNotNull(sheetBehavior);
            // The sheet is set to expanded before the state callback is attached.
            sheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            sheetBehavior = host.bottomSheet;
            kotlin.jvm.internal.Intrinsics.checkNotNull(sheetBehavior);
            sheetBehavior.addBottomSheetCallback(new SheetStateCallback(host));
        }
    }

    public BottomSheetShowListener(EmbeddedCheckoutFragment fragment) {
        this.fragment = fragment;
    }
}
