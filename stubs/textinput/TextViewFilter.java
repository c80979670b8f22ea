package textinput;

import android.widget.TextView;

/** Stand-in for androidx's emoji text view filter. */
public final class TextViewFilter {
    public final TextView textView;

    public TextViewFilter(TextView textView) {
        this.textView = textView;
    }
}
