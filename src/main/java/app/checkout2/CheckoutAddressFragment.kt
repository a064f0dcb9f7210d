/*
 * Shows a checkout address form for the item passed in the fragment arguments, fills it in from a
 * passed-in address, the cached address in Preferences or the session user, and checks the fields
 * when Continue is tapped. Everything is set up in onViewCreated, which relies on onCreateView
 * having already assigned binding. When the required fields are filled in, a UserAddress is built
 * and handed to the parent fragment through AddressDetailsListener. When they are not, the missing
 * fields are sent to analytics. The parent fragment is cast to that listener for back, error and
 * confirm events, so the parent must implement it.
 */
package app.checkout2

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.Editable
import android.util.Patterns
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import analytics.Analytics
import analytics.AnalyticsEvent
import app.databinding.CheckoutAddressBinding
import logging.AppLogger
import app.order.db.UserSession
import settings.Preferences
import extensions.setSafeClickListener
import com.app.tgtg.R
import com.app.tgtg.model.remote.item.response.Item
import com.app.tgtg.model.remote.user.requests.UserAddress
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import java.util.Locale

class CheckoutAddressFragment : Fragment() {
    /**
     * Callbacks to the parent fragment. Every call site casts parentFragment directly, so hosting
     * this fragment under a parent that does not implement this interface throws
     * ClassCastException on the first callback.
     */
    interface AddressDetailsListener {
        fun onBackClick()
        fun onAddressConfirmed(userAddress: UserAddress)
        fun onError()
    }

