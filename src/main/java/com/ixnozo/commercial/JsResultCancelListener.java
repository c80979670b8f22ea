/*
 * Answers a JavaScript alert, confirm or prompt with a cancel when its dialog is cancelled,
 * dismissing the dialog before answering.
 */
package com.ixnozo.commercial;

import android.content.DialogInterface;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;

import kotlin.jvm.internal.Intrinsics;

public final class JsResultCancelListener implements DialogInterface.OnCancelListener {
    /**
     * Kinds 0 and 1 run identical code; any other value treats result as a JsPromptResult.
     */
    public final int kind;
    public final JsResult result;

    public final void onCancel(DialogInterface dialogInterface) {
        int kind = this.kind;
        JsResult jsResult = this.result;
        switch (kind) {
            case 0: {
                Intrinsics.checkNotNullParameter(jsResult, "$result");
                Intrinsics.checkNotNullParameter(dialogInterface, "dialog");
                dialogInterface.dismiss();
                jsResult.cancel();
                return;
            }
            case 1: {
                Intrinsics.checkNotNullParameter(jsResult, "$result");
                Intrinsics.checkNotNullParameter(dialogInterface, "dialog");
                dialogInterface.dismiss();
                jsResult.cancel();
                return;
            }
            default: {
                // Requires the stored result to be a JsPromptResult; any other JsResult throws
                // ClassCastException here.
                JsPromptResult jsPromptResult = (JsPromptResult) jsResult;
                Intrinsics.checkNotNullParameter(jsPromptResult, "$result");
                Intrinsics.checkNotNullParameter(dialogInterface, "dialog");
                dialogInterface.dismiss();
                jsPromptResult.cancel();
                return;
            }
        }
    }

    /**
     * Takes result before kind, the reverse of the field order.
     */
    public JsResultCancelListener(JsResult jsResult, int kind) {
        this.kind = kind;
        this.result = jsResult;
    }
}
