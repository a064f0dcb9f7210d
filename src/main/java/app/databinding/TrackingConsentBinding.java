/*
 * Abstract data binding for the tracking-consent screen. It exposes the accept and selection
 * buttons, the close icon, the necessary and marketing switches with their read-more texts, and
 * the optional-cookies section. It also holds the TrackingConsentViewModel that the concrete
 * binding reads when it rebinds. setViewModel is the entry point that stores the model and
 * schedules that rebind.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.ViewDataBinding;

import com.app.tgtg.activities.tabmorestuff.accountdetails.profile.privacy.trackingconsent.TrackingConsentViewModel;

/**
 * Binding for the tracking-consent layout. The 1 passed to the superclass is the number of
 * observed local fields, which matches the single field handled in the Impl's onFieldChange().
 */
public abstract class TrackingConsentBinding extends ViewDataBinding {
   public static final int FLAGS_DEFAULT;
   public final Button acceptAllButton;
   public final Button allowSelectionButton;
   public final AppCompatImageView closeButton;
   public final SwitchCompat marketingSwitch;
   public final TextView marketingReadMore;
   public final SwitchCompat necessarySwitch;
   public final TextView necessaryReadMore;
   public final LinearLayout optionalCookiesLayout;
   /**
    * Non-final and null until setViewModel runs; the Impl then treats consent as not accepted and
    * both switches as off.
    */
   public TrackingConsentViewModel viewModel;

   static {
      FLAGS_DEFAULT = 0;
   }

   public TrackingConsentBinding(Object bindingComponent, View root, Button acceptAllButton, Button allowSelectionButton, AppCompatImageView closeButton, LinearLayout optionalCookiesLayout, SwitchCompat necessarySwitch, SwitchCompat marketingSwitch, TextView marketingReadMore, TextView necessaryReadMore) {
      super(bindingComponent, root, 1);
      this.acceptAllButton = acceptAllButton;
      this.allowSelectionButton = allowSelectionButton;
      this.closeButton = closeButton;
      this.optionalCookiesLayout = optionalCookiesLayout;
      this.necessarySwitch = necessarySwitch;
      this.marketingSwitch = marketingSwitch;
      this.marketingReadMore = marketingReadMore;
      this.necessaryReadMore = necessaryReadMore;
   }

   /**
    * Implemented by TrackingConsentBindingImpl, which stores the model, marks it dirty and
    * requests a rebind.
    */
   public abstract void setViewModel(TrackingConsentViewModel viewModel);
}
