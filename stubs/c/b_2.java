package c;

/** Stand-in for androidx's activity result callback, under the app's short name. */
public interface b_2 {
    void a(Object value);
}
