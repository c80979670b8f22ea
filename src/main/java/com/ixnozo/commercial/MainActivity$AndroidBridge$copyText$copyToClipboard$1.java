package com.ixnozo.commercial;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import kotlin.jvm.functions.Function0;

/** Puts the text on the clipboard. */
public final class MainActivity$AndroidBridge$copyText$copyToClipboard$1 implements Function0<Boolean> {
    private final MainActivity activity;
    private final String text;

    public MainActivity$AndroidBridge$copyText$copyToClipboard$1(MainActivity activity, String text) {
        this.activity = activity;
        this.text = text;
    }

    @Override
    public Boolean invoke() {
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("text", text));
        return Boolean.TRUE;
    }
}
