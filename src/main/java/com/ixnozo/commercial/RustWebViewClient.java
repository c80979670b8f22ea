package com.ixnozo.commercial;

import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/** Keeps the page's navigations inside the web view. */
public class RustWebViewClient extends WebViewClient {
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        view.post(new WebViewScriptTask(view, request.getUrl().toString(), 2));
        return true;
    }
}
