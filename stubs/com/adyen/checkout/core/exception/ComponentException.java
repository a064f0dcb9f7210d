// Stand-in for Adyen's component error (payments are not rebuilt).
package com.adyen.checkout.core.exception;

public class ComponentException extends RuntimeException {}
