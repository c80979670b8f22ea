/*
 * Declares two menu builder callbacks.
 */
package menus;

import android.view.MenuItem;

/** Stand-in for androidx's menu builder callback. */
public interface BuilderCallback {
    void onMenuItemChanged(MenuModel menu);

    boolean onMenuItemSelected(MenuModel subMenu, MenuItem menuItem);
}
