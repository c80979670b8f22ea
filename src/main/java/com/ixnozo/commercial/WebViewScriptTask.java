package com.ixnozo.commercial;

import android.webkit.WebView;

import kotlin.jvm.internal.Intrinsics;

/**
 * Runnable for WebView work: kinds 0 and 1 evaluate the string as JavaScript, and any other kind
 * loads it as a URL.
 */
public final class WebViewScriptTask implements Runnable {
    public final int kind;
    public final String script;
    public final WebView webView;

    public WebViewScriptTask(WebView webView, String str, int i) {
        this.kind = i;
        this.webView = webView;
        this.script = str;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                String script = this.script;
                Intrinsics.checkNotNullParameter(script, "$script");
                // The null callback means the script's result is discarded.
                this.webView.evaluateJavascript(script, null);
                break;
            }
            case 1: {
                WebView webView = this.webView;
                Intrinsics.checkNotNullParameter(webView, "$webView");
                String script = this.script;
                Intrinsics.checkNotNullParameter(script, "$script");
                webView.evaluateJavascript(script, null);
                break;
            }
            default: {
                WebView view = this.webView;
                Intrinsics.checkNotNullParameter(view, "$view");
                String it = this.script;
                Intrinsics.checkNotNullParameter(it, "$it");
                // Here the string field is treated as a URL, not as JavaScript.
                view.loadUrl(it);
                break;
            }
        }
    }
}
