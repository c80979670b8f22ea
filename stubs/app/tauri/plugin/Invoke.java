/*
 * Parses the argument JSON with Jackson when asked, and passes only the first resolve or reject to
 * the callback.
 */
package app.tauri.plugin;

import com.fasterxml.jackson.databind.ObjectMapper;

/** Stand-in for the plugin runtime's invocation: the arguments, answered once to the callback. */
public final class Invoke {
    private static final ObjectMapper MAPPER = new ObjectMapper();
    private final String argsJson;
    private final Callback callback;
    private boolean answered;

    public Invoke(String argsJson, Callback callback) {
        this.argsJson = argsJson;
        this.callback = callback;
    }

    public <T> T a(Class<T> type) throws Exception {
        return MAPPER.readValue(argsJson, type);
    }

    public void b(String message) {
        if (answer()) callback.reject(message);
    }

    public void c() {
        d(new JSObject());
    }

    public void d(JSObject data) {
        if (answer()) callback.resolve(data);
    }

    private synchronized boolean answer() {
        boolean first = !answered;
        answered = true;
        return first;
    }

    public interface Callback {
        void resolve(JSObject data);

        void reject(String message);
    }
}
