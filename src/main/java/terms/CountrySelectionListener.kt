/*
 * Applies a country picked in the popup to the terms screen: stored in its view model first, then
 * shown.
 */
package terms

import app.checkout2.CountryPopup
import com.app.tgtg.activities.login.terms.TermsAccessActivity
import com.app.tgtg.model.remote.Country

class CountrySelectionListener(private val activity: TermsAccessActivity) : CountryPopup.CountrySelectionListener {
    override fun onCountrySelected(country: Country) {
        activity.viewModel.selectedCountry = country
        activity.showCountry(country)
    }
}
