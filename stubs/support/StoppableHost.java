package support;

/** Stand-in for an androidx host whose worker can be stopped. */
public final class StoppableHost {
    public final Worker worker;

    public StoppableHost(Worker worker) {
        this.worker = worker;
    }

    public interface Worker {
        void halt();
    }
}
