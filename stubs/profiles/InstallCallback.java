package profiles;

/** Stand-in for androidx's profile installer diagnostics callback. */
public interface InstallCallback {
    void logCompressed();

    void onResult(int code, Object data);

    void onInstallStart(int code);
}
