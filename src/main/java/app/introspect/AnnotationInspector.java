package app.introspect;

import com.fasterxml.jackson.annotation.JsonFormat;
import com.fasterxml.jackson.annotation.JsonInclude;

import model.PropertyMember;

import values.FormatSettings;
import values.TypeSettings;

/** Reads a member's settings from its annotations; null when the member has none. */
public class AnnotationInspector {
    public TypeSettings findTypeSettings(PropertyMember member) {
        JsonInclude include = member.getAnnotation(JsonInclude.class);
        return include == null ? null : new TypeSettings(JsonInclude.Value.from(include));
    }

    public FormatSettings findFormatSettings(PropertyMember member) {
        JsonFormat format = member.getAnnotation(JsonFormat.class);
        return format == null ? null : new FormatSettings(JsonFormat.Value.from(format));
    }
}
