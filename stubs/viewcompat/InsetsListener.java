package viewcompat;

import android.view.View;

/** Stand-in for androidx's window insets listener. */
public interface InsetsListener {
    WindowInsetsModel onApplyWindowInsets(View child, WindowInsetsModel insets);
}
