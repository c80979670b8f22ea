package signals;

/** Stand-in for androidx's cancellation listener. */
public interface CancelListener {
    void onCancel();
}
