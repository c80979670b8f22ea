/*
 * Declares one swipe check per child view.
 */
package gestures;

import android.view.View;

/** Stand-in for androidx's view drag callback. */
public interface ViewCommand {
    boolean onSwipe(View child);
}
