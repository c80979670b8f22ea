/*
 * Keeps the content values and a version as final fields.
 */
package model;

import android.content.ClipDescription;
import android.net.Uri;

/** Stand-in for androidx's input content before API 25: holds the values itself. */
public final class InputContentFallback {
    public final Uri contentUri;
    public final ClipDescription description;
    public final Uri linkUri;
    public final int version;

    public InputContentFallback(Uri contentUri, ClipDescription description, Uri linkUri, int version) {
        this.contentUri = contentUri;
        this.description = description;
        this.linkUri = linkUri;
        this.version = version;
    }
}
