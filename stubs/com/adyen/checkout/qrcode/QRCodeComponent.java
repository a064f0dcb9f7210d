// Stand-in for Adyen's QR code payment component (payments are not rebuilt): its status and error observers, with no payment to update.
package com.adyen.checkout.qrcode;

import com.adyen.checkout.components.status.model.StatusResponse;
import com.adyen.checkout.core.exception.ComponentException;

public class QRCodeComponent {
    public static void n(QRCodeComponent component, ComponentException error) {}

    public static void o(QRCodeComponent component, StatusResponse status) {}
}
