package results;

/** Stand-in for a library's result callback. */
public interface ResultCallback {
    void onResult(Object result);
}
