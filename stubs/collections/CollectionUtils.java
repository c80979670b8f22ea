package collections;

import java.util.Collection;

/** Stand-in for the Kotlin runtime's collection helpers. */
public final class CollectionUtils {
    public static int capacityOf(Collection<?> collection) {
        return collection.size();
    }
}
