package app.profile.email

import app.util.EmailChangeAction

/** How an e-mail change call ([errorType]) ended. */
class EmailResult(@JvmField val success: Boolean, @JvmField val errorType: EmailChangeAction?)
