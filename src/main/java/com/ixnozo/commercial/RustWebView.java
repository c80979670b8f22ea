package com.ixnozo.commercial;

import android.content.Context;
import android.webkit.WebView;

import java.util.Map;

/** The web view the native core drives; its loads run on the main thread. */
public class RustWebView extends WebView {
    public final String webViewId;

    public RustWebView(Context context, String webViewId) {
        super(context);
        this.webViewId = webViewId;
        getSettings().setJavaScriptEnabled(true);
        getSettings().setDomStorageEnabled(true);
    }

    public final void loadUrlMainThread(String url) {
        post(new RustWebViewLoader(this, url, 0));
    }

    public final void loadUrlMainThread(String url, Map<String, String> additionalHttpHeaders) {
        post(new BridgeCallbackTask(this, url, additionalHttpHeaders, 2));
    }

    public final void loadHTMLMainThread(String html) {
        post(new RustWebViewLoader(this, html, 1));
    }

    // The result goes back to the native core under the callback id it gave.
    public final void evalScript(int callbackId, String script) {
        evaluateJavascript(script, new EvalResultCallback(this, callbackId));
    }
}
