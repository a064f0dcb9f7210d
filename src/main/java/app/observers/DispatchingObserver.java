/*
 * One LiveData observer class serves many screens: the kind chosen at construction selects which
 * screen the target is and how each emitted value is applied to it. Handlers cover a QR code
 * timer, applying a filter, navigation events for several activities, item loading results, and
 * map markers for a location picker. Others handle a loading spinner and popup, a text input, and
 * filling a profile screen from user data. The target must be of the type its kind expects, or
 * onChanged throws ClassCastException on the first emission. Kinds above 9 and negative kinds fall
 * through to the profile handler.
 */
package app.observers;

import android.content.SharedPreferences;
import android.telephony.PhoneNumberUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.adyen.checkout.qrcode.QRCodeView;
import com.adyen.checkout.qrcode.TimerData;
import com.app.tgtg.R;
import com.app.tgtg.activities.filter.FilterActivity;
import com.app.tgtg.activities.howdoesitwork.HowDoesItWorkActivity;
import com.app.tgtg.activities.itemview.ItemViewActivity;
import com.app.tgtg.activities.locationpicker.LocationPickerViewModel;
import com.app.tgtg.activities.login.email.EmailAccessActivity;
import com.app.tgtg.activities.login.optin.OptInActivity;
import com.app.tgtg.activities.tabmorestuff.accountdetails.profile.ProfileActivity;
import com.app.tgtg.activities.tabmorestuff.accountdetails.profile.ProfileViewModel;
import com.app.tgtg.customview.MenuItemView;
import com.app.tgtg.model.remote.UserData;
import com.app.tgtg.model.remote.item.LatLngInfo;

import app.databinding.EmailAccessBinding;
import app.databinding.FragmentDiscoverBinding;
import app.databinding.ProfileBinding;
import app.databinding.TextInputBinding;

import discover.DiscoverFragment;

import geo.LatLngBounds;

import navigation.ItemDetailLauncher;

import app.checkout2.LoadingPopup;

import locationpicker.LocationPickerFragment;
import locationpicker.LocationPickerView;

import app.manufacturers.list.FragmentManufacturer;

import filter.FilterState;

import navigation.NavigateEvent;
import navigation.NavigationEvent;

import prompt.NotificationPromptFragment;

import kotlin.jvm.internal.Intrinsics;

import app.order.db.UserSession;

import settings.Preferences;

import kotlin.text.StringsKt;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

public final class DispatchingObserver implements Observer {
   /**
    * Fixed for the observer's life; 0 to 9 pick the matching case and any other value picks the
    * profile handler.
    */
   public final int kind;
   /**
    * The screen the handler acts on, cast to a type that depends on kind.
    */
   public final Object target;

   public DispatchingObserver(Object target, int kind) {
      this.kind = kind;
      this.target = target;
   }

