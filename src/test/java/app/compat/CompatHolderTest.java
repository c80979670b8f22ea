package app.compat;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.content.ClipDescription;
import android.content.Context;
import android.content.Intent;
import android.graphics.Insets;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.view.WindowInsets;
import android.webkit.WebViewClient;

import androidx.appcompat.widget.ActionMenuView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.profileinstaller.ProfileInstallReceiver;

import com.fasterxml.jackson.annotation.JsonFormat;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.google.android.material.behavior.SwipeDismissBehavior;
import com.ixnozo.commercial.RustWebView;

import inputcontent.PlatformInputContent;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import menus.CascadingPopup;
import menus.MenuItemModel;
import menus.MenuModel;
import menus.PresenterCallback;
import menus.ShownMenu;
import menus.SubMenuModel;

import nodes.ModernNodeProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import support.MenuProviderEntry;
import support.StoppableHost;

import textscan.ScanResult;

import toolbar.ActionPresenter;
import toolbar.ToolbarCallbacks;

import viewcompat.ContentInfoWrapper;
import viewcompat.InsetsImpl;
import viewcompat.WindowInsetsModel;

/** CompatHolder's roles, each through the delegate its constructor or caller gives it. */
@RunWith(RobolectricTestRunner.class)
public class CompatHolderTest {
    @JsonInclude(JsonInclude.Include.NON_NULL)
    @JsonFormat(pattern = "a")
    static class First {
    }

    @JsonInclude(JsonInclude.Include.ALWAYS)
    static class Second {
    }

    private final List<String> calls = new ArrayList<>();

    private static CompatHolder annotations(Class<?> annotated) {
        HashMap<Class<?>, Object> map = new HashMap<>();
        for (java.lang.annotation.Annotation annotation : annotated.getDeclaredAnnotations()) map.put(annotation.annotationType(), annotation);
        return new CompatHolder(1, map);
    }

    @Test
    public void annotationMapsLookUpAndMerge() {
        CompatHolder first = annotations(First.class);
        CompatHolder second = annotations(Second.class);
        CompatHolder empty = new CompatHolder(1, new HashMap<>());
        assertEquals(2, first.size());
        assertEquals(JsonInclude.Include.NON_NULL, ((JsonInclude) first.getAnnotation(JsonInclude.class)).value());
        assertNull(second.getAnnotation(JsonFormat.class));
        assertEquals(0, new CompatHolder(1).size());

        CompatHolder merged = CompatHolder.merge(first, second);
        assertEquals(2, merged.size());
        assertEquals(JsonInclude.Include.NON_NULL, ((JsonInclude) merged.getAnnotation(JsonInclude.class)).value());
        assertSame(first, CompatHolder.merge(first, empty));
        assertSame(second, CompatHolder.merge(empty, second));
        assertSame(empty, CompatHolder.merge(null, empty));
        assertEquals("[null]", new CompatHolder(1).toString());
        assertEquals(second.delegate.toString(), second.toString());
    }

    @Test
    public void contentInfoIsBuiltAndReported() {
        ClipData clip = ClipData.newPlainText("label", "text");
        CompatHolder builder = new CompatHolder(clip, 2);
        builder.setFlags(1);
        Bundle extras = new Bundle();
        builder.setExtras(extras);
        builder.setLinkUri(Uri.parse("https://example.com/"));
        ContentInfoWrapper wrapper = builder.build();
        CompatHolder info = wrapper.holder;
        assertSame(clip, info.getClip());
        assertEquals(2, info.getSource());
        assertEquals(1, info.getFlags());
        assertEquals(Uri.parse("https://example.com/"), info.getContentInfo().getLinkUri());
        assertTrue(info.toString().startsWith("ContentInfoCompat{"));
    }

    @Test
    public void modernDelegatesArePickedOnThisSdk() {
        assertTrue(new CompatHolder(Uri.parse("content://x/1"), new ClipDescription("d", new String[] {"image/png"}), null).delegate instanceof PlatformInputContent);
        CompatHolder nodes = new CompatHolder();
        assertTrue(nodes.delegate instanceof ModernNodeProvider);
        assertSame(nodes, nodes.getSelf());
    }

