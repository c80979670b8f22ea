/*
 * Lets one object play many callback roles, each backed by whatever sits in delegate, such as an
 * annotation map, a ContentInfo or its builder, a node provider, a profile install receiver, a
 * cascading popup, an action presenter or menu view, a WebView provider factory, a swipe-dismiss
 * behavior, a match string or a coordinator layout. Each method casts delegate to the type its
 * role needs and works on that object. A holder must therefore only get calls for the role it was
 * built with, since a mismatched call throws ClassCastException. The constructors set tag to mark
 * the role, and toString reads it back.
 */
package app.compat;

import android.content.ClipData;
import android.content.ClipDescription;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.ContentInfo;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.ActionMenuView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.profileinstaller.ProfileInstallReceiver;

import com.ixnozo.commercial.RustWebView;
import com.google.android.material.behavior.SwipeDismissBehavior;

import gestures.ViewCommand;

import inputcontent.PlatformInputContent;

import java.lang.annotation.Annotation;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Objects;
import java.util.concurrent.CopyOnWriteArrayList;

import layout.ChildLayoutParams;

import menus.BuilderCallback;
import menus.CascadingPopup;
import menus.HoverRunnable;
import menus.MenuItemModel;
import menus.MenuModel;
import menus.PresenterCallback;
import menus.ShownMenu;
import menus.SubMenuModel;

import model.InputContentFallback;

import nodes.LegacyNodeProvider;
import nodes.ModernNodeProvider;
import nodes.NodeCommand;
import nodes.NodeInfo;

import org.chromium.support_lib_boundary.StaticsBoundaryInterface;
import org.chromium.support_lib_boundary.WebViewProviderBoundaryInterface;
import org.chromium.support_lib_boundary.WebViewProviderFactoryBoundaryInterface;

import profiles.InstallCallback;

import proxy.BoundaryCasts;

import signals.CancelListener;

import support.Cancellable;
import support.MenuProviderEntry;
import support.StoppableHost;

import textinput.TextViewFilter;

import textscan.ScanResult;
import textscan.SpanVisitor;

import toolbar.ActionPresenter;
import toolbar.HoverListener;
import toolbar.ItemClickListener;
import toolbar.PageListener;
import toolbar.ToolbarCallbacks;

import ui.EditTextHelper;

import util.AnnotationLookup;

import viewcompat.ContentBuilder;
import viewcompat.ContentInfoCalls;
import viewcompat.ContentInfoWrapper;
import viewcompat.ContentSource;
import viewcompat.InsetsImpl;
import viewcompat.InsetsListener;
import viewcompat.WindowInsetsModel;

import webproxy.ProviderFactory;

public class CompatHolder implements AnnotationLookup, ContentBuilder, ContentSource, SpanVisitor, NodeCommand, CancelListener, ProviderFactory, InstallCallback, HoverListener, PresenterCallback, BuilderCallback, PageListener, ViewCommand, InsetsListener {

    /**
     * Role marker: the typed constructors set 2, 3, 4, 5, 8 and 9, merge makes 1, and toString
     * gives special output only for 1 and 3.
     */
    public final int tag;
    /**
     * Public and mutable; its runtime type must match the role whose methods are called, or the
     * casts in those methods fail.
     */
    public Object delegate;

    public CompatHolder(int tag) {
        this.tag = tag;
    }

    public CompatHolder(int tag, Object delegate) {
        this.tag = tag;
        this.delegate = delegate;
    }

    public CompatHolder(ContentInfo contentInfo) {
        this.tag = 3;
        // getClass() throws NullPointerException on a null argument, so a tag-3 holder never
        // stores a null ContentInfo.
        contentInfo.getClass();
        this.delegate = (ContentInfo) contentInfo;
    }

    public CompatHolder(Uri contentUri, ClipDescription description, Uri linkUri) {
        // On API 25 and above the platform-backed class is used; older releases get the fallback
        // with the same three values.
        this.tag = 5;
        if (Build.VERSION.SDK_INT >= 25) {
            this.delegate = new PlatformInputContent(contentUri, description, linkUri);
        } else {
            this.delegate = new InputContentFallback(contentUri, description, linkUri, 2);
        }
    }

    public CompatHolder(ClipData clip, int source) {
        // The delegate is a ContentInfo.Builder, which setExtras, setFlags, setLinkUri and build
        // cast back to.
        this.tag = 2;
        this.delegate = ContentInfoCalls.createBuilder(clip, source);
    }

    public CompatHolder() {
        // The provider gets this holder, whose createAccessibilityNodeInfo, findFocus and
        // performAction return null or false for every input.
        this.tag = 4;
        if (Build.VERSION.SDK_INT >= 26) {
            this.delegate = new ModernNodeProvider(this);
        } else {
            this.delegate = new LegacyNodeProvider(this);
        }
    }

