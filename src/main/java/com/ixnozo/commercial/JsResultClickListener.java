/*
 * Handles a button press in a JavaScript dialog by dismissing the dialog and settling the page's
 * pending result; kind picks whether the answer is a confirm or a cancel.
 */
package com.ixnozo.commercial;

import android.content.DialogInterface;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;

import kotlin.jvm.internal.Intrinsics;

public final class JsResultClickListener implements DialogInterface.OnClickListener {
    /**
     * Kinds 0 and 2 confirm and kind 1 cancels. Any other value casts result to JsPromptResult and
     * then cancels it.
     */
    public final int kind;
    public final JsResult result;

    public final void onClick(DialogInterface dialogInterface, int which) {
        int kind = this.kind;
        JsResult jsResult = this.result;
        switch (kind) {
            case 0: {
                Intrinsics.checkNotNullParameter(jsResult, "$result");
                Intrinsics.checkNotNullParameter(dialogInterface, "dialog");
                // The dialog is dismissed before the answer, so it closes even if the answer call
                // throws.
                dialogInterface.dismiss();
                jsResult.confirm();
                return;
            }
            case 1: {
                Intrinsics.checkNotNullParameter(jsResult, "$result");
                Intrinsics.checkNotNullParameter(dialogInterface, "dialog");
                dialogInterface.dismiss();
                jsResult.cancel();
                return;
            }
            case 2: {
                Intrinsics.checkNotNullParameter(jsResult, "$result");
                Intrinsics.checkNotNullParameter(dialogInterface, "dialog");
                dialogInterface.dismiss();
                jsResult.confirm();
                return;
            }
            default: {
                // Needs a JsPromptResult; a plain JsResult with this kind throws
                // ClassCastException.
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
     * A confirm that carries entered text is not produced here; JsPromptConfirmListener handles
     * that case.
     */
    public JsResultClickListener(JsResult jsResult, int kind) {
        this.kind = kind;
        this.result = jsResult;
    }
}
