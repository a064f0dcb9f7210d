/*
 * One payment method with its type, provider, card status and display text. @Parcelize needs each
 * field to be parcelable, as RecurringInfo, PaymentIcons and both enums are.
 */
package com.app.tgtg.model.remote.payment

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class PaymentMethods(
    val paymentType: PaymentType?,
    val paymentProvider: String?,
    val providerType: String?,
    val cardStatus: CardStatus?,
    val cardIdentifier: String?,
    val displayValue: String?,
    val recurringInfo: RecurringInfo?,
    val icons: PaymentIcons?,
    val showZipcode: Boolean,
    val adyenPayload: String?
) : Parcelable
