// Stand-in for Braintree's Google Pay request (payments are not rebuilt): the transaction it asks to pay.
package com.braintreepayments.api;

import com.google.android.gms.wallet.TransactionInfo;

public class GooglePayRequest {
    public TransactionInfo transactionInfo;
}
