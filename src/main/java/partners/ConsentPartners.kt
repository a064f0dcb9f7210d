package partners

import consentmodel.ConsentPartner

/** The marketing partners the app hands events to. */
object ConsentPartners {
    @JvmStatic fun primaryMarketingPartner() = ConsentPartner("Braze")

    @JvmStatic fun secondaryMarketingPartner() = ConsentPartner("Google Firebase")
}
