/*
 * Places no children: onLayout is empty, unlike androidx's.
 */
package androidx.coordinatorlayout.widget;

import android.content.Context;
import android.view.ViewGroup;

import viewcompat.WindowInsetsModel;

/** Stand-in for androidx's coordinator layout: the insets it last saw and its status bar flag. */
public class CoordinatorLayout extends ViewGroup {
    public WindowInsetsModel mLastInsets;
    public boolean mDrawStatusBarBackground;

    public CoordinatorLayout(Context context) {
        super(context);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
    }
}
