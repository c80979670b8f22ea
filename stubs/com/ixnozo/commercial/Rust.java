/*
 * Appends a line per native call to one static list, never cleared.
 */
package com.ixnozo.commercial;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Stand-in for the app's native core (a Rust library not built here): records each call in order. */
public final class Rust {
    public static final List<String> calls = new CopyOnWriteArrayList<>();

    public static void create() {
        calls.add("create");
    }

    public static void wryCreate() {
        calls.add("wryCreate");
    }

    public static void start() {
        calls.add("start");
    }

    public static void resume() {
        calls.add("resume");
    }

    public static void pause() {
        calls.add("pause");
    }

    public static void stop() {
        calls.add("stop");
    }

    public static void onEval(String webViewId, int callbackId, String result) {
        calls.add("onEval " + webViewId + " " + callbackId + " " + result);
    }
}
