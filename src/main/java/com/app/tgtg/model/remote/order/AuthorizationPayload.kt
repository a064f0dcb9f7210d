/*
 * Payment authorization data. Every field is optional: strings default to null and saveCard
 * defaults to false, so a payload can carry any subset of them.
 */
package com.app.tgtg.model.remote.order

data class AuthorizationPayload(
    val paymentData: String? = null,
    val redirectResult: String? = null,
    val saveCard: Boolean = false,
    val paymentType: String? = null,
    val type: String? = null,
    val threeDsFingerprint: String? = null,
    val threeDsChallengeResult: String? = null,
    val details: String? = null,
    val payload: String? = null,
    val deviceData: String? = null,
    val returnUrl: String? = null
)
