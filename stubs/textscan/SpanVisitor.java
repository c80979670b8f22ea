package textscan;

/** Stand-in for androidx's emoji span visitor. */
public interface SpanVisitor {
    boolean onFilter(CharSequence source, int start, int end, ScanResult result);
}
