/*
 * Concrete binding for the tracking-consent screen that keeps two groups of views in step with the
 * view model. The necessary and marketing switches follow the ConsentState in the model's consent
 * LiveData. The optional-cookies section is shown only while the model reports consent as not
 * accepted. State changes set bits in dirtyFlags and requestRebind schedules executeBindings,
 * which reads and clears the bits to decide which views to refresh.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.app.tgtg.R;
import com.app.tgtg.activities.tabmorestuff.accountdetails.profile.privacy.trackingconsent.TrackingConsentViewModel;

import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import extensions.ViewExtensions;
import models.ConsentState;

public final class TrackingConsentBindingImpl extends TrackingConsentBinding {
   public static final SparseIntArray viewIdMap = new SparseIntArray();
   /**
    * Bit 1 means the consent LiveData changed, bit 2 a new view model, bit 4 a full invalidation;
    * 0 means nothing is pending.
    */
   public long dirtyFlags = -1L;

   static {
      // Ids 4 to 23 are views the binding only needs located; slots 0 to 3 are the root card,
      // marketing switch, necessary switch and optional layout.
      viewIdMap.put(R.id.ivClose, 4);
      viewIdMap.put(R.id.scrollView, 5);
      viewIdMap.put(R.id.ivLogo, 6);
      viewIdMap.put(R.id.tvTrackingConsentDesc, 7);
      viewIdMap.put(R.id.view1, 8);
      viewIdMap.put(R.id.tvMandatoryCookies, 9);
      viewIdMap.put(R.id.tvTechnicallyNecessary, 10);
      viewIdMap.put(R.id.tvTechnicallyNecessaryDesc, 11);
      viewIdMap.put(R.id.tvTechnicallyNecessaryReadMore, 12);
      viewIdMap.put(R.id.view2, 13);
      viewIdMap.put(R.id.tvOptionalCookies, 14);
      viewIdMap.put(R.id.tvMarketing, 15);
      viewIdMap.put(R.id.tvMarketingDesc, 16);
      viewIdMap.put(R.id.tvMarketingReadMore, 17);
      viewIdMap.put(R.id.view4, 18);
      viewIdMap.put(R.id.trackingInfoIcon, 19);
      viewIdMap.put(R.id.bottomView, 20);
      viewIdMap.put(R.id.btnAcceptAll, 21);
      viewIdMap.put(R.id.btnAllowSelection, 22);
      viewIdMap.put(R.id.bottomNavShadow, 23);
   }

   public TrackingConsentBindingImpl(DataBindingComponent bindingComponent, View root) {
      // 24 slots: the four bound views at 0 to 3 and the twenty mapped ids.
      this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 24, null, viewIdMap));
   }

   private TrackingConsentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      super(bindingComponent, root, (Button)bindings[21], (Button)bindings[22], (AppCompatImageView)bindings[4], (LinearLayout)bindings[3], (SwitchCompat)bindings[2], (SwitchCompat)bindings[1], (TextView)bindings[17], (TextView)bindings[12]);
      this.optionalCookiesLayout.setTag(null);
      this.necessarySwitch.setTag(null);
      ((CardView)bindings[0]).setTag(null);
      this.marketingSwitch.setTag(null);
      root.setTag(R.id.dataBinding, this);
      synchronized(this) {
         // Setting bit 4 and requesting a rebind makes the first executeBindings refresh every
         // bound view.
         this.dirtyFlags = 4L;
      }

      this.requestRebind();
   }

   @Override
   public final void executeBindings() {
      long flags;
      synchronized(this) {
         // The flags are read and cleared under the lock, so a change arriving during the rebind
         // sets fresh bits and is picked up by the next pass.
         flags = this.dirtyFlags;
         this.dirtyFlags = 0L;
      }

      TrackingConsentViewModel model = this.viewModel;
      long consentFlags = flags & 7L;
      boolean necessary = false;
      boolean showOptional;
      boolean marketing;
      if (consentFlags != 0L) {
         // The accepted state is re-read only for a new model or a full invalidation, not for a
         // LiveData change. Example: with no model set, accepted is false, so the section is
         // shown.
         if ((flags & 6L) != 0L) {
            boolean accepted;
            if (model != null) {
               accepted = model.isAccepted();
            } else {
               accepted = false;
            }

            showOptional = !accepted;
         } else {
            showOptional = false;
         }

         ConsentState consentState = null;
         LiveData consentLiveData;
         if (model != null) {
            consentLiveData = model.consentLiveData;
         } else {
            consentLiveData = null;
         }

         // Registering the LiveData as local field 0 routes its later emissions to onFieldChange;
         // a null LiveData drops any earlier registration.
         this.updateLiveDataRegistration(0, consentLiveData);
         if (consentLiveData != null) {
            consentState = (ConsentState)consentLiveData.getValue();
         }

         if (consentState != null) {
            necessary = consentState.necessary;
            marketing = consentState.marketing;
         } else {
            marketing = false;
         }
      } else {
         showOptional = false;
         marketing = false;
      }

      // Example: flags 1, from a LiveData emission, skip this block but still update both switches
      // below.
      if ((flags & 6L) != 0L) {
         ViewExtensions.setVisible(this.optionalCookiesLayout, showOptional);
      }

      if (consentFlags != 0L) {
         CompoundButtonBindingAdapter.setChecked(this.necessarySwitch, necessary);
         CompoundButtonBindingAdapter.setChecked(this.marketingSwitch, marketing);
      }

   }

   @Override
   public final boolean hasPendingBindings() {
      synchronized(this) {
         if (this.dirtyFlags != 0L) {
            return true;
         }

         return false;
      }
   }

   @Override
   public final void invalidateAll() {
      synchronized(this) {
         this.dirtyFlags = 4L;
      }

      this.requestRebind();
   }

   @Override
   public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      boolean changed = false;
      // Only local field 0, the consent LiveData, is observed, and only field id 0 sets bit 1;
      // returning true asks ViewDataBinding to schedule a rebind.
      if (localFieldId != 0) {
         return false;
      }

      if (fieldId == 0) {
         synchronized(this) {
            this.dirtyFlags |= 1L;
            changed = true;
         }
      }

      return changed;
   }

   @Override
   public final void setViewModel(TrackingConsentViewModel model) {
      this.viewModel = model;
      synchronized(this) {
         // Bit 2 makes the next pass re-read both the accepted state and the consent LiveData of
         // the new model.
         this.dirtyFlags |= 2L;
      }

      this.notifyPropertyChanged(2);
      this.requestRebind();
   }

   /** Variable 2 is the view model (the property setViewModel notifies). */
   @Override
   public final boolean setVariable(int variableId, Object value) {
      if (variableId != 2) {
         return false;
      }

      this.setViewModel((TrackingConsentViewModel)value);
      return true;
   }
}
