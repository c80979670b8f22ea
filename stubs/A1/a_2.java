package A1;

/** Stand-in for the Kotlin runtime's no-argument function type, under the app's short name. */
public interface a_2 {
    Object a();
}
