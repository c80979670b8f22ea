package J;

import android.view.WindowInsets;

import viewcompat.InsetsImpl;

/** Stand-in for androidx's window insets implementation, under the app's short name. */
public final class v0_2 extends InsetsImpl {
    public v0_2(WindowInsets insets) {
        super(insets);
    }

    /** The insets of the given types. */
    public Sides f(int typeMask) {
        return new Sides(insets.getInsets(typeMask).bottom);
    }

    public static final class Sides {
        public final int d;

        Sides(int bottom) {
            this.d = bottom;
        }
    }
}
