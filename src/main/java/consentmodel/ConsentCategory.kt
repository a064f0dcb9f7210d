package consentmodel

import androidx.annotation.StringRes

/** A kind of tracking the user can consent to, what it is, and the partners that do it. */
class ConsentCategory(val key: String, @StringRes val header: Int, @StringRes val detail: Int, val partners: List<ConsentPartner>)

class ConsentPartner(val name: String)
