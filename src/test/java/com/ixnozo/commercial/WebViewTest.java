/*
 * Drives the main activity's web view and chrome client under Robolectric as the native core and
 * the page would, then checks what the shadows recorded. Main-thread calls are followed by idling
 * the main looper so that posted work has run before anything is asserted. Dialog tests give out
 * results through result(), answer the newest dialog through answer(), and let outcomes() check
 * that each result settled exactly one way.
 */
package com.ixnozo.commercial;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.webkit.JsPromptResult;
import android.webkit.PermissionRequest;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.widget.EditText;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

/** The web view, its client and chrome client as the native core and the page use them. */
@RunWith(RobolectricTestRunner.class)
public class WebViewTest {
    private MainActivity activity;
    private RustWebView webView;
    private RustWebChromeClient chrome;
    /**
     * Outcomes as the page side saw them, in order; setUp() leaves this list alone, so it spans a
     * rebuilt activity.
     */
    private final List<String> settled = new ArrayList<>();

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        webView = activity.webView;
        chrome = (RustWebChromeClient) shadowOf(webView).getWebChromeClient();
    }

    @Test
    public void theNativeCoreLoadsAndEvaluates() {
        webView.loadUrlMainThread("http://tauri.localhost/");
        // The load is expected on the main thread; idling the main looper runs whatever was posted
        // before the shadow is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("http://tauri.localhost/", shadowOf(webView).getLastLoadedUrl());
        webView.loadUrlMainThread("http://tauri.localhost/x", Collections.singletonMap("X-Token", "t"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("http://tauri.localhost/x", shadowOf(webView).getLastLoadedUrl());
        assertEquals("t", shadowOf(webView).getLastAdditionalHttpHeaders().get("X-Token"));
        webView.loadHTMLMainThread("<p>hi</p>");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("<p>hi</p>", shadowOf(webView).getLastLoadData().data);

        // No idle follows, so the script must reach evaluateJavascript at once.
        webView.evalScript(7, "1 + 1");
        assertEquals("1 + 1", shadowOf(webView).getLastEvaluatedJavascript());
        // Invoking the captured callback plays the page's answer; the expected call carries the
        // web view id main, the id 7 and the value 2.
        shadowOf(webView).getLastEvaluatedJavascriptCallback().onReceiveValue("2");
        // Rust.calls is static and never cleared, so only its last entry is checked.
        assertEquals("onEval main 7 2", Rust.calls.get(Rust.calls.size() - 1));
    }

    @Test
    public void navigationsStayInTheWebView() {
        // Only getUrl is answered; other methods give null, and one returning a primitive then
        // throws NullPointerException.
        WebResourceRequest request = (WebResourceRequest) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] {WebResourceRequest.class},
            (proxy, method, args) -> method.getName().equals("getUrl") ? Uri.parse("http://tauri.localhost/next") : null);
        // True means the WebView itself does not navigate, so the client must load the URL, which
        // is seen only after idling.
        assertTrue(webView.getWebViewClient().shouldOverrideUrlLoading(webView, request));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("http://tauri.localhost/next", shadowOf(webView).getLastLoadedUrl());
    }

    /**
     * Every result handed out, in order, so outcomes() can read each one's state.
     */
    private final List<JsPromptResult> results = new ArrayList<>();

    // Robolectric's JsResult records a cancel itself and tells its receiver only of a confirm.
    private JsPromptResult result() {
        // getStringResult() is null after a plain confirm, which is why alerts and confirms show
        // as confirm null.
        JsPromptResult result = new JsPromptResult(r -> settled.add("confirm " + ((JsPromptResult) r).getStringResult()));
        results.add(result);
        return result;
    }

    // Each result's one outcome, after checking that none was both confirmed and cancelled.
    private List<String> outcomes() {
        List<String> outcomes = new ArrayList<>();
        for (JsPromptResult result : results) {
            // An unsettled result also reads as confirm null but is absent from settled, so the
            // check below fails; so does one both cancelled and confirmed.
            outcomes.add(shadowOf(result).wasCancelled() ? "cancel" : "confirm " + result.getStringResult());
        }
        assertEquals(settled, outcomes.stream().filter(o -> o.startsWith("confirm")).collect(java.util.stream.Collectors.toList()));
        return outcomes;
    }

    // Acts on the dialog last shown: a button, or 0 to dismiss it.
    private void answer(int button) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // BUTTON_POSITIVE and BUTTON_NEGATIVE are -1 and -2, so 0 is free to mean dismiss.
        if (button == 0) {
            // cancel() runs the dialog's cancel listener, as a back press would.
            dialog.cancel();
        } else {
            dialog.getButton(button).performClick();
        }
        // Button clicks and cancels are delivered as messages on the main looper, so their
        // handlers run only once it is idled.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void alertsAndConfirmsSettleOnce() {
        chrome.onJsAlert(webView, "", "hello", result());
        answer(DialogInterface.BUTTON_POSITIVE);
        chrome.onJsAlert(webView, "", "hello", result());
        answer(0);
        chrome.onJsConfirm(webView, "", "sure?", result());
        answer(DialogInterface.BUTTON_POSITIVE);
        chrome.onJsConfirm(webView, "", "sure?", result());
        answer(DialogInterface.BUTTON_NEGATIVE);
        chrome.onJsConfirm(webView, "", "sure?", result());
        answer(0);
        assertEquals(List.of("confirm null", "cancel", "confirm null", "cancel", "cancel"), outcomes());
    }

    @Test
    public void promptsGiveTheTrimmedTextOrCancel() {
        // The dialog's custom view is taken to be the EditText itself; the blanks around the typed
        // text must be dropped, giving ab.
        chrome.onJsPrompt(webView, "", "name?", "", result());
        ((EditText) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView()).setText("  ab \n");
        answer(DialogInterface.BUTTON_POSITIVE);
        chrome.onJsPrompt(webView, "", "name?", "x", result());
        // The negative button cancels even with a default of x, so the default is not sent.
        answer(DialogInterface.BUTTON_NEGATIVE);
        chrome.onJsPrompt(webView, "", "name?", "x", result());
        answer(0);
        assertEquals(List.of("confirm ab", "cancel", "cancel"), outcomes());
    }

    /**
     * Asks for camera and microphone capture; grant() records how many resources were granted, and
     * deny() just records deny.
     */
    private PermissionRequest mediaRequest() {
        return new PermissionRequest() {
            @Override
            public Uri getOrigin() {
                return Uri.parse("http://tauri.localhost/");
            }

            @Override
            public String[] getResources() {
                return new String[] {RESOURCE_VIDEO_CAPTURE, RESOURCE_AUDIO_CAPTURE};
            }

            @Override
            public void grant(String[] resources) {
                settled.add("grant " + resources.length);
            }

            @Override
            public void deny() {
                settled.add("deny");
            }
        };
    }

    @Test
    public void mediaRequestsFollowTheAndroidPermissions() {
        // The two media resources must map to CAMERA and RECORD_AUDIO, in this order.
        String[] asked = {Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO};
        chrome.onPermissionRequest(mediaRequest());
        assertArrayEquals(asked, shadowOf(activity).getLastRequestedPermission().requestedPermissions);
        // Grant results 0 and -1 are PERMISSION_GRANTED and PERMISSION_DENIED; both granted must
        // give grant 2.
        activity.onRequestPermissionsResult(RustWebChromeClient.PERMISSION_REQUEST, asked, new int[] {0, 0});
        // Android answers one request at a time: a fresh activity takes the second.
        setUp();
        chrome.onPermissionRequest(mediaRequest());
        activity.onRequestPermissionsResult(RustWebChromeClient.PERMISSION_REQUEST, asked, new int[] {0, -1});
        assertEquals(List.of("grant 2", "deny"), settled);
    }

    @Test
    public void aFileInputGetsTheChosenUrisOrNull() {
        List<Uri[]> chosen = new ArrayList<>();
        WebChromeClient.FileChooserParams params = new WebChromeClient.FileChooserParams() {
            @Override
            public int getMode() {
                return MODE_OPEN;
            }

            @Override
            public String[] getAcceptTypes() {
                return new String[0];
            }

            @Override
            public boolean isCaptureEnabled() {
                return false;
            }

            @Override
            public CharSequence getTitle() {
                return null;
            }

            @Override
            public String getFilenameHint() {
                return null;
            }

            @Override
            public Intent createIntent() {
                return new Intent(Intent.ACTION_GET_CONTENT).setType("*/*");
            }
        };
        Uri picked = Uri.parse("content://test.files/a.txt");
        // Returning true tells the WebView the callback will be answered, here through the
        // activity result.
        assertTrue(chrome.onShowFileChooser(webView, chosen::add, params));
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, started.intent.getAction());
        // receiveResult() hands the result to the activity as the started chooser's answer,
        // carrying one picked Uri.
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, new Intent().setData(picked));
        chrome.onShowFileChooser(webView, chosen::add, params);
        // A cancelled chooser with no data must still answer the callback, with null.
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        assertEquals(2, chosen.size());
        assertArrayEquals(new Uri[] {picked}, chosen.get(0));
        assertNull(chosen.get(1));
        assertFalse(activity.isFinishing());
    }
}
