/*
 * Ignores the activity it is given.
 */
package app.tauri.plugin;

import android.app.Activity;

/** Stand-in for the plugin runtime's plugin base class. */
public abstract class Plugin {
    public Plugin(Activity activity) {
    }
}
