// Stand-in for Adyen's payment status response (payments are not rebuilt).
package com.adyen.checkout.components.status.model;

public class StatusResponse {}
