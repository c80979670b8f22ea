/*
 * Runs one of several small actions chosen by kind, on a target and argument whose types depend on
 * that kind. It covers delivering a typeface, posting a pending result, collecting a document
 * tree's files, publishing shared files as JSON, resolving selected files, applying a theme, and
 * running a queued task before scheduling the next. Any Throwable, checked ones included, is
 * rethrown unchanged through sneakyThrow.
 */
package app.share;

import android.graphics.Typeface;
import android.net.Uri;
import android.provider.DocumentsContract;
import android.webkit.WebView;

import com.ixnozo.commercial.MainActivity;

import host.CallbackHost;
import host.TaskQueue;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;

import org.json.JSONArray;
import org.json.JSONObject;

import results.PendingResult;
import results.ResultCallback;

public final class ShareTask implements Runnable {

    public final int kind;         // selects the action run() performs
    /**
     * Their roles swap by kind: kinds 2 and 5 take the activity as target, while kinds 3 and 4
     * take the URI list as target and the activity as argument.
     */
    public final Object target;
    public final Object argument;

    public ShareTask(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override public void run() {
        try {
            switch (kind) {
                case 0: ((TypefaceCallback) target).onTypeface(
                        (Typeface) argument); return;
                case 1: {
                    CallbackHost host = (CallbackHost) target;
                    ResultCallback handler = (ResultCallback) argument;
                    // Wraps the callback and host in a PendingResult and hands it to the host's
                    // dispatcher.
                    host.dispatcher.dispatch(new PendingResult(handler, host));
                    return;
                }
                case 2: {
                    // collects the files of a picked document tree and delivers their paths
                    MainActivity activity = (MainActivity) target;
                    Uri treeUri = (Uri) argument;
                    ArrayList<Uri> files = new ArrayList<>();
                    // Fills files starting from the tree's root document id.
                    MainActivity.collectTreeFiles(treeUri, activity, files,
                            DocumentsContract.getTreeDocumentId(treeUri));
                    // An empty tree delivers an empty list with a message, and no files are
                    // described or announced.
                    if (files.isEmpty()) {
                        activity.deliverFiles(EmptyList.INSTANCE,
                                MainActivity.localize(activity.getLanguage(),
                                        "文件夹中没有可发送的文件",
                                        "The folder contains no files to send."));
                        return;
                    }
                    // files is a Collection, so the capacity is its size; the default of 10 would
                    // apply only to a non-collection.
                    ArrayList<JSONObject> filesJson = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(files, 10));
                    int fi = 0;
                    for (Uri uri : files) {
                        // fi goes negative only after wrapping past Integer.MAX_VALUE, which this
                        // turns into an error.
                        if (fi < 0) throw new ArithmeticException("Index overflow has happened.");
                        filesJson.add(activity.describeFile(uri, fi++));
                    }
                    // Every file is described and announced, numbered from 0, before any path is
                    // resolved, so files whose path later fails are still listed.
                    activity.announceFiles(filesJson);
                    ArrayList<String> pathList = new ArrayList<>();
                    String err = null;
                    // Files without a path are skipped. If an exception stops the loop, the paths
                    // found so far are still delivered, together with the message.
                    try {
                        for (Uri uri : files) {
                            String p = activity.resolvePath(uri);
                            if (p != null) pathList.add(p);
                        }
                        if (pathList.isEmpty())
                            err = MainActivity.localize(activity.getLanguage(), "文件夹中的文件无法读取，请检查存储权限后重试", "Files in the folder could not be read. Check storage permission and try again.");
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        err = MainActivity.localize(activity.getLanguage(), "文件夹中的文件无法读取，请检查存储权限后重试", "Files in the folder could not be read. Check storage permission and try again.");
                    }
                    activity.deliverFiles(pathList, err);
                    return;
                }
                case 3: {
                    // resolves shared URIs to paths and publishes them with their metadata
                    List<Uri> uris = (List<Uri>) target;
                    MainActivity activity = (MainActivity) argument;
                    ArrayList<String> paths = new ArrayList<>();
                    ArrayList<JSONObject> files = new ArrayList<>();
                    int index = 0;
                    String error = null;
                    try {
                        for (Uri uri : uris) {
                            if (index < 0) throw new ArithmeticException("Index overflow has happened.");
                            // The index advances for every URI, but metadata is kept only with a
                            // path. For URIs a, b, c where b has no path, files holds entries 0
                            // and 2 and paths two items.
                            JSONObject metadata = activity.describeFile(uri, index++);
                            String path = activity.resolvePath(uri);
                            if (path != null) {
                                paths.add(path);
                                files.add(metadata);
                            }
                        }
                        if (paths.isEmpty())
                            error = MainActivity.localize(activity.getLanguage(), "分享的文件无法读取，请检查文件权限后重试", "The shared files could not be read. Check file permission and try again.");
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        error = MainActivity.localize(activity.getLanguage(), "分享的文件无法读取，请检查文件权限后重试", "The shared files could not be read. Check file permission and try again.");
                    }
                    // Built even on failure; count always equals the number of paths, and "error"
                    // appears only when set. JSONObject.put throws a checked JSONException, which
                    // reaches the caller through sneakyThrow.
                    JSONObject fileMeta = new JSONObject()
                            .put("paths", new JSONArray(paths))
                            .put("files", new JSONArray(files))
                            .put("count", paths.size());
                    if (error != null) fileMeta.put("error", error);
                    // The result is stored under the activity's lock before the event is
                    // dispatched.
                    synchronized (activity.sharedFilesLock) { activity.sharedFiles = fileMeta; }
                    Intrinsics.checkNotNull(fileMeta);
                    activity.dispatchEvent("ixnozo-android-shared-files", fileMeta);
                    return;
                }
                case 4: {
                    // resolves selected URIs to file paths
                    ArrayList<Uri> list = (ArrayList<Uri>) target;
                    MainActivity activity = (MainActivity) argument;
                    ArrayList<String> paths = new ArrayList<>();
                    String error = null;
                    // As in kind 2, a failing URI ends the loop, and the paths found so far are
                    // delivered with the message.
                    try {
                        for (Uri uri : list) {
                            String p = activity.resolvePath(uri);
                            if (p != null) paths.add(p);
                        }
                        if (paths.isEmpty())
                            error = MainActivity.localize(activity.getLanguage(), "选择的文件无法读取，请检查系统文件权限后重试", "The selected files could not be read. Check file permission and try again.");
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        error = MainActivity.localize(activity.getLanguage(), "选择的文件无法读取，请检查系统文件权限后重试", "The selected files could not be read. Check file permission and try again.");
                    }
                    activity.deliverFiles(paths, error);
                    return;
                }
                case 5: {
                    MainActivity activity = (MainActivity) target;
                    String theme = (String) argument;
                    // Only the exact lower-case "dark" turns dark mode on; any other string turns
                    // it off, and a null theme throws.
                    activity.darkTheme = theme.equals("dark");
                    WebView webView = activity.webView;
                    // The background is updated only when the WebView exists; the theme refresh
                    // runs regardless.
                    if (webView != null) webView.setBackgroundColor(activity.backgroundColor());
                    activity.refreshTheme();
                    return;
                }
                default: {
                    TaskQueue queue = (TaskQueue) target;
                    Runnable task = (Runnable) argument;
                    try {
                        task.run();
                    } finally {
                        // Runs even if the task throws, so the queue moves on while the exception
                        // still propagates.
                        queue.scheduleNext();
                    }
                    return;
                }
            }
        } catch (Throwable thrown) {
            // sneakyThrow never returns; the throw only satisfies the compiler's flow rules.
            throw sneakyThrow(thrown);
        }
    }

    // rethrows checked exceptions such as JSONException unchanged
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased and unchecked, and T is inferred as RuntimeException at the call
        // site, so a checked exception passes without a throws clause.
        throw (T) thrown;
    }
}
