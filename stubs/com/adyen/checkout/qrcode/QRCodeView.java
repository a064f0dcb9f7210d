// Stand-in for Adyen's QR code view (payments are not rebuilt): its copy button and timer listeners, with no code shown here.
package com.adyen.checkout.qrcode;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

public class QRCodeView extends LinearLayout {
    public QRCodeView(Context context) {
        super(context);
    }

    public static void a(QRCodeView view, View button) {}

    public static void b(QRCodeView view, TimerData timer) {}
}
