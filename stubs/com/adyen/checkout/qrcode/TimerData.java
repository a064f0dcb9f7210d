// Stand-in for Adyen's QR code countdown (payments are not rebuilt).
package com.adyen.checkout.qrcode;

public class TimerData {}
