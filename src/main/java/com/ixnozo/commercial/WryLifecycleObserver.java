package com.ixnozo.commercial;

import androidx.lifecycle.u_2;

/**
 * Forwards each lifecycle callback to a native Rust entry point; one shared INSTANCE serves all
 * owners.
 */
public final class WryLifecycleObserver implements androidx.lifecycle.f_2 {
    public static final WryLifecycleObserver INSTANCE = new WryLifecycleObserver();

    @Override
    public final void b(u_2 owner) {
        // Native create always runs before wryCreate, in that order, on every call.
        Rust.create();
        Rust.wryCreate();
    }

    @Override
    public final void e(u_2 owner) {
        Rust.start();
    }

    @Override
    public final void a(u_2 owner) {
        Rust.resume();
    }

    @Override
    public final void d(u_2 owner) {
        Rust.pause();
    }

    @Override
    public final void f(u_2 owner) {
        Rust.stop();
    }
}
