/*
 * Receives the result of a page script and uses it to decide whether the activity's task stays in
 * front.
 */
package com.ixnozo.commercial;

import android.webkit.ValueCallback;

import kotlin.jvm.internal.Intrinsics;

public final class TaskBackCallback implements ValueCallback<String> {
    public final MainActivity activity;

    public TaskBackCallback(MainActivity activity) {
        this.activity = activity;
    }

    // Sends the task to the back unless the script returned "true".
    @Override // android.webkit.ValueCallback
    public final void onReceiveValue(String value) {
        MainActivity mainActivity = this.activity;
        Intrinsics.checkNotNullParameter(mainActivity, "this$0");
        // The comparison is against the exact string, so "false", "null" or a null value all send
        // the task back.
        if (Intrinsics.areEqual(value, "true")) {
            return;
        }
        mainActivity.moveTaskToBack(true);
    }
}
