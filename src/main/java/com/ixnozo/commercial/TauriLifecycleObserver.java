package com.ixnozo.commercial;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import app.tauri.plugin.Plugin;
import app.tauri.plugin.PluginHandle;
import app.tauri.plugin.PluginManager;

import java.util.Collection;

/**
 * Lifecycle observer whose callbacks each iterate the static plugin handle map; when no plugins
 * are registered, every callback does nothing.
 */
public final class TauriLifecycleObserver implements DefaultLifecycleObserver {
    @Override
    public final void onResume(LifecycleOwner owner) {
        for (PluginHandle pluginHandle : (Collection<PluginHandle>) PluginManager.b.values()) {
            Plugin plugin = pluginHandle.a;
        }
    }

    @Override
    public final void onPause(LifecycleOwner owner) {
        for (PluginHandle pluginHandle : (Collection<PluginHandle>) PluginManager.b.values()) {
            Plugin plugin = pluginHandle.a;
        }
    }

    @Override
    public final void onStop(LifecycleOwner owner) {
        for (PluginHandle pluginHandle : (Collection<PluginHandle>) PluginManager.b.values()) {
            Plugin plugin = pluginHandle.a;
        }
    }
}
