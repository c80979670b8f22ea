/*
 * Adds a public overrides map read by lookupOverride.
 */
package config;

import app.introspect.AnnotationInspector;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for jackson-databind's config with per-type overrides. */
public class TypedMapperSettings extends MapperSettings {
    public final Map<Class<?>, Object> overrides = new HashMap<>();

    public TypedMapperSettings(AnnotationInspector inspector) {
        super(inspector);
    }

    public Object lookupOverride(Class<?> type) {
        return overrides.get(type);
    }
}
