// Stand-in for Google Pay's transaction info (payments are not rebuilt): price status, total and currency.
package com.google.android.gms.wallet;

public class TransactionInfo {
    public int a;
    public String b;
    public String c;
}
