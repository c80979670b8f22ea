package com.ixnozo.commercial;

import android.view.WindowManager;

import kotlin.jvm.internal.Intrinsics;

public final class KeepScreenOnTask implements Runnable {
    public final MainActivity activity;
    public final boolean keepOn;

    public KeepScreenOnTask(boolean z, MainActivity mainActivity) {
        this.keepOn = z;
        this.activity = mainActivity;
    }

    @Override
    public final void run() {
        MainActivity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // 128 is FLAG_KEEP_SCREEN_ON.
        if (!this.keepOn) {
            // Clearing the flag lets the screen time out normally again.
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else {
            // Preparation finishes before the screen-on flag is added.
            activity.prepareKeepScreenOn();
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }
}
