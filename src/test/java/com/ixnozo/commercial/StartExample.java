/*
 * Starts MainActivity under Robolectric, loads the start URL and prints the web view's id, the URL
 * it last loaded, the bridge object's class and the calls the native core recorded.
 */
package com.ixnozo.commercial;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

/**
 * The README's start: Robolectric hosts MainActivity as Android would, and this plays the native
 * core by loading the app's start URL, then prints what the web view holds.
 */
@RunWith(RobolectricTestRunner.class)
public class StartExample {
    @Test
    public void start() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.webView.loadUrlMainThread("http://tauri.localhost/");
        // Idling the main looper runs any work the load queued before the web view is read.
        shadowOf(Looper.getMainLooper()).idle();
        ShadowWebView webView = shadowOf(activity.webView);
        System.out.println("web view " + activity.webView.webViewId + " shows " + webView.getLastLoadedUrl());
        System.out.println("bridge for the page: window.AndroidBridge = " + webView.getJavascriptInterface("AndroidBridge").getClass().getName());
        System.out.println("native core received: " + Rust.calls);
    }
}
