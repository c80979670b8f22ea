package J;

import android.view.View;

/** Stand-in for androidx's window insets listener, under the app's short name. */
public interface r_2 {
    x0_2 u(View view, x0_2 insets);
}
