package events

/** A removed payment method: whether it went ([first]) and its place in the list ([second]). */
class PaymentEvent(@JvmField val first: Boolean, @JvmField val second: Int)
