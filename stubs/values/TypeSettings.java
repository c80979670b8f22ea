package values;

import com.fasterxml.jackson.annotation.JsonInclude;

/** Stand-in for jackson-databind's inclusion settings; jackson-annotations does the merging. */
public final class TypeSettings {
    public final JsonInclude.Value value;

    public TypeSettings() {
        this(JsonInclude.Value.empty());
    }

    public TypeSettings(JsonInclude.Value value) {
        this.value = value;
    }

    public TypeSettings mergedWith(TypeSettings other) {
        return new TypeSettings(value.withOverrides(other.value));
    }
}
