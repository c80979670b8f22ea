package toolbar;

/** Stand-in for androidx's page change listener. */
public interface PageListener {
    void onPageScrolled(int position, float offset);

    void onStateChanged(int state);
}
