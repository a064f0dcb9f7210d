// Stand-in for the Braze (Appboy) endpoint provider (marketing SDK, not rebuilt).
package com.appboy;

import android.net.Uri;

public interface IAppboyEndpointProvider {
    Uri getApiEndpoint(Uri appboyEndpoint);
}
