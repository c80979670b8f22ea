package support;

/** Stand-in for androidx's cancellation signal. */
public interface Cancellable {
    void cancel();
}
