package app.profile.email

import com.app.tgtg.model.remote.user.response.EmailStatusResponse

/** The user's e-mail status ([data]); [result] says what the screen does with it: 1 shows it, 2 goes on with the change typed. */
class EmailSettingsState(@JvmField val data: EmailStatusResponse, @JvmField val result: Int)
