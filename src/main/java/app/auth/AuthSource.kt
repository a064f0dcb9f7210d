package app.auth

/** How the user signed in. */
enum class AuthSource { EMAIL_USER }
