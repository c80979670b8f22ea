package app.tauri.plugin;

import org.json.JSONObject;

/** Stand-in for the plugin runtime's JSON object. */
public class JSObject extends JSONObject {
}
