/*
 * Closing only sets the closed flag.
 */
package menus;

/** Stand-in for androidx's menu builder: a menu that can be closed. */
public class MenuModel {
    public boolean closed;

    public MenuModel getRootMenu() {
        return this;
    }

    public void close(boolean closeAllMenus) {
        closed = true;
    }
}
