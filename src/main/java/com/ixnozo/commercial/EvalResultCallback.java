package com.ixnozo.commercial;

import B1.e_2;

import android.webkit.ValueCallback;

public final class EvalResultCallback implements ValueCallback<String> {
    public final RustWebView webView;
    public final int callbackId;

    @Override // android.webkit.ValueCallback
    public final void onReceiveValue(String result) {
        int classInit = RustWebView.$r8$clinit;
        RustWebView rustWebView = this.webView;
        e_2.e("this$0", rustWebView);
        String webViewId = rustWebView.webViewId;
        e_2.b(result);
        // The callbackId pairs this result with its evaluation request. A script yielding null or
        // undefined still delivers the text "null".
        Rust.onEval(webViewId, this.callbackId, result);
    }

    public EvalResultCallback(RustWebView rustWebView, int callbackId) {
        this.webView = rustWebView;
        this.callbackId = callbackId;
    }
}
