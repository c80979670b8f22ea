package com.ixnozo.commercial;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import kotlin.jvm.functions.Function0;

/** Opens a URL in the app that handles it; FALSE when there is none. */
public final class MainActivity$AndroidBridge$openExternalUrl$openUrl$1 implements Function0<Boolean> {
    private final MainActivity activity;
    private final String url;

    public MainActivity$AndroidBridge$openExternalUrl$openUrl$1(MainActivity activity, String url) {
        this.activity = activity;
        this.url = url;
    }

    @Override
    public Boolean invoke() {
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            return Boolean.TRUE;
        } catch (ActivityNotFoundException e) {
            return Boolean.FALSE;
        }
    }
}
