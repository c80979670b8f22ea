package collections;

import java.util.Collections;
import java.util.List;

/** Stand-in for the Kotlin runtime's empty collections. */
public final class EmptyCollections {
    public static final List LIST = Collections.emptyList();
}
