package com.ixnozo.commercial;

import android.app.Activity;
import android.os.Bundle;

import androidx.lifecycle.f_2;
import androidx.lifecycle.u_2;

/**
 * Shows the RustWebView and owns the lifecycle: the native core and the plugins hear of each
 * step through their observers.
 */
public abstract class WryActivity extends Activity implements u_2 {
    private final f_2[] observers = {WryLifecycleObserver.INSTANCE, new TauriLifecycleObserver()};
    public RustWebChromeClient chromeClient;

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
        for (f_2 observer : observers) observer.b(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        for (f_2 observer : observers) observer.e(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        for (f_2 observer : observers) observer.a(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        for (f_2 observer : observers) observer.d(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        for (f_2 observer : observers) observer.f(this);
    }
}