    public CompatHolder(EditText editText) {
        this.tag = 8;
        this.delegate = new EditTextHelper(editText);
    }

    public CompatHolder(TextView textView) {
        this.tag = 9;
        this.delegate = new TextViewFilter(textView);
    }

    /**
     * Returns null for every id.
     */
    public NodeInfo createAccessibilityNodeInfo(int virtualViewId) {
        return null;
    }

    public NodeInfo findFocus(int focus) {
        return null;
    }

    @Override
    public Object getSelf() {
        return this;
    }

    @Override
    public Annotation getAnnotation(Class<?> cls) {
        // Tag-1 role: delegate maps an annotation class to its instance; a null map acts as empty
        // and yields null.
        HashMap hashMap = (HashMap) this.delegate;
        return hashMap == null ? null : (Annotation) hashMap.get(cls);
    }

    @Override
    public int size() {
        // A null map counts as size 0.
        HashMap hashMap = (HashMap) this.delegate;
        return hashMap == null ? 0 : hashMap.size();
    }

    /**
     * Returns second when first is null or has a null or empty map, and first when second has
     * nothing; only when both hold annotations is a new tag-1 holder built. Second's annotations
     * go in first and first's then overwrite, so on a shared type first wins: first {A:a1} and
     * second {A:a2, B:b2} give {A:a1, B:b2}. Keys are rebuilt from annotationType(), not copied
     * from the source maps.
     */
    public static CompatHolder merge(CompatHolder first, CompatHolder second) {
        if (first != null) {
            HashMap firstMap = (HashMap) first.delegate;
            if (firstMap != null && !firstMap.isEmpty()) {
                if (second != null) {
                    HashMap secondMap = (HashMap) second.delegate;
                    if (secondMap != null && !secondMap.isEmpty()) {
                        HashMap merged = new HashMap();
                        for (Annotation annotation : (Collection<Annotation>) ((HashMap) second.delegate).values()) {
                            merged.put(annotation.annotationType(), annotation);
                        }
                        for (Annotation annotation2 : (Collection<Annotation>) ((HashMap) first.delegate).values()) {
                            merged.put(annotation2.annotationType(), annotation2);
                        }
                        return new CompatHolder(1, merged);
                    }
                }
                return first;
            }
        }
        return second;
    }

    /**
     * Delegate must be a StoppableHost; this halts its worker.
     */
    public void stop() {
        ((StoppableHost) this.delegate).worker.halt();
    }

    @Override
    public void logCompressed() {
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED");
    }

    /**
     * Maps a profile install result code to its name, logs it, and records the code on the
     * receiver delegate. Code 9 and any unlisted code log an empty name. For example onResult(7,
     * ex) logs "RESULT_IO_EXCEPTION" as an error with ex's stack trace.
     */
    @Override
    public void onResult(int i, Object obj) {
        String name;
        switch (i) {
            case 1:
                name = "RESULT_INSTALL_SUCCESS";
                break;
            case 2:
                name = "RESULT_ALREADY_INSTALLED";
                break;
            case 3:
                name = "RESULT_UNSUPPORTED_ART_VERSION";
                break;
            case 4:
                name = "RESULT_NOT_WRITABLE";
                break;
            case 5:
                name = "RESULT_DESIRED_FORMAT_UNSUPPORTED";
                break;
            case 6:
                name = "RESULT_BASELINE_PROFILE_NOT_FOUND";
                break;
            case 7:
                name = "RESULT_IO_EXCEPTION";
                break;
            case 8:
                name = "RESULT_PARSE_EXCEPTION";
                break;
            case 10:
                name = "RESULT_INSTALL_SKIP_FILE_SUCCESS";
                break;
            case 11:
                name = "RESULT_DELETE_SKIP_FILE_SUCCESS";
                break;
            default:
                name = "";
                break;
        }
        // Only these three failure codes log at error level, and for them obj must be a Throwable
        // or null, or the cast throws.
        if (i == 6 || i == 7 || i == 8) {
            Log.e("ProfileInstaller", name, (Throwable) obj);
        } else {
            Log.d("ProfileInstaller", name);
        }
        ((ProfileInstallReceiver) this.delegate).setResultCode(i);
    }

    @Override
    public ContentInfoWrapper build() {
        // Builds the platform ContentInfo and wraps it in a new tag-3 holder, so the result's
        // accessors read the built object.
        return new ContentInfoWrapper(new CompatHolder(((ContentInfo.Builder) this.delegate).build()));
    }

