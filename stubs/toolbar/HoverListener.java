package toolbar;

import android.view.MenuItem;

import menus.MenuItemModel;
import menus.MenuModel;

/** Stand-in for androidx's menu item hover listener. */
public interface HoverListener {
    void dispatchDelayed(MenuModel menu, MenuItemModel menuItem);

    void onMenuItemRemoved(MenuModel menu, MenuItem menuItem);
}
