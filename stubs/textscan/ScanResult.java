package textscan;

/** Stand-in for androidx's emoji scan result: its flags. */
public final class ScanResult {
    public int flags;
}