    /**
     * Clears every pending hover action, then schedules one for the hovered item, passing the menu
     * shown right after the hovered one (null when it is last). If menu is not among the shown
     * menus, nothing is scheduled but the earlier clear still happens.
     */
    @Override
    public void onItemHoverEnter(MenuModel menu, MenuItemModel menuItem) {
        ShownMenu nextMenu;
        CascadingPopup popup = (CascadingPopup) this.delegate;
        Handler handler = popup.handler;
        // A null token removes every pending callback and message on this handler, not just this
        // menu's.
        handler.removeCallbacksAndMessages(null);
        ArrayList arrayList = popup.shownMenus;
        int size = arrayList.size();
        for (int i = 0; i < size; i++) {
            if (menu == ((ShownMenu) arrayList.get(i)).menu) {
                int i2 = i + 1;
                // runs the hover action 200 ms after the pointer entered the item
                long curMills = SystemClock.uptimeMillis() + 200L;
                // Taking the next entry is guarded by the list size, so hovering the last shown
                // menu passes null.
                if (i2 < arrayList.size()) {
                    nextMenu = (ShownMenu) arrayList.get(i2);
                } else {
                    nextMenu = null;
                }
                // Posting with menu as the token lets onItemHoverExit cancel only this menu's
                // actions.
                handler.postAtTime(new HoverRunnable(this, nextMenu, menuItem, menu), menu, curMills);
                return;
            }
        }
    }

    @Override
    public void onCancel() {
        ((Cancellable) this.delegate).cancel();
    }

    /**
     * Closing a submenu also closes its root menu (with false), before the presenter's callback,
     * if any, is told.
     */
    @Override
    public void onCloseMenu(MenuModel menu, boolean closeAllMenus) {
        if (menu instanceof SubMenuModel) {
            ((SubMenuModel) menu).parentMenu.getRootMenu().close(false);
        }
        PresenterCallback callback = ((ActionPresenter) this.delegate).callback;
        if (callback != null) {
            callback.onCloseMenu(menu, closeAllMenus);
        }
    }

    /**
     * Returns false for the presenter's own menu; any other menu is treated as a SubMenuModel and
     * passed to the callback, whose answer is returned, or false when none is set.
     */
    @Override
    public boolean onSubMenuSelected(MenuModel menu) {
        ActionPresenter presenter = (ActionPresenter) this.delegate;
        if (menu == presenter.menu) {
            return false;
        }
        ((SubMenuModel) menu).item.getClass();
        presenter.getClass();
        PresenterCallback callback = presenter.callback;
        if (callback != null) {
            return callback.onSubMenuSelected(menu);
        }
        return false;
    }

    @Override
    public void onMenuItemChanged(MenuModel menu) {
        // Forwards only when the menu view has a builder callback set.
        ToolbarCallbacks callbacks = ((ActionMenuView) this.delegate).mMenuBuilderCallback;
        if (callbacks != null) {
            callbacks.onMenuItemChanged(menu);
        }
    }

