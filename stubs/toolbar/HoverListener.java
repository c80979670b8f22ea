package toolbar;

import android.view.MenuItem;

import menus.MenuItemModel;
import menus.MenuModel;

/** Stand-in for androidx's menu item hover listener. */
public interface HoverListener {
    void onItemHoverEnter(MenuModel menu, MenuItemModel menuItem);

    void onItemHoverExit(MenuModel menu, MenuItem menuItem);
}
