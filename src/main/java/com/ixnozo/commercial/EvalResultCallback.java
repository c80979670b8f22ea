/*
 * Forwards the string result of a WebView script evaluation to native code, tagged with the web
 * view's id and the callback id the evaluation was started with, so the native side can match it.
 */
package com.ixnozo.commercial;

import android.webkit.ValueCallback;

import kotlin.jvm.internal.Intrinsics;

public final class EvalResultCallback implements ValueCallback<String> {
    public final RustWebView webView;
    public final int callbackId;

    @Override // android.webkit.ValueCallback
    public final void onReceiveValue(String result) {
        RustWebView rustWebView = this.webView;
        Intrinsics.checkNotNullParameter(rustWebView, "this$0");
        String webViewId = rustWebView.webViewId;
        // A null result throws here, so Rust.onEval never receives null.
        Intrinsics.checkNotNull(result);
        Rust.onEval(webViewId, this.callbackId, result);
    }

    public EvalResultCallback(RustWebView rustWebView, int callbackId) {
        this.webView = rustWebView;
        this.callbackId = callbackId;
    }
}
