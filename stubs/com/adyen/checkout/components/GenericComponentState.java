// Stand-in for Adyen's payment component state (payments are not rebuilt): never valid, so nothing is paid.
package com.adyen.checkout.components;

public class GenericComponentState {
    public boolean isValid() {
        return false;
    }
}
