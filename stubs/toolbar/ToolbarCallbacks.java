package toolbar;

import java.util.concurrent.CopyOnWriteArrayList;

import menus.MenuModel;

import support.MenuProviderEntry;

/** Stand-in for androidx's toolbar menu callbacks: the toolbar and its menu providers. */
public class ToolbarCallbacks implements ItemClickListener {
    public final Toolbar toolbar = new Toolbar();

    public void onMenuItemChanged(MenuModel menu) {
    }

    public static final class Toolbar {
        public final MenuHost menuHostHelper = new MenuHost();
    }

    public static final class MenuHost {
        public final CopyOnWriteArrayList<MenuProviderEntry> menuProviders = new CopyOnWriteArrayList<>();
    }
}
