/*
 * Wraps one menu.
 */
package menus;

/** Stand-in for androidx's cascading popup entry: a shown menu. */
public final class ShownMenu {
    public final MenuModel menu;

    public ShownMenu(MenuModel menu) {
        this.menu = menu;
    }
}
