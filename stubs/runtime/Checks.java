package runtime;

/** Stand-in for the Kotlin runtime's null check. */
public final class Checks {
    public static void verify(Object value) {
        if (value == null) throw new NullPointerException();
    }
}
