package models

/** The tracking the user consents to: the technically necessary (always) and marketing. */
class ConsentState(@JvmField val necessary: Boolean, @JvmField val marketing: Boolean)
