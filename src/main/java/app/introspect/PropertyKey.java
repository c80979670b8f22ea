package app.introspect;

import java.io.Serializable;

/** The name of a property. */
public class PropertyKey implements Serializable {
    public final String simpleName;

    public PropertyKey(String simpleName) {
        this.simpleName = simpleName;
    }
}
