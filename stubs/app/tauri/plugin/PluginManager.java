/*
 * Keeps plugins in a static name map and calls, by reflection, a public Command-annotated method
 * taking an Invoke, turning failures into rejections.
 */
package app.tauri.plugin;

import app.tauri.annotation.Command;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.LinkedHashMap;
import java.util.Map;

/** Stand-in for the plugin runtime: the page's invoke() reaches a plugin's command through it. */
public final class PluginManager {
    public static final PluginManager a = new PluginManager();
    public static final Map<String, PluginHandle> b = new LinkedHashMap<>();

    public void load(String name, Plugin plugin) {
        b.put(name, new PluginHandle(plugin));
    }

    public void runCommand(String plugin, String command, String argsJson, Invoke.Callback callback) {
        Invoke invoke = new Invoke(argsJson, callback);
        PluginHandle handle = b.get(plugin);
        if (handle == null) {
            invoke.b("Plugin " + plugin + " not found");
            return;
        }
        try {
            Method method = handle.a.getClass().getMethod(command, Invoke.class);
            if (!method.isAnnotationPresent(Command.class)) throw new NoSuchMethodException(command);
            method.invoke(handle.a, invoke);
        } catch (NoSuchMethodException e) {
            invoke.b("Command " + command + " not found");
        } catch (InvocationTargetException e) {
            invoke.b(String.valueOf(e.getCause().getMessage()));
        } catch (IllegalAccessException e) {
            invoke.b(e.getMessage());
        }
    }
}
