package com.ixnozo.commercial;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.net.Uri;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.PermissionRequest;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.EditText;

import androidx.activity.result.ActivityResult;

import java.util.ArrayList;

/**
 * Shows the page's JavaScript dialogs, asks for the Android permissions behind its media requests
 * and starts the chooser behind its file inputs; the activity hands the answers back.
 */
public class RustWebChromeClient extends WebChromeClient {
    public static final int FILE_CHOOSER_REQUEST = 7301;
    public static final int PERMISSION_REQUEST = 7302;
    private final Activity activity;
    public PermissionListener permissionListener;
    public ActivityResultListener activityResultListener;

    public RustWebChromeClient(Activity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        new AlertDialog.Builder(activity)
            .setMessage(message)
            .setPositiveButton(android.R.string.ok, new JsResultClickListener(result, 0))
            .setOnCancelListener(new JsResultCancelListener(result, 0))
            .show();
        return true;
    }

    @Override
    public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
        new AlertDialog.Builder(activity)
            .setMessage(message)
            .setPositiveButton(android.R.string.ok, new JsResultClickListener(result, 2))
            .setNegativeButton(android.R.string.cancel, new JsResultClickListener(result, 1))
            .setOnCancelListener(new JsResultCancelListener(result, 1))
            .show();
        return true;
    }

    @Override
    public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
        EditText input = new EditText(activity);
        input.setText(defaultValue);
        new AlertDialog.Builder(activity)
            .setMessage(message)
            .setView(input)
            .setPositiveButton(android.R.string.ok, new JsPromptConfirmListener(input, result))
            .setNegativeButton(android.R.string.cancel, new JsResultClickListener(result, 3))
            .setOnCancelListener(new JsResultCancelListener(result, 2))
            .show();
        return true;
    }

    @Override
    public void onPermissionRequest(PermissionRequest request) {
        ArrayList<String> permissions = new ArrayList<>();
        for (String resource : request.getResources()) {
            if (PermissionRequest.RESOURCE_VIDEO_CAPTURE.equals(resource)) {
                permissions.add(Manifest.permission.CAMERA);
            } else if (PermissionRequest.RESOURCE_AUDIO_CAPTURE.equals(resource)) {
                permissions.add(Manifest.permission.RECORD_AUDIO);
            }
        }
        permissionListener = granted -> {
            if (granted) {
                request.grant(request.getResources());
            } else {
                request.deny();
            }
        };
        activity.requestPermissions(permissions.toArray(new String[0]), PERMISSION_REQUEST);
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
        activityResultListener = result -> filePathCallback.onReceiveValue(result.getResultCode() == Activity.RESULT_OK && result.getData() != null
            ? MainActivity.urisOf(result.getData()).toArray(new Uri[0]) : null);
        activity.startActivityForResult(fileChooserParams.createIntent(), FILE_CHOOSER_REQUEST);
        return true;
    }

    public interface PermissionListener {
        void onPermissionResult(boolean granted);
    }

    public interface ActivityResultListener {
        void onActivityResult(ActivityResult result);
    }
}
