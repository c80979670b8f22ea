package results;

/** Stand-in for a library's callback registry: its state. */
public final class CallbackRegistry {
    public static int state;
}
