/*
 * Serves as one callback object in two roles: an activity-result callback that hands permission or
 * activity results to a RustWebChromeClient's listeners, and a window-insets listener that turns
 * keyboard insets into page events on a MainActivity. Which cast of target is valid depends on the
 * role the instance is registered for, so kind and target must be chosen together at construction.
 */
package com.ixnozo.commercial;

import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import java.util.Map;
import java.util.Set;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONObject;

/**
 * The kind decides what onActivityResult receives. Kind 0 means a map of permission results,
 * and any other kind means an activity result. For onApplyWindowInsets, target is a MainActivity.
 */
public final class CompositeCallback implements OnApplyWindowInsetsListener, ActivityResultCallback<Object> {
    /**
     * Selects the onActivityResult branch; onApplyWindowInsets never reads it.
     */
    public final int kind;
    public final Object target;

    @Override // androidx.activity.result.ActivityResultCallback
    public final void onActivityResult(Object value) {
        int kind = this.kind;
        // The cast comes before the switch, so every kind needs a RustWebChromeClient target or
        // the call fails with ClassCastException.
        RustWebChromeClient rustWebChromeClient = (RustWebChromeClient) this.target;
        switch (kind) {
            case 0: {
                Map map = (Map) value;
                Intrinsics.checkNotNullParameter(map, "isGranted");
                // With no listener registered, the results are dropped.
                if (rustWebChromeClient.permissionListener != null) {
                    Set<Map.Entry> entrySet = map.entrySet();
                    // Starts true, so an empty result map reports granted, and one false entry is
                    // enough to report denied: {A: true, B: false} gives false.
                    boolean allGranted = true;
                    for (Map.Entry entry : entrySet) {
                        if (!((Boolean) entry.getValue()).booleanValue()) {
                            allGranted = false;
                        }
                    }
                    RustWebChromeClient.PermissionListener permissionListener = rustWebChromeClient.permissionListener;
                    Intrinsics.checkNotNull(permissionListener);
                    permissionListener.onPermissionResult(allGranted);
                    return;
                }
                return;
            }
            default: {
                ActivityResult activityResult = (ActivityResult) value;
                Intrinsics.checkNotNullParameter(activityResult, "result");
                RustWebChromeClient.ActivityResultListener activityResultListener = rustWebChromeClient.activityResultListener;
                if (activityResultListener != null) {
                    activityResultListener.onActivityResult(activityResult);
                    return;
                }
                return;
            }
        }
    }

    // Reports the keyboard height above the navigation bar, in dp, to the page.
    @Override // androidx.core.view.OnApplyWindowInsetsListener
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        try {
            MainActivity mainActivity = (MainActivity) this.target;
            Intrinsics.checkNotNullParameter(view, "<anonymous parameter 0>");
            int imeBottom = insets.getInsets(WindowInsetsCompat.Type.ime()).bottom;
            int navigationBottom = insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom;
            float density = mainActivity.getResources().getDisplayMetrics().density;
            // Subtracting the navigation bar keeps only the part of the keyboard above it. When
            // the keyboard is hidden, the IME inset is smaller than the bar, so the difference is
            // clamped to 0.
            int overlap = imeBottom - navigationBottom;
            if (overlap < 0) {
                overlap = 0;
            }
            // A density below 1 is raised to 1, so the dp value is never larger than the pixel
            // value.
            if (density < 1.0f) {
                density = 1.0f;
            }
            // For example, an IME inset of 900 px, a bar of 126 px and density 2.75 give 774 /
            // 2.75 ≈ 281.45 dp.
            float offset = overlap / density;
            // A change under a quarter dp from the last emitted value is skipped, so repeated
            // insets passes with the same height do not emit duplicate events.
            if (Math.abs(offset - mainActivity.lastKeyboardInset) < 0.25f) {
                return insets;
            }
            // Stored before emitting, so the next pass compares against this value.
            mainActivity.lastKeyboardInset = offset;
            JSONObject payload = new JSONObject().put("offset", offset);
            Intrinsics.checkNotNullExpressionValue(payload, "put(...)");
            mainActivity.emitEvent("ixnozo-android-keyboard-inset", payload);
            return insets;
        } catch (Throwable e) {
            // Any throwable, checked ones included, reaches the caller unchanged.
            throw rethrow$(e);
        }
    }

    public CompositeCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
