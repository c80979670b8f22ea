package com.ixnozo.commercial;

import B1.e_2;

import android.webkit.ValueCallback;

/**
 * Passing true lets the task move back even when this activity is not the task root. Otherwise the
 * call would do nothing.
 */
public final class TaskBackCallback implements ValueCallback<String> {
    public final MainActivity activity;

    public TaskBackCallback(MainActivity activity) {
        this.activity = activity;
    }

    // Sends the task to the back unless the script returned "true".
    @Override // android.webkit.ValueCallback
    public final void onReceiveValue(String value) {
        // The value is the script result as JSON text, so only a boolean true arrives as exactly
        // "true".
        MainActivity mainActivity = this.activity;
        e_2.e("this$0", mainActivity);
        if (e_2.a(value, "true")) {
            return;
        }
        mainActivity.moveTaskToBack(true);
    }
}
