package com.ixnozo.commercial;

import androidx.lifecycle.u_2;

import app.tauri.plugin.Plugin;
import app.tauri.plugin.PluginHandle;
import app.tauri.plugin.PluginManager;

import java.util.Collection;

/**
 * Lifecycle observer whose callbacks each iterate the static plugin handle map; when no plugins
 * are registered, every callback does nothing.
 */
public final class TauriLifecycleObserver implements androidx.lifecycle.f_2 {
    @Override
    public final void a(u_2 owner) {
        for (PluginHandle pluginHandle : (Collection<PluginHandle>) PluginManager.b.values()) {
            Plugin plugin = pluginHandle.a;
        }
    }

    @Override
    public final void d(u_2 owner) {
        for (PluginHandle pluginHandle : (Collection<PluginHandle>) PluginManager.b.values()) {
            Plugin plugin = pluginHandle.a;
        }
    }

    @Override
    public final void f(u_2 owner) {
        for (PluginHandle pluginHandle : (Collection<PluginHandle>) PluginManager.b.values()) {
            Plugin plugin = pluginHandle.a;
        }
    }
}
