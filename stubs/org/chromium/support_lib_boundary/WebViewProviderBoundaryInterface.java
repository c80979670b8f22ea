package org.chromium.support_lib_boundary;

import android.webkit.WebViewClient;

/** Stand-in for the WebView support library's per-view provider boundary. */
public interface WebViewProviderBoundaryInterface {
    WebViewClient getWebViewClient();
}
