package androidx.lifecycle;

/** Stand-in for androidx's lifecycle owner, under the app's short name. */
public interface u_2 {
}
