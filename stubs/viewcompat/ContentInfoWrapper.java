package viewcompat;

import app.compat.CompatHolder;

/** Stand-in for androidx's content info compat: wraps the holder of a platform content info. */
public final class ContentInfoWrapper {
    public final CompatHolder holder;

    public ContentInfoWrapper(CompatHolder holder) {
        this.holder = holder;
    }
}
