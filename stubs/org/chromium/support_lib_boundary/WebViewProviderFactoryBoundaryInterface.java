package org.chromium.support_lib_boundary;

import android.webkit.WebView;

/** Stand-in for the WebView support library's provider factory boundary. */
public interface WebViewProviderFactoryBoundaryInterface {
    Object getStatics();

    Object createWebView(WebView webView);

    String[] getSupportedFeatures();
}
