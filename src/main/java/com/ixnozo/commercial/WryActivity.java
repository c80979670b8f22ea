package com.ixnozo.commercial;

import android.app.Activity;
import android.os.Bundle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

/**
 * Shows the RustWebView and owns the lifecycle: the native core and the plugins hear of each
 * step through their observers.
 */
public abstract class WryActivity extends Activity implements LifecycleOwner {
    private final LifecycleRegistry lifecycleRegistry = new LifecycleRegistry(this);
    public RustWebChromeClient chromeClient;

    public WryActivity() {
        lifecycleRegistry.addObserver(WryLifecycleObserver.INSTANCE);
        lifecycleRegistry.addObserver(new TauriLifecycleObserver());
    }

    @Override
    public Lifecycle getLifecycle() {
        return lifecycleRegistry;
    }

    public boolean isEdgeToEdgeEnabled() {
        return true;
    }

    // Called once the web view is made and shown, before the native core is created.
    protected void onWebViewCreate(RustWebView webView) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RustWebView webView = new RustWebView(this, "main");
        chromeClient = new RustWebChromeClient(this);
        webView.setWebViewClient(new RustWebViewClient());
        webView.setWebChromeClient(chromeClient);
        setContentView(webView);
        if (!isEdgeToEdgeEnabled()) {
            WindowInsetsHelper.fitDecorToSystemWindows(getWindow());
        }
        onWebViewCreate(webView);
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE);
    }

    @Override
    protected void onStart() {
        super.onStart();
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_START);
    }

    @Override
    protected void onResume() {
        super.onResume();
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
    }

    @Override
    protected void onPause() {
        super.onPause();
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE);
    }

    @Override
    protected void onStop() {
        super.onStop();
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
    }
}
