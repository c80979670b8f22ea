package J;

import android.view.WindowInsets;

import viewcompat.WindowInsetsModel;

/** Stand-in for androidx's window insets wrapper, under the app's short name. */
public final class x0_2 extends WindowInsetsModel {
    public final v0_2 a;

    public x0_2(WindowInsets insets) {
        super(new v0_2(insets));
        this.a = (v0_2) impl;
    }
}
