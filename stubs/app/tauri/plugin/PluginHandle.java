/*
 * Holds one plugin in field a.
 */
package app.tauri.plugin;

/** Stand-in for the plugin runtime's handle of one loaded plugin. */
public final class PluginHandle {
    public final Plugin a;

    public PluginHandle(Plugin plugin) {
        this.a = plugin;
    }
}
