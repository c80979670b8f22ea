/*
 * Returns a class's entry in defaults, else a new TypeSettings.
 */
package config;

import app.introspect.AnnotationInspector;

import java.util.HashMap;
import java.util.Map;

import values.TypeSettings;

/** Stand-in for jackson-databind's mapper config: per-class default settings and the inspector. */
public class MapperSettings {
    public final Map<Class<?>, TypeSettings> defaults = new HashMap<>();
    private final AnnotationInspector inspector;

    public MapperSettings(AnnotationInspector inspector) {
        this.inspector = inspector;
    }

    public TypeSettings defaultTypeSettings(Class<?> type) {
        TypeSettings settings = defaults.get(type);
        return settings == null ? new TypeSettings() : settings;
    }

    public AnnotationInspector getInspector() {
        return inspector;
    }
}
