package results;

import host.CallbackHost;

/** Stand-in for a library's pending result: hands the host's result to the callback. */
public final class PendingResult implements Runnable {
    private final ResultCallback callback;
    private final CallbackHost host;

    public PendingResult(ResultCallback callback, CallbackHost host) {
        this.callback = callback;
        this.host = host;
    }

    @Override
    public void run() {
        callback.onResult(host.result);
    }
}
