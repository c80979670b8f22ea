/*
 * Pairs a mutable result with a dispatcher.
 */
package host;

/** Stand-in for a library's callback host: the result it holds and where its callbacks run. */
public final class CallbackHost {
    public final Dispatcher dispatcher;
    public Object result;

    public CallbackHost(Dispatcher dispatcher, Object result) {
        this.dispatcher = dispatcher;
        this.result = result;
    }

    public interface Dispatcher {
        void dispatch(Runnable pending);
    }
}
