package toolbar;

import menus.MenuModel;
import menus.PresenterCallback;

/** Stand-in for androidx's action menu presenter: its callback and menu. */
public final class ActionPresenter {
    public PresenterCallback callback;
    public MenuModel menu;
}
