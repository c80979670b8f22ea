/*
 * Checks AnnotatedProperty in two forms. The pair form is built from up to two
 * class-and-annotation pairs and answers getAnnotation by matching the class. The property form is
 * built from a key, type, member and details, and resolves include and format settings by laying
 * the member's annotations over the per-type defaults held in TypedMapperSettings. The class's own
 * public fields are the annotated and unannotated members, so each test reads real annotations
 * through reflection.
 */
package app.introspect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.fasterxml.jackson.annotation.JsonFormat;
import com.fasterxml.jackson.annotation.JsonInclude;

import config.TypedMapperSettings;

import model.PropertyMember;

import org.junit.Test;

import values.FormatSettings;
import values.TypeSettings;

public class AnnotatedPropertyTest {
    @JsonInclude(value = JsonInclude.Include.NON_NULL, content = JsonInclude.Include.USE_DEFAULTS)
    @JsonFormat(pattern = "yyyy")
    public String annotated;
    public String plain;

    /**
     * Class.getField only finds public fields, so the sample fields must stay public for this
     * lookup to work.
     */
    private static PropertyMember member(String name) throws Exception {
        return new PropertyMember(AnnotatedPropertyTest.class.getField(name));
    }

    @Test
    public void thePairFormFindsItsAnnotationsByClass() throws Exception {
        JsonInclude include = member("annotated").getAnnotation(JsonInclude.class);
        JsonFormat format = member("annotated").getAnnotation(JsonFormat.class);
        AnnotatedProperty pair = new AnnotatedProperty(JsonInclude.class, include, JsonFormat.class, format);
        assertSame(include, pair.getAnnotation(JsonInclude.class));
        assertSame(format, pair.getAnnotation(JsonFormat.class));
        assertNull(pair.getAnnotation(Deprecated.class));
        // When both pairs name the same class and the second annotation is null, the lookup still
        // returns the first one.
        assertSame(include, new AnnotatedProperty(JsonInclude.class, include, JsonInclude.class, null).getAnnotation(JsonInclude.class));
    }

    @Test
    public void thePropertyFormResolvesSettingsOverTheDefaults() throws Exception {
        PropertyKey key = new PropertyKey("annotated");
        ValueType type = new ValueType(String.class);
        PropertyDetails details = new PropertyDetails();
        AnnotatedProperty property = new AnnotatedProperty(key, type, null, member("annotated"), details);
        assertEquals("annotated", property.getName());
        assertSame(type, property.getType());
        assertSame(details, property.getAnnotations());
        assertEquals("annotated", ((java.lang.reflect.Field) property.getMember().member).getName());

        TypedMapperSettings settings = new TypedMapperSettings(new AnnotationInspector());
        JsonInclude.Value defaults = JsonInclude.Value.construct(JsonInclude.Include.ALWAYS, JsonInclude.Include.NON_EMPTY);
        settings.defaults.put(String.class, new TypeSettings(defaults));
        // The field's NON_NULL value replaces the default ALWAYS, while its USE_DEFAULTS content
        // lets the default NON_EMPTY through, giving NON_NULL with NON_EMPTY.
        assertEquals(JsonInclude.Value.construct(JsonInclude.Include.NON_NULL, JsonInclude.Include.NON_EMPTY),
            property.resolveType(settings, String.class).value);
        assertEquals("yyyy", property.resolveFormat(settings, String.class).value.getPattern());

        AnnotatedProperty plain = new AnnotatedProperty(key, type, null, member("plain"), details);
        assertEquals(defaults, plain.resolveType(settings, String.class).value);
        assertEquals(FormatSettings.EMPTY.value, plain.resolveFormat(settings, String.class).value);
        // With a null member there are no annotations to read, so include comes straight from the
        // defaults and format is the shared EMPTY instance itself.
        AnnotatedProperty memberless = new AnnotatedProperty(key, type, null, null, details);
        assertEquals(defaults, memberless.resolveType(settings, String.class).value);
        assertSame(FormatSettings.EMPTY, memberless.resolveFormat(settings, String.class));
    }
}
