package com.ixnozo.commercial;

import java.util.Map;
import java.util.concurrent.CountDownLatch;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

/**
 * Kinds 0 and 1 run a callback, store its Boolean in the target holder and release a latch; any
 * other kind loads a URL with extra headers.
 */
public final class BridgeCallbackTask implements Runnable {
    public final int kind;
    public final Object target;
    public final Object argument;
    public final Object extra;

    public BridgeCallbackTask(Object obj, Object obj2, Object obj3, int i) {
        this.kind = i;
        this.target = obj;
        this.argument = obj2;
        this.extra = obj3;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            // The latch is counted down even when the callback throws, so a waiting thread is
            // never left blocked; the holder then keeps its earlier value.
            case 0:
                try {
                    ((Ref.ObjectRef<Boolean>) this.target).element = ((MainActivity$AndroidBridge$openExternalUrl$openUrl$1) this.argument).invoke();
                } finally {
                    // Always release the waiting caller.
                    ((CountDownLatch) this.extra).countDown();
                }
                break;
            case 1:
                try {
                    ((Ref.ObjectRef<Boolean>) this.target).element = ((MainActivity$AndroidBridge$copyText$copyToClipboard$1) this.argument).invoke();
                } finally {
                    ((CountDownLatch) this.extra).countDown();
                }
                break;
            default:
                RustWebView view = (RustWebView) this.target;
                Intrinsics.checkNotNullParameter(view, "this$0");
                String url = (String) this.argument;
                Intrinsics.checkNotNullParameter(url, "$url");
                Map<String, String> additionalHttpHeaders = (Map) this.extra;
                Intrinsics.checkNotNullParameter(additionalHttpHeaders, "$additionalHttpHeaders");
                view.loadUrl(url, additionalHttpHeaders);
                break;
        }
    }
}
