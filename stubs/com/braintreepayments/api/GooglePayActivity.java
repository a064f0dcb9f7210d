// Stand-in for Braintree's Google Pay screen (payments are not rebuilt).
package com.braintreepayments.api;

import android.app.Activity;

public class GooglePayActivity extends Activity {}
