package menus;

/** Stand-in for androidx's menu item implementation. */
public class MenuItemModel {
}
