package com.ixnozo.commercial.license;

import B1.e_2;

import app.tauri.annotation.InvokeArg;

@InvokeArg
public final class StoreLicenseMaterialArgs {
    private String value;

    public StoreLicenseMaterialArgs() {
        // The value starts empty, so getValue returns "" rather than null when no value is set.
        this.value = "";
    }

    public final String getValue() {
        return this.value;
    }

    public final void setValue(String value) {
        e_2.e("<set-?>", value);
        this.value = value;
    }
}
