package app.share;

import android.graphics.Typeface;

/** Receives a loaded typeface; the caller hands it in. */
public interface TypefaceCallback {
    void onTypeface(Typeface typeface);
}
