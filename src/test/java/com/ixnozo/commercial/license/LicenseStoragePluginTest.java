/*
 * Runs the license-storage plugin's commands through PluginManager as the page's invoke() would,
 * and reads the app's SharedPreferences directly to see what was written. Each test builds a fresh
 * activity, which the commands rely on to have loaded the plugin, after making sure an
 * AndroidKeyStore provider is registered.
 */
package com.ixnozo.commercial.license;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;
import android.util.Base64;

import app.tauri.plugin.Invoke;
import app.tauri.plugin.JSObject;
import app.tauri.plugin.PluginManager;

import com.ixnozo.commercial.MainActivity;

import java.security.Security;
import java.util.ArrayList;
import java.util.List;

import keystore.AndroidKeyStoreProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Licence material stored and loaded the way the page reaches the plugin. */
@RunWith(RobolectricTestRunner.class)
public class LicenseStoragePluginTest {
    private MainActivity activity;

    @Before
    public void setUp() {
        // Providers are JVM-wide, so one is added only when none by that name exists yet.
        if (Security.getProvider("AndroidKeyStore") == null) Security.addProvider(new AndroidKeyStoreProvider());
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    // The page's invoke(): "ok <data>" or "error <message>", once.
    private List<String> invoke(String plugin, String command, String args) {
        List<String> answers = new ArrayList<>();
        // The list is returned as soon as runCommand returns, so an answer given later would leave
        // it empty and fail the exact-list checks.
        PluginManager.a.runCommand(plugin, command, args, new Invoke.Callback() {
            @Override
            public void resolve(JSObject data) {
                answers.add("ok " + data);
            }

            @Override
            public void reject(String message) {
                answers.add("error " + message);
            }
        });
        return answers;
    }

    private SharedPreferences preferences() {
        // Mode 0 is MODE_PRIVATE; the file name must match the one the plugin writes.
        return activity.getSharedPreferences("ixnozo_commercial_android", 0);
    }

    @Test
    public void storedLicenceIsEncryptedAndLoadsBack() {
        assertEquals(List.of("ok {}"), invoke("license-storage", "store", "{\"value\": \"LICENCE-ONE\"}"));
        String ciphertext = preferences().getString("commercial_license_ciphertext", null);
        // Flag 2 is Base64.NO_WRAP; the decoded ciphertext must not contain the licence text.
        assertFalse(new String(Base64.decode(ciphertext, 2)).contains("LICENCE-ONE"));
        // The IV is kept under its own key and must decode to 12 bytes.
        assertEquals(12, Base64.decode(preferences().getString("commercial_license_iv", null), 2).length);
        assertEquals(List.of("ok {\"value\":\"LICENCE-ONE\"}"), invoke("license-storage", "load", "{}"));

        // A second store replaces the first, so load returns only the newer licence.
        invoke("license-storage", "store", "{\"value\": \"LICENCE-TWO\"}");
        assertEquals(List.of("ok {\"value\":\"LICENCE-TWO\"}"), invoke("license-storage", "load", "{}"));
    }

    @Test
    public void nothingStoredLoadsEmpty() {
        assertEquals(List.of("ok {\"value\":\"\"}"), invoke("license-storage", "load", "{}"));
    }

    @Test
    public void aChangedCiphertextIsRejected() {
        invoke("license-storage", "store", "{\"value\": \"LICENCE-ONE\"}");
        byte[] ciphertext = Base64.decode(preferences().getString("commercial_license_ciphertext", null), 2);
        // Flipping one bit must make load fail rather than return altered text.
        ciphertext[0] ^= 1;
        // commit() writes at once, so the load below reads the changed value.
        preferences().edit().putString("commercial_license_ciphertext", Base64.encodeToString(ciphertext, 2)).commit();
        List<String> answers = invoke("license-storage", "load", "{}");
        assertEquals(1, answers.size());
        // The message is the cipher provider's own, which differs between machines.
        assertTrue(answers.get(0), answers.get(0).startsWith("error ") && !answers.get(0).contains("LICENCE"));
    }

    @Test
    public void unknownCallsAndBadArgumentsAreRejected() {
        assertEquals(List.of("error Command erase not found"), invoke("license-storage", "erase", "{}"));
        assertEquals(List.of("error Plugin vault not found"), invoke("vault", "load", "{}"));
        // The truncated JSON must fail in the JSON parser, whose message starts with Unexpected
        // end-of-input.
        List<String> answers = invoke("license-storage", "store", "{\"value\": ");
        assertEquals(1, answers.size());
        assertTrue(answers.get(0), answers.get(0).startsWith("error Unexpected end-of-input"));
    }
}
