package androidx.lifecycle;

/**
 * Stand-in for androidx's default lifecycle observer, under the app's short name: b on create,
 * e on start, a on resume, d on pause, f on stop.
 */
public interface f_2 {
    default void a(u_2 owner) {
    }

    default void b(u_2 owner) {
    }

    default void d(u_2 owner) {
    }

    default void e(u_2 owner) {
    }

    default void f(u_2 owner) {
    }
}
