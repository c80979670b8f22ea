package org.chromium.support_lib_boundary;

import android.net.Uri;

/** Stand-in for the WebView support library's statics boundary. */
public interface StaticsBoundaryInterface {
    Uri getSafeBrowsingPrivacyPolicyUrl();
}
