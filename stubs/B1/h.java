package B1;

/** Stand-in for the Kotlin runtime's mutable object reference, under the app's short name. */
public final class h {
    public Object d;
}
