package app.util

/** What an e-mail change call was: a change asked for, a pending change withdrawn, or a check that the address is confirmed. */
enum class EmailChangeAction { CHANGE_REQUESTED, CHANGE_CANCELLED, VERIFICATION_CHECKED }
