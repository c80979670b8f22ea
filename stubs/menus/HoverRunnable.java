/*
 * When run, closes the next shown menu if there is one.
 */
package menus;

import app.compat.CompatHolder;

/** Stand-in for androidx's delayed hover action: closes the menu shown after the hovered one. */
public final class HoverRunnable implements Runnable {
    public final CompatHolder holder;
    public final ShownMenu nextMenu;
    public final MenuItemModel item;
    public final MenuModel menu;

    public HoverRunnable(CompatHolder holder, ShownMenu nextMenu, MenuItemModel item, MenuModel menu) {
        this.holder = holder;
        this.nextMenu = nextMenu;
        this.item = item;
        this.menu = menu;
    }

    @Override
    public void run() {
        if (nextMenu != null) {
            nextMenu.menu.close(false);
        }
    }
}
