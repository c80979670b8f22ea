package I1;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

/** Stand-in for the Kotlin runtime's charset constants, under the app's short name. */
public final class a_2 {
    public static final Charset a = StandardCharsets.UTF_8;
}
