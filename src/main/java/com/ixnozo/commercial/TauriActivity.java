package com.ixnozo.commercial;

import android.content.Intent;
import android.content.res.Configuration;

import app.tauri.plugin.Plugin;
import app.tauri.plugin.PluginHandle;
import app.tauri.plugin.PluginManager;

import java.util.Collection;

import kotlin.jvm.internal.Intrinsics;

/**
 * Activity base over WryActivity whose overrides visit every handle in the static plugin map only
 * after the superclass call has returned.
 */
public abstract class TauriActivity extends WryActivity {
    public final PluginManager getPluginManager() {
        return PluginManager.a;
    }

    @Override
    public boolean isEdgeToEdgeEnabled() {
        // Reports edge-to-edge as off for this activity and for any subclass that does not
        // override this method.
        return false;
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        Intrinsics.checkNotNullParameter(newConfig, "newConfig");
        // The superclass handles the new configuration before any plugin handle is visited.
        super.onConfigurationChanged(newConfig);
        for (PluginHandle pluginHandle : (Collection<PluginHandle>) PluginManager.b.values()) {
            Plugin plugin = pluginHandle.a;
        }
    }

    @Override
    public void onDestroy() {
        // Superclass teardown runs first; the plugin map is static and is not cleared here, so it
        // outlives this activity instance.
        super.onDestroy();
        for (PluginHandle pluginHandle : (Collection<PluginHandle>) PluginManager.b.values()) {
            pluginHandle.a.getClass();
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        Intrinsics.checkNotNullParameter(intent, "intent");
        super.onNewIntent(intent);
        for (PluginHandle pluginHandle : (Collection<PluginHandle>) PluginManager.b.values()) {
            Plugin plugin = pluginHandle.a;
        }
    }

    @Override
    public final void onRestart() {
        super.onRestart();
        for (PluginHandle pluginHandle : (Collection<PluginHandle>) PluginManager.b.values()) {
            pluginHandle.a.getClass();
        }
    }
}
