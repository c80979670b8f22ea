/*
 * Holds the argument of the store command: the license text to encrypt, which is an empty string
 * until a value is set.
 */
package com.ixnozo.commercial.license;

import app.tauri.annotation.InvokeArg;

import kotlin.jvm.internal.Intrinsics;

@InvokeArg
public final class StoreLicenseMaterialArgs {
    private String value;

    public StoreLicenseMaterialArgs() {
        this.value = "";
    }

    public final String getValue() {
        return this.value;
    }

    public final void setValue(String value) {
        Intrinsics.checkNotNullParameter(value, "<set-?>");
        this.value = value;
    }
}
