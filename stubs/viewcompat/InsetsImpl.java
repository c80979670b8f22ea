package viewcompat;

import android.view.WindowInsets;

/** Stand-in for androidx's window insets implementation: holds the platform insets. */
public class InsetsImpl {
    public final WindowInsets insets;

    public InsetsImpl(WindowInsets insets) {
        this.insets = insets;
    }

    public boolean isConsumed() {
        return insets.isConsumed();
    }
}
