/*
 * Declares two presenter callbacks.
 */
package menus;

/** Stand-in for androidx's menu presenter callback. */
public interface PresenterCallback {
    void onCloseMenu(MenuModel menu, boolean closeAllMenus);

    boolean onSubMenuSelected(MenuModel menu);
}
