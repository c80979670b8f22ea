/*
 * Keeps one license string on the device, encrypted with an AES key that stays inside the Android
 * Keystore. store creates the key on first use, encrypts the value with AES-GCM and saves the
 * ciphertext and IV as Base64 in private shared preferences. load reads both back and decrypts
 * them under the same key alias. The alias, the preference file and the entry names are shared by
 * both commands and must stay in step, or stored data can no longer be found or decrypted.
 */
package com.ixnozo.commercial.license;

import android.app.Activity;
import android.content.SharedPreferences;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;
import android.util.Base64;

import app.tauri.annotation.Command;
import app.tauri.annotation.TauriPlugin;
import app.tauri.plugin.Invoke;
import app.tauri.plugin.JSObject;
import app.tauri.plugin.Plugin;

import java.security.Key;
import java.security.KeyStore;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.spec.GCMParameterSpec;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;

@TauriPlugin
public final class LicenseStoragePlugin extends Plugin {
    private static final String IV_KEY = "commercial_license_iv";
    private static final String KEY_ALIAS = "ixnozo-commercial-device-license";
    private static final String PREFERENCES_NAME = "ixnozo_commercial_android";
    private static final String PREFERENCE_KEY = "commercial_license_ciphertext";
    public final Activity activity;

    public LicenseStoragePlugin(Activity activity) {
        super(activity);
        Intrinsics.checkNotNullParameter(activity, "activity");
        this.activity = activity;
    }

    @Command
    public final void load(Invoke invoke) {
        Intrinsics.checkNotNullParameter(invoke, "invoke");
        try {
            SharedPreferences prefs = this.activity.getSharedPreferences(PREFERENCES_NAME, 0);
            String ciphertext = prefs.getString(PREFERENCE_KEY, null);
            String iv = prefs.getString(IV_KEY, null);
            JSObject result = new JSObject();
            // A missing ciphertext, IV or key each falls through to an empty value rather than an
            // error, and load never creates the key.
            if (ciphertext != null && iv != null) {
                KeyStore store = KeyStore.getInstance("AndroidKeyStore");
                // An AndroidKeyStore instance must be loaded before use; null means no stream and
                // no password.
                store.load(null);
                Key key = store.getKey(KEY_ALIAS, null);
                if (key != null) {
                    Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
                    // Mode 2 is DECRYPT_MODE. The 128-bit tag and the stored IV must match what
                    // store used, and flag 2 is Base64 NO_WRAP, the same encoding store writes.
                    cipher.init(2, key, new GCMParameterSpec(128, Base64.decode(iv, 2)));
                    // GCM verifies the tag here, so an altered ciphertext or IV throws and is
                    // reported through the catch block rather than returning garbage.
                    byte[] plain = cipher.doFinal(Base64.decode(ciphertext, 2));
                    Intrinsics.checkNotNullExpressionValue(plain, "doFinal(...)");
                    result.put("value", new String(plain, Charsets.UTF_8));
                    invoke.d(result);
                    return;
                }
            }
            result.put("value", "");
            invoke.d(result);
        } catch (Exception exception) {
            String message = exception.getMessage();
            invoke.b(message == null ? "Failed to load license material" : message);
        }
    }

    @Command
    public final void store(Invoke invoke) {
        Intrinsics.checkNotNullParameter(invoke, "invoke");
        try {
            StoreLicenseMaterialArgs args = (StoreLicenseMaterialArgs) invoke.a(StoreLicenseMaterialArgs.class);
            KeyStore store = KeyStore.getInstance("AndroidKeyStore");
            store.load(null);
            // The key is generated only when the alias is absent. Later calls reuse it, so earlier
            // ciphertext stays decryptable.
            if (!store.containsAlias(KEY_ALIAS)) {
                KeyGenerator generator = KeyGenerator.getInstance("AES", "AndroidKeyStore");
                KeyGenParameterSpec parameters = new KeyGenParameterSpec.Builder(
                    KEY_ALIAS,
                    KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT
                )
                    .setBlockModes("GCM")
                    .setEncryptionPaddings("NoPadding")
                    .build();
                generator.init(parameters);
                generator.generateKey();
            }
            Key key = store.getKey(KEY_ALIAS, null);
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            // Mode 1 is ENCRYPT_MODE. No IV is passed, so the cipher generates a fresh one, which
            // is read back with getIV below.
            cipher.init(1, key);
            byte[] plain = args.getValue().getBytes(Charsets.UTF_8);
            Intrinsics.checkNotNullExpressionValue(plain, "getBytes(...)");
            byte[] ciphertext = cipher.doFinal(plain);
            // Ciphertext and IV are written in one edit, so they are replaced together. apply
            // updates the in-memory preferences at once and writes to disk in the background.
            this.activity.getSharedPreferences(PREFERENCES_NAME, 0)
                .edit()
                .putString(PREFERENCE_KEY, Base64.encodeToString(ciphertext, 2))
                .putString(IV_KEY, Base64.encodeToString(cipher.getIV(), 2))
                .apply();
            invoke.c();
        } catch (Exception exception) {
            String message = exception.getMessage();
            invoke.b(message == null ? "Failed to store license material" : message);
        }
    }
}
