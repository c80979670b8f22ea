package com.ixnozo.commercial;

import android.content.ContextWrapper;
import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import kotlin.jvm.internal.Intrinsics;

import picker.PickerError;

/**
 * Dispatches one action by code: 0 runs the posted action, 1 to 4 open pickers, 5 shows the
 * keyboard, and any other code refreshes keep-alive. The context must match the action, or the
 * cast throws ClassCastException.
 */
public final class ActivityActionTask implements Runnable {
    public final int action;
    public final ContextWrapper context;

    public ActivityActionTask(ContextWrapper contextWrapper, int i) {
        this.action = i;
        this.context = contextWrapper;
    }

    @Override
    public final void run() {
        switch (this.action) {
            case 0: {
                MainActivity activity = (MainActivity) this.context;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.handlePostedAction();
                break;
            }
            case 1: {
                MainActivity activity = (MainActivity) this.context;
                try {
                    Intent intent = new Intent("android.intent.action.OPEN_DOCUMENT_TREE");
                    // Flag 1 grants read access to the returned URI; 128 extends that grant to
                    // every URI under the chosen tree prefix.
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    intent.addFlags(Intent.FLAG_GRANT_PREFIX_URI_PERMISSION);
                    Intent chooser = Intent.createChooser(intent, MainActivity.localize(activity.currentLanguage(), "选择要发送的文件夹", "Choose a folder to send"));
                    Intrinsics.checkNotNullExpressionValue(chooser, "createChooser(...)");
                    // Request code 7204 tells the result handler which picker returned.
                    activity.startActivityForResult(chooser, 7204);
                } catch (Exception e) {
                    activity.reportPickFailure(PickerError.UNAVAILABLE, MainActivity.localize(activity.currentLanguage(), "无法打开文件夹选择器", "Could not open the folder picker."));
                }
                break;
            }
            case 2: {
                MainActivity activity = (MainActivity) this.context;
                try {
                    Intent intent = new Intent("android.intent.action.PICK", MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    intent.setType("image/*");
                    // Lets the user return several images in one pick.
                    intent.putExtra("android.intent.extra.ALLOW_MULTIPLE", true);
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    Intent chooser = Intent.createChooser(intent, MainActivity.localize(activity.currentLanguage(), "选择图片", "Choose images"));
                    Intrinsics.checkNotNullExpressionValue(chooser, "createChooser(...)");
                    // Each picker has its own request code (7201 to 7204), so the codes must stay
                    // distinct.
                    activity.startActivityForResult(chooser, 7201);
                } catch (Exception e) {
                    activity.reportPickFailure(PickerError.UNAVAILABLE, MainActivity.localize(activity.currentLanguage(), "无法打开相册，请检查系统相册或存储权限", "Could not open the photo picker. Check photo or storage permission."));
                }
                break;
            }
            case 3: {
                MainActivity activity = (MainActivity) this.context;
                try {
                    Intent intent = new Intent("android.intent.action.OPEN_DOCUMENT_TREE");
                    // Flag 3 grants read and write access, and 64 makes the grant persistable
                    // beyond this result. Flag 128 covers the whole tree.
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                    intent.addFlags(Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION);
                    intent.addFlags(Intent.FLAG_GRANT_PREFIX_URI_PERMISSION);
                    Intent chooser = Intent.createChooser(intent, MainActivity.localize(activity.currentLanguage(), "选择接收目录", "Choose receive folder"));
                    Intrinsics.checkNotNullExpressionValue(chooser, "createChooser(...)");
                    activity.startActivityForResult(chooser, 7203);
                } catch (Exception e) {
                    // On failure this picker finishes its flow with two nulls and a message,
                    // unlike the others, which report a PickerError.
                    activity.finishReceiveFolderPick(null, null, MainActivity.localize(activity.currentLanguage(), "无法打开目录选择器，请确认系统文件管理器可用", "Could not open the folder picker. Make sure a system file manager is available."));
                }
                break;
            }
            case 4: {
                MainActivity activity = (MainActivity) this.context;
                try {
                    Intent intent = new Intent("android.intent.action.OPEN_DOCUMENT");
                    // OPENABLE limits results to documents that can be opened as a stream.
                    intent.addCategory("android.intent.category.OPENABLE");
                    // Any MIME type is accepted.
                    intent.setType("*/*");
                    intent.putExtra("android.intent.extra.ALLOW_MULTIPLE", true);
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    Intent chooser = Intent.createChooser(intent, MainActivity.localize(activity.currentLanguage(), "选择文件", "Choose files"));
                    Intrinsics.checkNotNullExpressionValue(chooser, "createChooser(...)");
                    activity.startActivityForResult(chooser, 7202);
                } catch (Exception e) {
                    activity.reportPickFailure(PickerError.UNAVAILABLE, MainActivity.localize(activity.currentLanguage(), "无法打开文件管理器，请检查系统文件管理器或存储权限", "Could not open the file picker. Check file manager or storage permission."));
                }
                break;
            }
            case 5: {
                MainActivity activity = (MainActivity) this.context;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                View view = activity.inputView;
                // When no input view is set, the action does nothing.
                if (view != null) {
                    // Focus the input view and bring up the soft keyboard for it.
                    view.requestFocus();
                    Object systemService = activity.getSystemService("input_method");
                    // A missing service or one of an unexpected type simply skips showing the
                    // keyboard.
                    InputMethodManager inputMethodManager = systemService instanceof InputMethodManager ? (InputMethodManager) systemService : null;
                    if (inputMethodManager != null) {
                        // Flag 1 is SHOW_IMPLICIT, meaning the request did not come from an
                        // explicit user action.
                        inputMethodManager.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
                    }
                }
                break;
            }
            default: {
                // Every unlisted action code lands here, so the context must be a
                // KeepAliveService.
                KeepAliveService service = (KeepAliveService) this.context;
                try {
                    service.refreshKeepAlive();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
        }
    }
}
