package viewcompat;

import android.net.Uri;
import android.os.Bundle;

/** Stand-in for androidx's content info builder. */
public interface ContentBuilder {
    ContentInfoWrapper build();

    void setExtras(Bundle extras);

    void setFlags(int flags);

    void setLinkUri(Uri linkUri);
}