    @Test
    public void profileInstallResultsAreLoggedAndSetOnThePendingBroadcast() {
        int[] finalCode = {0};
        Context context = RuntimeEnvironment.getApplication();
        ProfileInstallReceiver receiver = new ProfileInstallReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                new CompatHolder(0, this).onResult(7, new IOException("disk"));
            }
        };
        context.registerReceiver(receiver, new android.content.IntentFilter("install"), Context.RECEIVER_NOT_EXPORTED);
        context.sendOrderedBroadcast(new Intent("install"), null, new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                finalCode[0] = getResultCode();
            }
        }, null, 0, null, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(7, finalCode[0]);
        ShadowLog.LogItem logged = ShadowLog.getLogsForTag("ProfileInstaller").get(0);
        assertEquals(Log.ERROR, logged.type);
        assertEquals("RESULT_IO_EXCEPTION", logged.msg);
        assertEquals("disk", logged.throwable.getMessage());
        new CompatHolder(0).logCompressed();
        assertEquals("DIAGNOSTIC_PROFILE_IS_COMPRESSED", ShadowLog.getLogsForTag("ProfileInstaller").get(1).msg);
    }

    @Test
    public void hoverActionsCloseTheNextMenuAfterADelay() {
        CascadingPopup popup = new CascadingPopup(new Handler(Looper.getMainLooper()));
        MenuModel first = new MenuModel();
        MenuModel second = new MenuModel();
        popup.shownMenus.add(new ShownMenu(first));
        popup.shownMenus.add(new ShownMenu(second));
        CompatHolder hover = new CompatHolder(0, popup);

        hover.onItemHoverEnter(first, new MenuItemModel());
        hover.onItemHoverExit(first, null);
        hover.onItemHoverEnter(first, new MenuItemModel());
        hover.onItemHoverEnter(second, new MenuItemModel());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertFalse(first.closed || second.closed);

        hover.onItemHoverEnter(first, new MenuItemModel());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(199));
        assertFalse(second.closed);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        assertTrue(second.closed);
    }

    @Test
    public void menuCallbacksCloseForwardAndAskTheProviders() {
        ActionPresenter presenter = new ActionPresenter();
        presenter.menu = new MenuModel();
        presenter.callback = new PresenterCallback() {
            @Override
            public void onCloseMenu(MenuModel menu, boolean closeAllMenus) {
                calls.add("closed " + closeAllMenus);
            }

            @Override
            public boolean onSubMenuSelected(MenuModel menu) {
                calls.add("selected");
                return true;
            }
        };
        MenuModel root = new MenuModel();
        SubMenuModel sub = new SubMenuModel(new SubMenuModel(root, new MenuItemModel()), new MenuItemModel());
        CompatHolder menus = new CompatHolder(0, presenter);
        menus.onCloseMenu(sub, true);
        assertTrue(root.closed);
        assertFalse(menus.onSubMenuSelected(presenter.menu));
        assertTrue(menus.onSubMenuSelected(sub));

        ActionMenuView view = new ActionMenuView(RuntimeEnvironment.getApplication());
        ToolbarCallbacks toolbar = new ToolbarCallbacks() {
            @Override
            public void onMenuItemChanged(MenuModel menu) {
                calls.add("changed");
            }
        };
        CompatHolder builder = new CompatHolder(0, view);
        assertFalse(builder.onMenuItemSelected(sub, null));
        view.mMenuBuilderCallback = toolbar;
        view.mOnMenuItemClickListener = toolbar;
        builder.onMenuItemChanged(sub);
        for (boolean handles : new boolean[] {false, true, true}) {
            toolbar.toolbar.menuHostHelper.menuProviders.add(new MenuProviderEntry(() -> {
                calls.add("asked");
                return handles;
            }));
        }
        assertTrue(builder.onMenuItemSelected(sub, null));
        assertEquals(List.of("closed true", "selected", "changed", "asked", "asked"), calls);
    }

    public static final class Statics {
        public Uri getSafeBrowsingPrivacyPolicyUrl() {
            return Uri.parse("https://example.com/policy");
        }
    }

    public static final class Provider {
        final WebViewClient client = new WebViewClient();

        public WebViewClient getWebViewClient() {
            return client;
        }
    }

    @Test
    public void webViewProviderFactoryHandsOnProxies() {
        Provider provider = new Provider();
        String[] features = {"FEATURE"};
        CompatHolder factory = new CompatHolder(0, new org.chromium.support_lib_boundary.WebViewProviderFactoryBoundaryInterface() {
            @Override
            public Object getStatics() {
                return new Statics();
            }

            @Override
            public Object createWebView(android.webkit.WebView webView) {
                return provider;
            }

            @Override
            public String[] getSupportedFeatures() {
                return features;
            }
        });
        assertEquals(Uri.parse("https://example.com/policy"), factory.getStatics().getSafeBrowsingPrivacyPolicyUrl());
        assertSame(provider.client, factory.createWebView(new RustWebView(RuntimeEnvironment.getApplication(), "main")).getWebViewClient());
        assertArrayEquals(features, factory.getSupportedFeatures());
    }

    @Test
    public void swipesDismissAndFiltersMatchTheirRange() {
        SwipeDismissBehavior behavior = new SwipeDismissBehavior();
        behavior.swipeDirection = 1;
        List<View> dismissed = new ArrayList<>();
        behavior.listener = dismissed::add;
        View view = new View(RuntimeEnvironment.getApplication());
        view.layout(0, 0, 300, 10);
        assertTrue(new CompatHolder(0, behavior).onSwipe(view));
        assertEquals(-300, view.getLeft());
        assertEquals(0f, view.getAlpha(), 0f);
        assertEquals(List.of(view), dismissed);

        CompatHolder filter = new CompatHolder(0, "abc");
        ScanResult result = new ScanResult();
        result.flags = 9;
        assertFalse(filter.onFilter("xabcx", 1, 4, result));
        assertEquals(5, result.flags);
        assertTrue(filter.onFilter("xabcx", 0, 3, result));
        assertEquals(5, result.flags);
    }

    @Test
    public void newInsetsRedrawTheStatusBarOnce() {
        CoordinatorLayout layout = new CoordinatorLayout(RuntimeEnvironment.getApplication());
        layout.layout(0, 0, 100, 100);
        WindowInsets platform = new WindowInsets.Builder().setInsets(WindowInsets.Type.statusBars(), Insets.of(0, 50, 0, 0)).build();
        CompatHolder insets = new CompatHolder(0, layout);
        insets.onApplyWindowInsets(layout, new WindowInsetsModel(new InsetsImpl(platform)));
        assertTrue(layout.mDrawStatusBarBackground);
        assertTrue(layout.isLayoutRequested());
        layout.layout(0, 0, 100, 100);
        insets.onApplyWindowInsets(layout, new WindowInsetsModel(new InsetsImpl(new WindowInsets(platform))));
        assertFalse(layout.isLayoutRequested());
    }

    @Test
    public void stopHaltsAndCancelCancels() {
        new CompatHolder(0, new StoppableHost(() -> calls.add("halted"))).stop();
        new CompatHolder(0, (support.Cancellable) () -> calls.add("cancelled")).onCancel();
        assertEquals(List.of("halted", "cancelled"), calls);
    }
}
