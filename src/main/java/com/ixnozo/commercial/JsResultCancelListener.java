package com.ixnozo.commercial;

import B1.e_2;

import android.content.DialogInterface;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;

/**
 * Every kind cancels. Dismissing the dialog without a button must still settle the result, or the
 * page's script stays blocked.
 */
public final class JsResultCancelListener implements DialogInterface.OnCancelListener {
    public final int kind;
    public final JsResult result;

    public final void onCancel(DialogInterface dialogInterface) {
        int kind = this.kind;
        JsResult jsResult = this.result;
        switch (kind) {
            case 0: {
                int classInit = RustWebChromeClient.$r8$clinit;
                e_2.e("$result", jsResult);
                e_2.e("dialog", dialogInterface);
                dialogInterface.dismiss();
                jsResult.cancel();
                return;
            }
            case 1: {
                int classInit = RustWebChromeClient.$r8$clinit;
                e_2.e("$result", jsResult);
                e_2.e("dialog", dialogInterface);
                dialogInterface.dismiss();
                jsResult.cancel();
                return;
            }
            default: {
                // Kinds other than 0 and 1 need a JsPromptResult, or this cast throws.
                JsPromptResult jsPromptResult = (JsPromptResult) jsResult;
                int classInit = RustWebChromeClient.$r8$clinit;
                e_2.e("$result", jsPromptResult);
                e_2.e("dialog", dialogInterface);
                dialogInterface.dismiss();
                jsPromptResult.cancel();
                return;
            }
        }
    }

    public JsResultCancelListener(JsResult jsResult, int kind) {
        this.kind = kind;
        this.result = jsResult;
    }
}
