/*
 * Two card states, active or expired; PaymentMethods.cardStatus holds one.
 */
package com.app.tgtg.model.remote.payment

enum class CardStatus { ACTIVE, EXPIRED }
