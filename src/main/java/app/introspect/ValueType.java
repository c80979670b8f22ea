package app.introspect;

/** The type of a property's value. */
public class ValueType {
    public final Class<?> rawClass;

    public ValueType(Class<?> rawClass) {
        this.rawClass = rawClass;
    }
}