    /**
     * Requires the click listener to be a ToolbarCallbacks; asks the toolbar's menu providers in
     * order and returns true at the first that handles the selection. Returns false with no
     * listener or when none handles it. The CopyOnWriteArrayList iterator walks a snapshot, so
     * providers added or removed meanwhile do not break the loop.
     */
    @Override
    public boolean onMenuItemSelected(MenuModel subMenu, MenuItem menuItem) {
        ItemClickListener listener = ((ActionMenuView) this.delegate).mOnMenuItemClickListener;
        if (listener != null) {
            for (MenuProviderEntry entry : (CopyOnWriteArrayList<MenuProviderEntry>) ((ToolbarCallbacks) listener).toolbar.menuHostHelper.menuProviders) {
                if (entry.provider.handleSelection()) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public void onItemHoverExit(MenuModel menu, MenuItem menuItem) {
        ((CascadingPopup) this.delegate).handler.removeCallbacksAndMessages(menu);
    }

    @Override
    public StaticsBoundaryInterface getStatics() {
        // Asks the provider factory delegate for its statics and converts the returned object to
        // the boundary interface through BoundaryCasts.
        return (StaticsBoundaryInterface) BoundaryCasts.castTo(StaticsBoundaryInterface.class, ((WebViewProviderFactoryBoundaryInterface) this.delegate).getStatics());
    }

    @Override
    public WebViewProviderBoundaryInterface createWebView(RustWebView rustWebView) {
        // Same conversion as getStatics, applied to the provider created for the given view.
        return (WebViewProviderBoundaryInterface) BoundaryCasts.castTo(WebViewProviderBoundaryInterface.class, ((WebViewProviderFactoryBoundaryInterface) this.delegate).createWebView(rustWebView));
    }

    @Override
    public String[] getSupportedFeatures() {
        return ((WebViewProviderFactoryBoundaryInterface) this.delegate).getSupportedFeatures();
    }

    @Override
    public ContentInfo getContentInfo() {
        // The ContentSource accessors require a tag-3 holder, whose delegate is a platform
        // ContentInfo.
        return (ContentInfo) this.delegate;
    }

    @Override
    public ClipData getClip() {
        return ((ContentInfo) this.delegate).getClip();
    }

    @Override
    public int getSource() {
        return ((ContentInfo) this.delegate).getSource();
    }

    @Override
    public int getFlags() {
        return ((ContentInfo) this.delegate).getFlags();
    }

    public boolean performAction(int action, int keyCode, Bundle event) {
        return false;
    }

    @Override
    public void setExtras(Bundle bundle) {
        // These setters need a tag-2 holder; each passes the builder delegate to the matching
        // ContentInfoCalls helper.
        ContentInfoCalls.setExtras((ContentInfo.Builder) this.delegate, bundle);
    }

    @Override
    public void setFlags(int i) {
        ContentInfoCalls.setFlags((ContentInfo.Builder) this.delegate, i);
    }

    @Override
    public void setLinkUri(Uri uri) {
        ContentInfoCalls.setLinkUri((ContentInfo.Builder) this.delegate, uri);
    }

    /**
     * Delegate is a SwipeDismissBehavior. When it allows dismissing the child, the child is moved
     * a full width sideways, made transparent and reported to the listener. Returns whether that
     * happened.
     */
    @Override
    public boolean onSwipe(View child) {
        SwipeDismissBehavior swipeDismissBehavior = (SwipeDismissBehavior) this.delegate;
        boolean dismissible = swipeDismissBehavior.canSwipeDismissView(child);
        if (dismissible) {
            boolean rtl = child.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
            int i = swipeDismissBehavior.swipeDirection;
            // Direction 0 with RTL or 1 with LTR moves left; every other case moves right. For a
            // 300-px child: 0 with LTR gives +300, 0 with RTL gives -300, 1 with LTR gives -300.
            int width = i == 0 && rtl || i == 1 && !rtl ? -child.getWidth() : child.getWidth();
            child.offsetLeftAndRight(width);
            // The dismissed view is hidden as well as moved, and its owner is told.
            child.setAlpha(0.0f);
            SwipeDismissBehavior.OnDismissListener listener = swipeDismissBehavior.listener;
            if (listener != null) {
                listener.onDismiss(child);
            }
        }
        return dismissible;
    }

    /**
     * Delegate is the String to match. When source[start, end) equals it, the flags keep only
     * their low two bits and gain 4, and false is returned; any other span returns true with sr
     * unchanged. Example: flags 11 (binary 1011) become 4 | 3 = 7.
     */
    @Override
    public boolean onFilter(CharSequence source, int start, int end, ScanResult sr) {
        if (TextUtils.equals(source.subSequence(start, end), (String) this.delegate)) {
            sr.flags = 4 | (sr.flags & 3);
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        // Tag 1 prints the annotation map ("[null]" when absent), tag 3 prints the wrapped
        // ContentInfo, and any other tag falls back to Object.toString.
        switch (tag) {
            case 1: {
                HashMap hashMap = (HashMap) this.delegate;
                return hashMap == null ? "[null]" : hashMap.toString();
            }
            case 3:
                return "ContentInfoCompat{" + (ContentInfo) this.delegate + "}";
            default:
                return super.toString();
        }
    }

    /**
     * Delegate is a CoordinatorLayout. New insets are stored, a top inset above 0 turns on the
     * status-bar background, and a layout pass is requested. The same insets returned unchanged
     * either way.
     */
    @Override
    public WindowInsetsModel onApplyWindowInsets(View child, WindowInsetsModel insets) {
        InsetsImpl impl = insets.impl;
        CoordinatorLayout coordinatorLayout = (CoordinatorLayout) this.delegate;
        // Objects.equals tolerates a null mLastInsets, and repeated equal insets skip all work,
        // including requestLayout.
        if (!Objects.equals(coordinatorLayout.mLastInsets, insets)) {
            coordinatorLayout.mLastInsets = insets;
            boolean drawStatusBar = insets.getTopInset() > 0;
            coordinatorLayout.mDrawStatusBarBackground = drawStatusBar;
            // Drawing is skipped only when there is neither a status-bar background nor a view
            // background.
            coordinatorLayout.setWillNotDraw(!drawStatusBar && coordinatorLayout.getBackground() == null);
            if (!impl.isConsumed()) {
                int childCount = coordinatorLayout.getChildCount();
                for (int i = 0; i < childCount; i++) {
                    View childAt = coordinatorLayout.getChildAt(i);
                    if (childAt.getFitsSystemWindows() && ((ChildLayoutParams) childAt.getLayoutParams()).behavior != null && impl.isConsumed()) {
                        break;
                    }
                }
            }
            coordinatorLayout.requestLayout();
        }
        return insets;
    }

    /**
     * Does nothing for any value.
     */
    @Override
    public void onInstallStart(int i) {
    }

    @Override
    public void onStateChanged(int i) {
    }

    @Override
    public void onPageScrolled(int i, float v) {
    }
}
