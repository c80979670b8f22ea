/*
 * Holds a named property for a data-mapping layer, in one of two forms sharing four fields. The
 * descriptor form keeps a property key, value type, details and member; the pair form keeps two
 * annotation classes with their annotations. Getters cast the fields to the descriptor form's
 * types and getAnnotation reads the pair form, so calling a getter of the wrong form throws
 * ClassCastException. resolveType and resolveFormat start from defaults and apply whatever the
 * settings' annotation inspector finds on the member.
 */
package app.introspect;

import config.MapperSettings;
import config.TypedMapperSettings;

import java.io.Serializable;
import java.lang.annotation.Annotation;

import model.PropertyMember;

import util.AnnotationLookup;

import values.FormatSettings;
import values.TypeSettings;

public class AnnotatedProperty implements PropertyDescriptor, Serializable, AnnotationLookup {

    // In the annotation pair form, key and type hold the two annotation classes
    // and metadata and member the matching annotations.
    public final Serializable key;
    public final Object type;
    public final Object metadata;
    public final Object member;

    /**
     * Returns 2 in either form.
     */
    @Override
    public int size() {
        return 2;
    }

    /**
     * Descriptor form: the key goes in key, the value type in type, the details in metadata and
     * the member in member.
     */
    public AnnotatedProperty(PropertyKey propertyInfo, ValueType type, PropertyKey secondaryName, PropertyMember member, PropertyDetails metadata) {
        this.key = propertyInfo;
        this.type = type;
        this.metadata = metadata;
        this.member = member;
    }

    public AnnotatedProperty(Class<?> firstType, Annotation firstAnnotation, Class<?> secondType, Annotation secondAnnotation) {
        this.key = firstType;
        this.metadata = firstAnnotation;
        this.type = secondType;
        this.member = secondAnnotation;
    }

    /**
     * Compares by identity with the first class, then the second, so if both are the same class
     * the first annotation wins; any other class, and every class in the descriptor form, gives
     * null.
     */
    @Override
    public Annotation getAnnotation(Class<?> type) {
        if (this.key == type) {
            return (Annotation) this.metadata;
        } else {
            return this.type == type ? (Annotation) this.member : null;
        }
    }

    @Override
    public PropertyDetails getAnnotations() {
        return (PropertyDetails) this.metadata;
    }

    @Override
    public PropertyMember getMember() {
        return (PropertyMember) this.member;
    }

    @Override
    public String getName() {
        return ((PropertyKey) this.key).simpleName;
    }

    @Override
    public PropertyKey getPropertyInfo() {
        return (PropertyKey) this.key;
    }

    @Override
    public ValueType getType() {
        return (ValueType) this.type;
    }

    /**
     * Starts from the settings' defaults for the given class; when a member is present and the
     * inspector finds type settings on it, they are merged onto the defaults, otherwise the
     * defaults return unchanged.
     */
    @Override
    public TypeSettings resolveType(MapperSettings settings, Class<?> member) {
        TypeSettings result = settings.defaultTypeSettings(member);
        AnnotationInspector annotationInspector = settings.getInspector();
        PropertyMember annotatedMember = (PropertyMember) this.member;

        if (annotatedMember != null) {
            TypeSettings override = annotationInspector.findTypeSettings(annotatedMember);
            if (override != null) {
                return result.mergedWith(override);
            }
        }

        return result;
    }

    @Override
    public FormatSettings resolveFormat(MapperSettings settings, Class<?> member) {
        FormatSettings defaults = FormatSettings.EMPTY;
        TypedMapperSettings baseType = (TypedMapperSettings) settings;
        baseType.lookupOverride(((ValueType) this.type).rawClass);
        baseType.lookupOverride(member);
        // Throws NullPointerException if the settings have no overrides object; the cast above
        // also requires TypedMapperSettings.
        baseType.overrides.getClass();
        AnnotationInspector annotationInspector = settings.getInspector();
        PropertyMember annotatedMember = (PropertyMember) this.member;
        // With no member the result is FormatSettings.EMPTY; otherwise EMPTY with the inspector's
        // format settings for the member applied.
        if (annotatedMember == null) {
            return defaults;
        }
        return defaults.withOverrides(annotationInspector.findFormatSettings(annotatedMember));
    }
}
