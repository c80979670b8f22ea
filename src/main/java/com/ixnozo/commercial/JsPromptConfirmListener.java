/*
 * Handles the confirm button of a JavaScript prompt dialog: it dismisses the dialog and answers
 * the page's prompt with the edited text once that text is trimmed.
 */
package com.ixnozo.commercial;

import android.content.DialogInterface;
import android.webkit.JsPromptResult;
import android.widget.EditText;

import kotlin.jvm.internal.Intrinsics;

public final class JsPromptConfirmListener implements DialogInterface.OnClickListener {
    public final EditText input;
    public final JsPromptResult result;

    // Confirms the prompt with the entered text, trimmed of characters up to ' '.
    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        JsPromptResult jsPromptResult = this.result;
        EditText editText = this.input;
        Intrinsics.checkNotNullParameter(dialogInterface, "dialog");
        dialogInterface.dismiss();
        String text = editText.getText().toString();
        // Two cursors close in from both ends. start first advances past leading characters at or
        // below ' '. Once it finds a visible character, end moves back over the trailing ones.
        int end = text.length() - 1;
        boolean startFound = false;
        int start = 0;
        while (start <= end) {
            boolean isWhitespace = text.charAt(!startFound ? start : end) <= ' ';
            if (startFound) {
                if (!isWhitespace) {
                    break;
                }
                end--;
            } else if (isWhitespace) {
                start++;
            } else {
                startFound = true;
            }
        }
        // For example, "  hi " gives start 2 and end 3, so the result is "hi". Empty or all-blank
        // text leaves start past end and yields an empty string.
        String trimmed = text.subSequence(start, end + 1).toString();
        jsPromptResult.confirm(trimmed);
    }

    public JsPromptConfirmListener(EditText editText, JsPromptResult jsPromptResult) {
        this.input = editText;
        this.result = jsPromptResult;
    }
}
