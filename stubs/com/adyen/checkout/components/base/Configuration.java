// Stand-in for Adyen's component configuration (payments are not rebuilt).
package com.adyen.checkout.components.base;

public abstract class Configuration {}
