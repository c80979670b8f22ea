/*
 * Holds two listener fields; no menu is built.
 */
package androidx.appcompat.widget;

import android.content.Context;
import android.widget.LinearLayout;

import toolbar.ItemClickListener;
import toolbar.ToolbarCallbacks;

/** Stand-in for androidx's action menu view: its two listeners. */
public class ActionMenuView extends LinearLayout {
    public ToolbarCallbacks mMenuBuilderCallback;
    public ItemClickListener mOnMenuItemClickListener;

    public ActionMenuView(Context context) {
        super(context);
    }
}
