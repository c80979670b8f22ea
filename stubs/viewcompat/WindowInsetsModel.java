package viewcompat;

/** Stand-in for androidx's window insets wrapper: equal when the platform insets are. */
public class WindowInsetsModel {
    public final InsetsImpl impl;

    public WindowInsetsModel(InsetsImpl impl) {
        this.impl = impl;
    }

    public int getTopInset() {
        return impl.insets.getSystemWindowInsetTop();
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof WindowInsetsModel && impl.insets.equals(((WindowInsetsModel) other).impl.insets);
    }

    @Override
    public int hashCode() {
        return impl.insets.hashCode();
    }
}
