/*
 * Drives the page's native jobs through the AndroidBridge object the activity registers on its web
 * view, and reads each answer back from the last script the web view evaluated. A fake documents
 * provider under test.files serves files and folders from two static maps, so picked, shared and
 * folder URIs resolve to known text whose copies can be read back. Work hops from the main thread
 * to the activity's ioThread and back, so most tests call settle after each step before checking
 * the event.
 */
package com.ixnozo.commercial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.os.PowerManager;
import android.provider.DocumentsContract;
import android.view.WindowInsets;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import java.io.File;
import java.io.FileNotFoundException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowPowerManager;

/** The page's jobs, called through the bridge object the page gets, answered as DOM events. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "xxhdpi")
public class BridgeJobsTest {
    private static final String AUTHORITY = "test.files";
    /**
     * Tree URI rooted at document id root; every test URI is built under it, so the provider sees
     * the document id as the last path segment.
     */
    private static final Uri TREE = DocumentsContract.buildTreeDocumentUri(AUTHORITY, "root");

    /** The system's files: documents by id, folders by id with their children. */
    public static final class FilesProvider extends ContentProvider {
        /**
         * Static because Robolectric creates the provider instance itself; setUp clears both maps
         * so contents never leak between tests.
         */
        static final Map<String, String> FILES = new HashMap<>();
        static final Map<String, List<String>> FOLDERS = new HashMap<>();

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            List<String> segments = uri.getPathSegments();
            // A child-documents URI carries the parent's id in segment 3 (tree, tree id, document,
            // parent id, children); a parent missing from FOLDERS makes the loop throw on null.
            if (uri.getLastPathSegment().equals("children")) {
                MatrixCursor cursor = new MatrixCursor(projection);
                for (String child : FOLDERS.get(segments.get(3))) {
                    // Values are placed by position, so the caller's projection must list the id
                    // column first and the MIME type second; an id that is itself a key in FOLDERS
                    // is reported as a directory.
                    cursor.addRow(new Object[] {child, FOLDERS.containsKey(child) ? DocumentsContract.Document.MIME_TYPE_DIR : "text/plain"});
                }
                return cursor;
            }
            String id = uri.getLastPathSegment();
            MatrixCursor cursor = new MatrixCursor(projection);
            // Size is the text's length, so alpha reports 5 and beta 4; unknown ids still get a
            // row, with a null size.
            cursor.addRow(new Object[] {id, FILES.containsKey(id) ? FILES.get(id).length() : null});
            return cursor;
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            String content = FILES.get(uri.getLastPathSegment());
            // Unknown ids throw FileNotFoundException, which is what makes missing.txt unreadable
            // in the tests.
            if (content == null) throw new FileNotFoundException(uri.toString());
            try {
                // The text is written to a temp file so a real descriptor can be handed back; each
                // open makes a fresh file.
                File file = File.createTempFile("served", ".txt");
                Files.writeString(file.toPath(), content);
                return ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
            } catch (java.io.IOException e) {
                throw new FileNotFoundException(e.getMessage());
            }
        }

        @Override
        public String getType(Uri uri) {
            return "text/plain";
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    private ActivityController<MainActivity> controller;
    private MainActivity activity;
    private MainActivity.AndroidBridge bridge;

    @Before
    public void setUp() {
        FilesProvider.FILES.clear();
        FilesProvider.FOLDERS.clear();
        FilesProvider.FILES.put("a.txt", "alpha");
        FilesProvider.FILES.put("b.txt", "beta");
        // The provider is registered before the activity starts, so any URI in the launch intent
        // already resolves.
        Robolectric.setupContentProvider(FilesProvider.class, AUTHORITY);
        start(new Intent(Intent.ACTION_MAIN));
    }

    private void start(Intent intent) {
        controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        activity = controller.get();
        // The bridge is the same object the page reaches as window.AndroidBridge, so calling it
        // here acts as a page call.
        bridge = (MainActivity.AndroidBridge) shadowOf(activity.webView).getJavascriptInterface("AndroidBridge");
        settle();
    }

    private static Uri file(String id) {
        return DocumentsContract.buildDocumentUriUsingTree(TREE, id);
    }

    // Runs the main thread, the background queue, then the main thread again.
    private void settle() {
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(activity.ioThread.getLooper()).idle();
        // The background work posts its answer back to the main thread, so a second main-thread
        // pass is needed before the event is evaluated.
        shadowOf(Looper.getMainLooper()).idle();
    }

    // The detail of the last event the page got, after checking its name.
    private JSONObject lastEvent(String name) throws Exception {
        String script = shadowOf(activity.webView).getLastEvaluatedJavascript();
        String prefix = "window.dispatchEvent(new CustomEvent(\"" + name + "\", {detail: ";
        // The script is shown as the failure message, so a wrong event name is visible at once.
        assertTrue(script, script.startsWith(prefix));
        // Dropping the prefix and the last three characters, which close the options object and
        // the two calls, leaves just the JSON detail.
        return new JSONObject(script.substring(prefix.length(), script.length() - 3));
    }

    private static List<String> contents(JSONArray paths) throws Exception {
        List<String> contents = new ArrayList<>();
        // Each path names a local copy, so reading it proves the content survived the copy.
        for (int i = 0; i < paths.length(); i++) contents.add(Files.readString(new File(paths.getString(i)).toPath()));
        return contents;
    }

    private void answerPicker(int requestCode, int resultCode, Intent data) {
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(requestCode, started.requestCode);
        // Answers the picker the activity actually started, after the request code shows which
        // picker it was.
        shadowOf(activity).receiveResult(started.intent, resultCode, data);
        settle();
    }

    @Test
    public void pickedImagesAndFilesArriveAsReadableCopies() throws Exception {
        bridge.pickImages();
        answerPicker(7201, Activity.RESULT_OK, new Intent().setData(file("a.txt")));
        // Request code 7201 is the image picker; one data URI yields one copy.
        assertEquals(Arrays.asList("alpha"), contents(lastEvent("ixnozo-android-picked-files").getJSONArray("paths")));

        bridge.pickFiles();
        Intent several = new Intent();
        ClipData clip = ClipData.newRawUri("files", file("a.txt"));
        clip.addItem(new ClipData.Item(file("missing.txt")));
        clip.addItem(new ClipData.Item(file("b.txt")));
        several.setClipData(clip);
        // Several picks arrive as ClipData; the unreadable middle item is dropped and, since the
        // others were read, no error is added.
        answerPicker(7202, Activity.RESULT_OK, several);
        JSONObject picked = lastEvent("ixnozo-android-picked-files");
        assertEquals(Arrays.asList("alpha", "beta"), contents(picked.getJSONArray("paths")));
        assertFalse(picked.has("error"));
    }

    @Test
    public void pickingNothingReadableGivesTheMessageAndCancellingAnEmptyAnswer() throws Exception {
        bridge.pickFiles();
        answerPicker(7202, Activity.RESULT_OK, new Intent().setData(file("missing.txt")));
        JSONObject picked = lastEvent("ixnozo-android-picked-files");
        assertEquals(0, picked.getJSONArray("paths").length());
        // Nothing readable means an empty list plus the message, whereas a cancel below gives an
        // empty list with no error.
        assertEquals("The selected files could not be read. Check file permission and try again.", picked.getString("error"));

        bridge.pickImages();
        answerPicker(7201, Activity.RESULT_CANCELED, null);
        picked = lastEvent("ixnozo-android-picked-files");
        assertEquals(0, picked.getJSONArray("paths").length());
        assertFalse(picked.has("error"));
    }

    @Test
    public void aFolderToSendIsAnnouncedDepthFirstThenDelivered() throws Exception {
        FilesProvider.FOLDERS.put("root", Arrays.asList("sub", "b.txt"));
        FilesProvider.FOLDERS.put("sub", Arrays.asList("a.txt"));
        bridge.pickFolderToSend();
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(7204, started.requestCode);
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, new Intent().setData(TREE));
        // Runs the folder walk on the background thread, then only the first main-thread task, so
        // the announcement can be checked before the copies land.
        shadowOf(activity.ioThread.getLooper()).idle();
        // The files are announced before their paths are delivered.
        shadowOf(Looper.getMainLooper()).runOneTask();
        JSONArray files = lastEvent("ixnozo-android-folder-files").getJSONArray("files");
        assertEquals(2, files.length());
        // Root lists sub before b.txt, and the walk finishes sub's children before moving on, so
        // a.txt gets index 0 with size 5 and b.txt index 1 with size 4.
        assertEquals(Arrays.asList(0, "a.txt", 5L, 1, "b.txt", 4L), Arrays.asList(
            files.getJSONObject(0).getInt("index"), files.getJSONObject(0).getString("name"), files.getJSONObject(0).getLong("size"),
            files.getJSONObject(1).getInt("index"), files.getJSONObject(1).getString("name"), files.getJSONObject(1).getLong("size")));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("alpha", "beta"), contents(lastEvent("ixnozo-android-picked-files").getJSONArray("paths")));

        FilesProvider.FOLDERS.put("root", new ArrayList<>());
        bridge.pickFolderToSend();
        answerPicker(7204, Activity.RESULT_OK, new Intent().setData(TREE));
        JSONObject empty = lastEvent("ixnozo-android-picked-files");
        assertEquals(0, empty.getJSONArray("paths").length());
        // An empty tree answers with an empty path list and the empty-folder message.
        assertEquals("The folder contains no files to send.", empty.getString("error"));
    }

    @Test
    public void theReceiveFolderComesBackWithAPersistedPermission() throws Exception {
        Uri tree = DocumentsContract.buildTreeDocumentUri("com.android.externalstorage.documents", "primary:Download");
        bridge.pickReceiveFolder();
        answerPicker(7203, Activity.RESULT_OK, new Intent().setData(tree));
        JSONObject folder = lastEvent("ixnozo-android-receive-folder");
        assertEquals(tree.toString(), folder.getString("uri"));
        // The path is derived from the tree's document id primary:Download, so it ends in
        // /Download.
        assertTrue(folder.getString("path").endsWith("/Download"));
        // The grant on the picked tree is taken as persistable, which is what lets the stored URI
        // be reused later.
        assertEquals(tree, activity.getContentResolver().getPersistedUriPermissions().get(0).getUri());
    }

    @Test
    public void pickersThatCannotStartTellThePage() throws Exception {
        // With activity checking on, starting an intent that no installed activity handles fails,
        // which is how a missing picker is simulated.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        bridge.pickReceiveFolder();
        settle();
        assertEquals("Could not open the folder picker. Make sure a system file manager is available.",
            lastEvent("ixnozo-android-receive-folder").getString("error"));
        bridge.pickImages();
        settle();
        JSONObject failed = lastEvent("ixnozo-android-pick-failed");
        // The image picker fails through a separate pick-failed event carrying a code and a
        // message, unlike the folder picker's error field.
        assertEquals("UNAVAILABLE", failed.getString("error"));
        assertEquals("Could not open the photo picker. Check photo or storage permission.", failed.getString("message"));
    }

    @Test
    public void sharedFilesReachThePageAtLaunchAndLater() throws Exception {
        start(new Intent(Intent.ACTION_SEND).putExtra(Intent.EXTRA_STREAM, file("a.txt")));
        JSONObject shared = lastEvent("ixnozo-android-shared-files");
        assertEquals(1, shared.getInt("count"));
        assertEquals(Arrays.asList("alpha"), contents(shared.getJSONArray("paths")));
        assertEquals("a.txt", shared.getJSONArray("files").getJSONObject(0).getString("name"));
        // getSharedFiles returns the same JSON the event carried, so a page that loads after the
        // share can still fetch it.
        assertEquals(shared.toString(), bridge.getSharedFiles());

        ArrayList<Uri> streams = new ArrayList<>(Arrays.asList(file("b.txt"), file("missing.txt"), file("a.txt")));
        // newIntent covers a share arriving while the activity is already running.
        controller.newIntent(new Intent(Intent.ACTION_SEND_MULTIPLE).putParcelableArrayListExtra(Intent.EXTRA_STREAM, streams));
        settle();
        shared = lastEvent("ixnozo-android-shared-files");
        assertEquals(2, shared.getInt("count"));
        // Indices keep each URI's position in the shared list: missing.txt at 1 is skipped, so
        // a.txt keeps index 2 while the count is 2.
        assertEquals(2, shared.getJSONArray("files").getJSONObject(1).getInt("index"));
        assertEquals(shared.toString(), bridge.getSharedFiles());

        controller.newIntent(new Intent(Intent.ACTION_SEND).putExtra(Intent.EXTRA_STREAM, file("missing.txt")));
        settle();
        // A share with nothing readable sends the error message instead of paths.
        assertEquals("The shared files could not be read. Check file permission and try again.",
            lastEvent("ixnozo-android-shared-files").getString("error"));
    }

    @Test
    public void theKeyboardIsShownAndItsInsetReportedOnce() throws Exception {
        bridge.showKeyboard();
        assertTrue(shadowOf(activity.getSystemService(InputMethodManager.class)).isSoftInputVisible());

        WindowInsets insets = new WindowInsets.Builder()
            .setInsets(WindowInsets.Type.ime(), android.graphics.Insets.of(0, 0, 0, 900))
            .setInsets(WindowInsets.Type.navigationBars(), android.graphics.Insets.of(0, 0, 0, 126))
            .build();
        activity.webView.dispatchApplyWindowInsets(insets);
        shadowOf(Looper.getMainLooper()).idle();
        // The IME's 900 px bottom minus the 126 px navigation bar is 774 px, and at xxhdpi's
        // density of 3 that gives 258.
        assertEquals(258.0, lastEvent("ixnozo-android-keyboard-inset").getDouble("offset"), 0.001);
        activity.webView.evaluateJavascript("marker", null);
        activity.webView.dispatchApplyWindowInsets(insets);
        shadowOf(Looper.getMainLooper()).idle();
        // Identical insets the second time send no new event, so the marker script stays the last
        // one evaluated.
        assertEquals("marker", shadowOf(activity.webView).getLastEvaluatedJavascript());
    }

    @Test
    public void keepingTheScreenOnStartsTheKeepAliveService() {
        bridge.setKeepScreenOn(true);
        assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
        // Turning keep-screen-on on also starts KeepAliveService; turning it off below clears the
        // window flag.
        assertEquals(KeepAliveService.class.getName(), shadowOf(activity).getNextStartedService().getComponent().getClassName());
        bridge.setKeepScreenOn(false);
        assertEquals(0, activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        ServiceController<KeepAliveService> service = Robolectric.buildService(KeepAliveService.class).create();
        shadowOf(Looper.getMainLooper()).idle();
        PowerManager.WakeLock wakeLock = ShadowPowerManager.getLatestWakeLock();
        // Creating the service takes a wake lock and goes foreground with a notification;
        // destroying it releases both.
        assertTrue(wakeLock.isHeld());
        assertTrue(shadowOf(service.get()).getLastForegroundNotification() != null);
        service.destroy();
        assertFalse(wakeLock.isHeld());
        assertTrue(shadowOf(service.get()).isForegroundStopped());
    }

    @Test
    public void theThemeSetsTheBackgroundAndTheBars() {
        bridge.setTheme("dark");
        assertEquals(Color.rgb(18, 18, 18), shadowOf(activity.webView).getBackgroundColor());
        assertEquals(Color.rgb(18, 18, 18), activity.getWindow().getStatusBarColor());
        // The mask 24 covers the light status-bar and light navigation-bar appearance flags: both
        // are clear for dark and both set for light.
        assertEquals(0, activity.getWindow().getInsetsController().getSystemBarsAppearance() & 24);
        bridge.setTheme("light");
        assertEquals(Color.WHITE, shadowOf(activity.webView).getBackgroundColor());
        assertEquals(Color.WHITE, activity.getWindow().getNavigationBarColor());
        assertEquals(24, activity.getWindow().getInsetsController().getSystemBarsAppearance() & 24);
    }

    @Test
    public void linksOpenAndTextIsCopied() {
        assertTrue(bridge.openExternalUrl("https://example.com/help"));
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://example.com/help", view.getDataString());
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        // With no activity able to handle the scheme, openExternalUrl returns false instead of
        // throwing.
        assertFalse(bridge.openExternalUrl("unknown:thing"));

        assertTrue(bridge.copyText("copied"));
        assertEquals("copied", activity.getSystemService(ClipboardManager.class).getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void backAsksThePageFirst() {
        activity.onBackPressed();
        // Back first asks the page by script; an answer of true means the page handled it, so the
        // task stays in front.
        shadowOf(activity.webView).getLastEvaluatedJavascriptCallback().onReceiveValue("true");
        assertFalse(shadowOf(activity).isTaskMovedToBack());
        activity.onBackPressed();
        // An answer of false moves the task to the back.
        shadowOf(activity.webView).getLastEvaluatedJavascriptCallback().onReceiveValue("false");
        assertTrue(shadowOf(activity).isTaskMovedToBack());
    }
}