    /**
     * Assigned in onCreateView. Reading it before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: CheckoutAddressBinding
    /**
     * Evaluated once when the fragment instance is created, so later changes to the session user
     * are not seen by this fragment.
     */
    val userData = UserSession.instance.getUser()
    var isEditing: Boolean = false
    /**
     * Stays null until onViewCreated reads it from the arguments under the key "item".
     */
    var item: Item? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        val binding = CheckoutAddressBinding.inflate(inflater, container, false)
        this.binding = binding
        return binding.root
    }

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        @Suppress("DEPRECATION")
        item = requireArguments().getParcelable("item")

        // Without an item the parent is told about the error and setup stops here, so no click
        // listeners or analytics are registered.
        if (item == null) {
            (parentFragment as AddressDetailsListener).onError()
            return
        }

        // The non-null local copy shadows the property so the click lambdas below can use it
        // without further null checks.
        val item = item!!
        val country = item.store.storeLocation.address.pickupCountry.isoCode!!
        // With an empty language, displayCountry gives the country name in the default locale,
        // e.g. "FR" shows as "France" on an English device.
        val countryName = Locale("", country).displayCountry

        binding.addressTwoLabelOptionalLabel.text = String.format(
            getString(R.string.mnu_checkout_address_optional_label_format),
            getString(R.string.mnu_checkout_address_optional_label)
        )

        binding.optionalLabel.text = String.format(
            getString(R.string.mnu_checkout_address_optional_label_format),
            getString(R.string.mnu_checkout_address_optional_label)
        )

        // Resizing prefix
        binding.tilCountryCode.prefixTextView.layoutParams.apply {
            // The prefix view is stretched to the field's full height, and the params are
            // reassigned so the change is applied; centring then aligns the prefix with the input
            // text.
            height = LinearLayout.LayoutParams.MATCH_PARENT
            binding.tilCountryCode.prefixTextView.layoutParams = this
        }
        binding.tilCountryCode.prefixTextView.gravity = Gravity.CENTER

        var hasPrefillAddress = false
        if (arguments != null && arguments?.containsKey("userAddress") == true) {
            @Suppress("DEPRECATION")
            val argsAddress: UserAddress? =
                requireArguments().getParcelable("userAddress")
            val localAddress = Preferences.addresses.current()
            AppLogger.log("Args | Address -> $argsAddress | Cache -> $localAddress")
            // Name and phone fall back to the cache when the argument value is null or empty. The
            // fields set below use ?:, so they fall back only on null, and an empty string from
            // the arguments wins over the cache.
            val phone =
                if (argsAddress?.phone.isNullOrEmpty()) localAddress.phone else argsAddress?.phone
            val name =
                if (argsAddress?.name.isNullOrEmpty()) localAddress.name else argsAddress?.name

            binding.etName.setText(name)
            binding.etPhone.setText(phone)
            // Each later non-empty source overwrites the country code: settings suggestion, then
            // user profile, then cache, then argument. For example, with profile "+45" and cache
            // "+46", the field shows "+46" unless the argument supplies its own code.
            binding.etCountryCode.also {
                it.hint = UserSession.instance.appSettings.phoneCountryCodeSuggestion
                it.setText(UserSession.instance.appSettings.phoneCountryCodeSuggestion)
            }
            if (!userData.phoneCountryCode.isNullOrEmpty()) {
                binding.etCountryCode.setText(userData.phoneCountryCode)
            }
            if (!localAddress.phoneCountryCode.isNullOrEmpty()) {
                binding.etCountryCode.setText(localAddress.phoneCountryCode)
            }
            if (!argsAddress?.phoneCountryCode.isNullOrEmpty()) {
                binding.etCountryCode.setText(argsAddress?.phoneCountryCode)
            }

            binding.etEmail.setText(argsAddress?.email ?: localAddress.email)
            binding.etAddressOne.setText(argsAddress?.address1 ?: localAddress.address1)
            binding.etAddressTwo.setText(argsAddress?.address2 ?: localAddress.address2)
            binding.etPostalCode.setText(argsAddress?.postalCode ?: localAddress.postalCode)
            binding.etCity.setText(argsAddress?.city ?: localAddress.city)
            // In this branch the form only counts as prefilled when the argument carries address1,
            // even if the cache supplied one.
            hasPrefillAddress = argsAddress?.address1 != null
        } else {
            // Without an address argument, the cache comes first and the session user fills in
            // name, phone and email where the cache value is null.
            val localAddress = Preferences.addresses.current()
            binding.etName.setText(localAddress.name ?: userData.name)
            binding.etPhone.setText(localAddress.phone ?: userData.phoneNumber)
            binding.etCountryCode.also {
                it.hint = UserSession.instance.appSettings.phoneCountryCodeSuggestion
                it.setText(UserSession.instance.appSettings.phoneCountryCodeSuggestion)
            }
            if (!userData.phoneCountryCode.isNullOrEmpty()) {
                binding.etCountryCode.setText(userData.phoneCountryCode)
            }
            if (!localAddress.phoneCountryCode.isNullOrEmpty()) {
                binding.etCountryCode.setText(localAddress.phoneCountryCode)
            }
            binding.etEmail.setText(localAddress.email ?: userData.email)
            binding.etAddressOne.setText(localAddress.address1)
            binding.etAddressTwo.setText(localAddress.address2)
            binding.etPostalCode.setText(localAddress.postalCode)
            binding.etCity.setText(localAddress.city)

            hasPrefillAddress = localAddress.address1 != null
        }

        binding.ibBack.setSafeClickListener {
            (parentFragment as AddressDetailsListener).onBackClick()
        }

        // Each validator runs into its own variable before the combined check, so every invalid
        // field shows its error at once instead of stopping at the first failure.
        binding.btnContinue.setSafeClickListener {
            val nameIsValid = validateField(
                binding.etName.text,
                binding.tilName,
                binding.etName
            )

            // An empty email and a malformed email get different messages. The pattern check is
            // only reached for non-empty text.
            val emailIsValid = if (binding.etEmail.text?.toString().isNullOrEmpty()) {
                binding.tilEmail.error = context?.getString(R.string.mnu_checkout_address_validation_content)
                binding.etEmail.setBackgroundResource(R.drawable.checkout_address_background_error)
                false
            } else if (!Patterns.EMAIL_ADDRESS.matcher(binding.etEmail.text.toString()).matches()) {
                binding.tilEmail.error = context?.getString(R.string.mnu_checkout_address_validation_email)
                binding.etEmail.setBackgroundResource(R.drawable.checkout_address_background_error)
                false
            } else {
                binding.tilEmail.error = null
                binding.etEmail.setBackgroundResource(R.drawable.checkout_address_background)
                true
            }

            val postalCodeIsValid = validateField(
                binding.etPostalCode.text,
                binding.tilPostalCode,
                binding.etPostalCode
            )

            val cityNameIsValid = validateField(
                binding.etCity.text,
                binding.tilCityName,
                binding.etCity
            )

            val addressOneIsValid = validateField(
                binding.etAddressOne.text,
                binding.tilAddress,
                binding.etAddressOne
            )

            if (
                nameIsValid &&
                emailIsValid &&
                postalCodeIsValid &&
                cityNameIsValid &&
                addressOneIsValid
            ) {
                // The country always comes from the item's pickup store, never from user input;
                // the country field only displays it.
                val userAddress = UserAddress(
                    name = binding.etName.text.toString(),
                    email = binding.etEmail.text.toString(),
                    address1 = binding.etAddressOne.text.toString(),
                    city = binding.etCity.text.toString(),
                    postalCode = binding.etPostalCode.text.toString(),
                    isoCountryCode = item.store.storeLocation.address.pickupCountry.isoCode!!
                )

                // Phone and country code are attached only when a phone number was typed. The
                // country code text is copied as is, even if it is empty.
                if (binding.etPhone.text != null && binding.etPhone.text.toString().isNotEmpty()) {
                    userAddress.phone = binding.etPhone.text.toString()
                    userAddress.phoneCountryCode = binding.etCountryCode.text.toString()
                }

                if (binding.etAddressTwo.text != null && binding.etAddressTwo.text.toString().isNotEmpty()) {
                    userAddress.address2 = binding.etAddressTwo.text.toString()
                }

                (parentFragment as AddressDetailsListener).onAddressConfirmed(userAddress)
            } else {
                // Labels are collected in a fixed order, e.g. a missing name and city are tracked
                // as ["Name", "City"].
                val errorContentList = mutableListOf<String>()
                if (!nameIsValid) errorContentList.add("Name")
                if (!emailIsValid) errorContentList.add("Email")
                if (!postalCodeIsValid) errorContentList.add("Postal_Code")
                if (!cityNameIsValid) errorContentList.add("City")
                if (!addressOneIsValid) errorContentList.add("Address")

                if (errorContentList.isNotEmpty()) {
                    Analytics.track(
                        AnalyticsEvent.SCREEN_CHECKOUT_ADDRESS_ERRORS,
                        "Missing",
                        errorContentList
                    )
                }
            }
        }

        // The country cannot be changed here. Tapping the field only shows a message naming the
        // store's country.
        binding.etCountry.setSafeClickListener {
            binding.countryError.text = String.format(
                getString(R.string.mnu_checkout_address_country_error),
                countryName
            )
        }

        binding.etCountry.hint = countryName

        // A new listener is added to the root's view tree each time the view is created.
        binding.root.viewTreeObserver.addOnGlobalLayoutListener(
            FocusScrollListener(this)
        )

        // Sent once per view creation, reporting whether an address line was prefilled.
        Analytics.track(
            AnalyticsEvent.SCREEN_CHECKOUT_ADDRESS,
            "Prefilled",
            hasPrefillAddress
        )
    }

    /**
     * Only checks for empty text, so whitespace such as "  " passes. Sets or clears the error and
     * background on the given layout and field, and returns whether the field passed.
     */
    fun validateField(
        text: Editable?,
        inputLayout: TextInputLayout,
        textInputEditText: TextInputEditText
    ): Boolean {
        if (text?.toString().isNullOrEmpty()) {
            inputLayout.error = context?.getString(R.string.mnu_checkout_address_validation_content)
            textInputEditText.setBackgroundResource(R.drawable.checkout_address_background_error)
            return false
        } else {
            inputLayout.error = null
            textInputEditText.setBackgroundResource(R.drawable.checkout_address_background)
        }
        return true
    }
}
