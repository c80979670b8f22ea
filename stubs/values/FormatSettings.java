package values;

import com.fasterxml.jackson.annotation.JsonFormat;

/** Stand-in for jackson-databind's format settings; jackson-annotations does the merging. */
public final class FormatSettings {
    public static final FormatSettings EMPTY = new FormatSettings(JsonFormat.Value.empty());
    public final JsonFormat.Value value;

    public FormatSettings(JsonFormat.Value value) {
        this.value = value;
    }

    public FormatSettings withOverrides(FormatSettings other) {
        return other == null ? this : new FormatSettings(value.withOverrides(other.value));
    }
}
