package support;

/** Stand-in for an androidx menu host's entry: one menu provider. */
public final class MenuProviderEntry {
    public final Provider provider;

    public MenuProviderEntry(Provider provider) {
        this.provider = provider;
    }

    public interface Provider {
        boolean handleSelection();
    }
}
