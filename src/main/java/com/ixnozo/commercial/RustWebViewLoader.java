/*
 * Packages one web view load as a Runnable, so the load happens on whichever thread executes run.
 * Kind 0 navigates to content as a URL, and any other kind shows content as an HTML page.
 */
package com.ixnozo.commercial;

import kotlin.jvm.internal.Intrinsics;

public final class RustWebViewLoader implements Runnable {
    public final int kind;
    public final RustWebView webView;
    public final String content;

    @Override // java.lang.Runnable
    public final void run() {
        int kind = this.kind;
        String str = this.content;
        RustWebView rustWebView = this.webView;
        switch (kind) {
            case 0: {
                Intrinsics.checkNotNullParameter(rustWebView, "this$0");
                Intrinsics.checkNotNullParameter(str, "$url");
                rustWebView.loadUrl(str);
                return;
            }
            default: {
                Intrinsics.checkNotNullParameter(rustWebView, "this$0");
                Intrinsics.checkNotNullParameter(str, "$html");
                // A null encoding means the data is not treated as base64, and the MIME type is
                // fixed to text/html.
                rustWebView.loadData(str, "text/html", null);
                return;
            }
        }
    }

    public RustWebViewLoader(RustWebView rustWebView, String content, int kind) {
        this.kind = kind;
        this.webView = rustWebView;
        this.content = content;
    }
}
