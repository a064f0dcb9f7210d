// Stand-in for the Braze (Appboy) marketing SDK (not rebuilt): an SDK endpoint moved to the configured host.
package com.appboy;

import android.net.Uri;

public final class Appboy {
    public static Uri s(String endpoint, Uri uri) {
        return endpoint == null || uri == null ? uri : uri.buildUpon().encodedAuthority(endpoint).build();
    }
}
