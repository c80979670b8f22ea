package util;

/** Stand-in for jackson-databind's named element. */
public interface NamedElement {
    String getName();
}
