/*
 * Checks that starting MainActivity wires the web view's clients, the AndroidBridge interface and
 * the license-storage plugin. Also checks that each lifecycle step reaches the native core in
 * order, as recorded in Rust.calls.
 */
package com.ixnozo.commercial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import app.tauri.plugin.PluginManager;

import com.ixnozo.commercial.license.LicenseStoragePlugin;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void startJoinsTheWebViewBridgePluginAndNativeCoreInLifecycleOrder() {
        // Rust.calls is static and outlives a single activity, so it is cleared first to see only
        // this start's calls.
        Rust.calls.clear();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();

        assertTrue(activity.webView.getWebViewClient() instanceof RustWebViewClient);
        assertTrue(shadowOf(activity.webView).getWebChromeClient() instanceof RustWebChromeClient);
        assertNotNull(shadowOf(activity.webView).getJavascriptInterface("AndroidBridge"));
        assertTrue(PluginManager.b.get("license-storage").a instanceof LicenseStoragePlugin);
        // setup runs create, start and resume; wryCreate lands between create and start.
        assertEquals(Arrays.asList("create", "wryCreate", "start", "resume"), Rust.calls);

        controller.pause().stop();
        // Pausing and stopping append their own calls after the start sequence without repeating
        // it.
        assertEquals(Arrays.asList("create", "wryCreate", "start", "resume", "pause", "stop"), Rust.calls);
    }
}
