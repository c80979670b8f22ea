package viewcompat;

import java.util.WeakHashMap;

/** Stand-in for androidx's view helpers: the views' running animators. */
public final class ViewHelpers {
    public static final WeakHashMap animatorMap = new WeakHashMap();
}
