// Stand-in for Adyen's Google Pay configuration (payments are not rebuilt).
package com.adyen.checkout.googlepay;

import com.adyen.checkout.components.base.Configuration;

public class GooglePayConfiguration extends Configuration {}
