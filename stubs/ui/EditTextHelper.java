package ui;

import android.widget.EditText;

/** Stand-in for androidx's emoji edit text helper. */
public final class EditTextHelper {
    public final EditText editText;

    public EditTextHelper(EditText editText) {
        this.editText = editText;
    }
}
