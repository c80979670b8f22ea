package viewcompat;

import android.content.ClipData;
import android.view.ContentInfo;

/** Stand-in for androidx's content info compat. */
public interface ContentSource {
    ContentInfo getContentInfo();

    ClipData getClip();

    int getSource();

    int getFlags();
}
