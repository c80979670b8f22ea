/*
 * Keeps a direction and a listener that nothing here reads.
 */
package com.google.android.material.behavior;

import android.view.View;

/** Stand-in for the material library's swipe-to-dismiss behaviour: any view may be dismissed. */
public class SwipeDismissBehavior {
    public int swipeDirection;
    public OnDismissListener listener;

    public interface OnDismissListener {
        void onDismiss(View view);
    }

    public boolean canSwipeDismissView(View view) {
        return true;
    }
}