   @Override
   public final void onChanged(Object value) {
      switch(this.kind) {
      case 0:
         // Target and value are passed on unchanged, with the value cast to TimerData.
         QRCodeView.b((QRCodeView)this.target, (TimerData)value);
         return;
      case 1:
         FilterActivity filterActivity = (FilterActivity)this.target;
         FilterState filterState = (FilterState)value;
         Intrinsics.checkNotNullParameter(filterActivity, "this$0");
         // A null filter throws here before it reaches applyFilter.
         Intrinsics.checkNotNullExpressionValue(filterState, "filter");
         filterActivity.applyFilter(filterState);
         return;
      case 2:
         HowDoesItWorkActivity howActivity = (HowDoesItWorkActivity)this.target;
         NavigationEvent howEvent = (NavigationEvent)value;
         Intrinsics.checkNotNullParameter(howActivity, "this$0");
         if (howEvent instanceof NavigateEvent) {
            // The activity finishes before the next one starts, so it does not stay in the back
            // stack; the right-to-left slide then plays.
            howActivity.finish();
            howActivity.startActivity(((NavigateEvent)howEvent).createIntent(howActivity));
            howActivity.overridePendingTransition(R.anim.slide_in_from_right_to_left, R.anim.slide_out_from_right_to_left);
         }
         return;
      case 3:
         ItemViewActivity itemActivity = (ItemViewActivity)this.target;
         Boolean loaded = (Boolean)value;
         Intrinsics.checkNotNullParameter(itemActivity, "this$0");
         // A null result is ignored. False shows an error toast but still leaves the screen; true
         // leaves it silently.
         if (loaded != null) {
            if (!loaded) {
               Toast.makeText(itemActivity, itemActivity.getString(R.string.item_view_error_on_load_store), Toast.LENGTH_SHORT).show();
            }

            if (!itemActivity.isFinishing()) {
               // When this activity is the root of its task, ItemDetailLauncher.launch runs
               // instead of finish(), which would close the task.
               if (itemActivity.isTaskRoot()) {
                  ItemDetailLauncher.launch(itemActivity);
               } else {
                  itemActivity.finish();
               }
            }
         }
         return;
      case 4:
         LocationPickerFragment pickerFragment = (LocationPickerFragment)this.target;
         List locations = (List)value;
         Intrinsics.checkNotNullParameter(pickerFragment, "this$0");
         if (locations != null) {
            // The list is stored whatever the map state; markers are drawn only when the view
            // reports ready.
            pickerFragment.locations = locations;
            LocationPickerView pickerView = pickerFragment.view;
            if (pickerView == null) {
               // throwUninitializedPropertyAccessException always throws, so the throw null after
               // it is never reached.
               Intrinsics.throwUninitializedPropertyAccessException("view");
               throw null;
            }

            if (pickerView.ready) {
               LocationPickerViewModel pickerViewModel = pickerFragment.getViewModel();
               Iterable allLocations = pickerFragment.locations;
               pickerView = pickerFragment.view;
               if (pickerView == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("view");
                  throw null;
               }

               // The bounds are read from the view at the moment of the emission, so the markers
               // match the map area visible then.
               LatLngBounds bounds = pickerView.getBounds();
               Objects.requireNonNull(pickerViewModel);
               Intrinsics.checkNotNullParameter(bounds, "bounds");
               ArrayList<LatLngInfo> visibleLocations = new ArrayList<>();
               // A null stored list yields an empty marker list.
               if (allLocations != null) {
                  for (LatLngInfo info : (Iterable<LatLngInfo>)allLocations) {
                     Intrinsics.checkNotNullParameter(info, "latLng");
                     boolean inside;
                     // Each test runs only if the previous one passed: latitude at most the
                     // north-east corner's, at least the south-west's, then the same for
                     // longitude. Example: bounds from (50, 12) to (52, 14) keep (51, 13) and (52,
                     // 14) but drop (53, 13) at the first test.
                     if (bounds.northEast.getLatitude() >= info.getLatitude()) {
                        inside = true;
                     } else {
                        inside = false;
                     }

                     boolean accepted = inside;
                     if (inside) {
                        if (bounds.southWest.getLatitude() <= info.getLatitude()) {
                           inside = true;
                        } else {
                           inside = false;
                        }

                        accepted = inside;
                        if (inside) {
                           if (bounds.northEast.getLongitude() >= info.getLongitude()) {
                              inside = true;
                           } else {
                              inside = false;
                           }

                           accepted = inside;
                           if (inside) {
                              if (bounds.southWest.getLongitude() <= info.getLongitude()) {
                                 inside = true;
                              } else {
                                 inside = false;
                              }

                              accepted = inside;
                           }
                        }
                     }

                     if (accepted) {
                        visibleLocations.add(info);
                     }
                  }
               }

               pickerView = pickerFragment.view;
               if (pickerView == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("view");
                  throw null;
               }

               // The map receives only the filtered list, even when it is empty.
               pickerView.setMarkerOnMap(visibleLocations);
            }
         }

         return;
      case 5:
         EmailAccessActivity emailActivity = (EmailAccessActivity)this.target;
         NavigationEvent emailEvent = (NavigationEvent)value;
         Intrinsics.checkNotNullParameter(emailActivity, "this$0");
         EmailAccessBinding emailBinding = emailActivity.binding;
         Intrinsics.checkNotNull(emailBinding);
         // The progress bar is hidden on every event, not only on navigation.
         emailBinding.progressBar.setVisibility(View.GONE);
         if (emailEvent instanceof NavigateEvent) {
            NavigateEvent navigateEvent = (NavigateEvent)emailEvent;
            emailActivity.startActivity(navigateEvent.createIntent(emailActivity));
            // reverse swaps the slide direction to left-to-right.
            if (navigateEvent.reverse) {
               emailActivity.overridePendingTransition(R.anim.slide_in_from_left_to_right, R.anim.slide_out_from_left_to_right);
            } else {
               emailActivity.overridePendingTransition(R.anim.slide_in_from_right_to_left, R.anim.slide_out_from_right_to_left);
            }

            // clearTask then finishes this activity and those below it in the task with the same
            // affinity, after the next one has been started.
            if (navigateEvent.clearTask) {
               emailActivity.finishAffinity();
            }
         }

         return;
      case 6:
         OptInActivity optInActivity = (OptInActivity)this.target;
         NavigationEvent optInEvent = (NavigationEvent)value;
         Intrinsics.checkNotNullParameter(optInActivity, "this$0");
         if (optInEvent instanceof NavigateEvent) {
            // Outside re-opt-in, the screen is replaced by the next one. In re-opt-in, if push was
            // shown and not skipped, the user's seen flag is saved and the next screen opens over
            // this one; otherwise the screen just closes with a slide-down.
            if (!optInActivity.reOptIn) {
               optInActivity.finish();
               optInActivity.startActivity(((NavigateEvent)optInEvent).createIntent(optInActivity));
               optInActivity.overridePendingTransition(R.anim.slide_in_from_right_to_left, R.anim.slide_out_from_right_to_left);
            } else {
               if (optInActivity.reOptIn && !optInActivity.skipped && optInActivity.showPush) {
                  String userId = UserSession.instance.getUser().getUserId();
                  SharedPreferences preferences = Preferences.usersettings;
                  if (preferences == null) {
                     Intrinsics.throwUninitializedPropertyAccessException("usersettings");
                     throw null;
                  }

                  // The key is the user id followed by _reOptInPushSeen, so the flag is kept per
                  // user; apply() writes it asynchronously.
                  preferences.edit().putBoolean(Intrinsics.stringPlus(userId, "_reOptInPushSeen"), true).apply();
                  optInActivity.startActivity(((NavigateEvent)optInEvent).createIntent(optInActivity));
                  optInActivity.overridePendingTransition(R.anim.slide_in_from_right_to_left, R.anim.slide_out_from_right_to_left);
               } else {
                  optInActivity.finish();
                  optInActivity.overridePendingTransition(R.anim.stay, R.anim.slide_out_from_top_to_bottom);
               }

               return;
            }
         }

         return;
      case 7:
         DiscoverFragment discoverFragment = (DiscoverFragment)this.target;
         Boolean loading = (Boolean)value;
         Intrinsics.checkNotNullParameter(discoverFragment, "this$0");
         // A null value is ignored. True shows the spinner; false hides it and
         // hands the saved scrollState to the list's layout manager, if one is set.
         if (loading != null) {
            if (loading) {
               FragmentDiscoverBinding discoverBinding = discoverFragment.binding;
               Intrinsics.checkNotNull(discoverBinding);
               discoverBinding.spinner.setVisibility(View.VISIBLE);
            } else {
               FragmentDiscoverBinding discoverBinding = discoverFragment.binding;
               Intrinsics.checkNotNull(discoverBinding);
               discoverBinding.spinner.setVisibility(View.GONE);
               FragmentDiscoverBinding listBinding = discoverFragment.binding;
               Intrinsics.checkNotNull(listBinding);
               RecyclerView.LayoutManager layoutManager = listBinding.recyclerView.getLayoutManager();
               if (layoutManager != null) {
                  layoutManager.onRestoreInstanceState(discoverFragment.scrollState);
               }
            }
         }

         return;
      case 8:
         NotificationPromptFragment promptFragment = (NotificationPromptFragment)this.target;
         String text = (String)value;
         Intrinsics.checkNotNullParameter(promptFragment, "this$0");
         TextInputBinding inputBinding = promptFragment.binding;
         Intrinsics.checkNotNull(inputBinding);
         // Every emitted string, null included, is passed straight to setText.
         inputBinding.input.setText(text);
         return;
      case 9:
         FragmentManufacturer manufacturerFragment = (FragmentManufacturer)this.target;
         Boolean show = (Boolean)value;
         Intrinsics.checkNotNullParameter(manufacturerFragment, "this$0");
         // A null value throws here.
         Intrinsics.checkNotNullExpressionValue(show, "show");
         // The popup is shown over the fragment's view only while loading, visible and with no
         // items yet; any other combination hides it, so it goes away once items exist.
         if (show && manufacturerFragment.isVisible() && manufacturerFragment.getViewModel().itemCount == 0) {
            LoadingPopup popup = (LoadingPopup)manufacturerFragment.loadingPopup.getValue();
            View anchor = manufacturerFragment.getView();
            popup.showOverAnchor(anchor);
         } else {
            ((LoadingPopup)manufacturerFragment.loadingPopup.getValue()).hideLoading();
         }

         return;
      default:
         ProfileActivity profileActivity = (ProfileActivity)this.target;
         UserData userData = (UserData)value;
         Intrinsics.checkNotNullParameter(profileActivity, "this$0");
         // A null user leaves the profile views untouched. Otherwise the rows are filled from the
         // view model's current user value, not from the emitted object.
         if (userData != null) {
            ProfileBinding binding = profileActivity.binding;
            if (binding == null) {
               Intrinsics.throwUninitializedPropertyAccessException("binding");
               throw null;
            }

            TextView versionText = binding.versionText;
            Objects.requireNonNull(profileActivity.getViewModel());
            // The version row always gets this fixed string.
            versionText.setText("22.9.3 (908)");
            MenuItemView nameItem = binding.nameItem;
            UserData nameUser = (UserData)profileActivity.getViewModel().getUserLiveData().getValue();
            String name;
            if (nameUser == null) {
               name = null;
            } else {
               name = nameUser.getName();
            }

            String nameSubtitle;
            // A missing or blank name shows the optional-name text lower-cased in the default
            // locale and wrapped in brackets; for example, Optional becomes (optional).
            if (name == null || StringsKt.isBlank(name)) {
               String optional = profileActivity.getResources().getString(R.string.profile_edit_name_optional);
               Intrinsics.checkNotNullExpressionValue(optional, "resources.getString(\n   …ptional\n                )");
               Locale locale = Locale.getDefault();
               Intrinsics.checkNotNullExpressionValue(locale, "getDefault()");
               String lowerOptional = optional.toLowerCase(locale);
               Intrinsics.checkNotNullExpressionValue(lowerOptional, "this as java.lang.String).toLowerCase(locale)");
               nameSubtitle = Intrinsics.stringPlus(Intrinsics.stringPlus("(", lowerOptional), ")");
            } else {
               UserData currentUser = (UserData)profileActivity.getViewModel().getUserLiveData().getValue();
               nameSubtitle = currentUser == null ? null : currentUser.getName();
            }

            nameItem.setSubTitle(nameSubtitle);
            MenuItemView emailItem = binding.emailItem;
            UserData emailUser = (UserData)profileActivity.getViewModel().getUserLiveData().getValue();
            emailItem.setSubTitle(emailUser == null ? null : emailUser.getEmail());
            MenuItemView phoneItem = binding.phoneItem;
            ProfileViewModel viewModel = profileActivity.getViewModel();
            UserData phoneUser = (UserData)viewModel.getUserLiveData().getValue();
            String phoneText;
            // The phone row stays empty when no number is stored. The country code comes from the
            // user or, failing that, from the repository's suggestion.
            if ((phoneUser == null ? null : phoneUser.getPhoneNumber()) != null) {
               UserData codeUser = (UserData)viewModel.getUserLiveData().getValue();
               String countryCode;
               if ((codeUser == null ? null : codeUser.getPhoneCountryCode()) != null) {
                  UserData currentUser = (UserData)viewModel.getUserLiveData().getValue();
                  if (currentUser == null) {
                     countryCode = null;
                  } else {
                     countryCode = currentUser.getPhoneCountryCode();
                  }
               } else {
                  countryCode = viewModel.repository.getUserSettings().getPhoneCountryCodeSuggestion();
               }

               UserData numberUser = (UserData)viewModel.getUserLiveData().getValue();
               String phoneNumber;
               if (numberUser == null) {
                  phoneNumber = null;
               } else {
                  phoneNumber = numberUser.getPhoneNumber();
               }

               Intrinsics.checkNotNull(phoneNumber);
               // Plus signs are removed from both parts and a single one is put in front. Example:
               // code +33 and number 612345678 give +33612345678; a null code gives +612345678.
               String strippedNumber = StringsKt.replace(phoneNumber, "+", "", false);
               String fullNumber = "+" + (
                     countryCode == null ? "" : StringsKt.replace(countryCode, "+", "", false)) + strippedNumber;
               UserData countryUser = (UserData)viewModel.getUserLiveData().getValue();
               // PhoneNumberUtils.formatNumber takes the user's country code as the default
               // country ISO and can return null when the number cannot be formatted.
               phoneText = PhoneNumberUtils.formatNumber(fullNumber, countryUser != null ? countryUser.getCountryCode() : null);
            } else {
               phoneText = "";
            }

            phoneItem.setSubTitle(phoneText);
            MenuItemView countryItem = binding.countryItem;
            ProfileViewModel countryViewModel = profileActivity.getViewModel();
            Objects.requireNonNull(countryViewModel);

            String displayCountry;
            try {
               // The ISO code becomes a country name in the default locale; any exception while
               // getting the user or building the name falls back to the country_unknown string.
               displayCountry = (new Locale("", countryViewModel.repository.getUser().getCountryIso())).getDisplayCountry();
            } catch (Exception e) {
               displayCountry = profileActivity.getString(R.string.country_unknown);
            }

            countryItem.setSubTitle(displayCountry);
         }

         return;
      }
   }
}
