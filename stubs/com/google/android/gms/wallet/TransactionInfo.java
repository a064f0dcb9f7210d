// Stand-in for Google Pay's transaction info (payments are not rebuilt): price status, total and currency.
package com.google.android.gms.wallet;

public class TransactionInfo {
    public int totalPriceStatus;
    public String totalPrice;
    public String currencyCode;
}
