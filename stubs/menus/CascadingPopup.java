/*
 * Holds a handler and a raw list of menus.
 */
package menus;

import android.os.Handler;

import java.util.ArrayList;

/** Stand-in for androidx's cascading menu popup: its handler and the menus it shows. */
public final class CascadingPopup {
    public final Handler handler;
    public final ArrayList shownMenus = new ArrayList();

    public CascadingPopup(Handler handler) {
        this.handler = handler;
    }
}
