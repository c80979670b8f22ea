/*
 * Describes a named mapped property: its key, details, member and value type, plus how its type
 * and format settings resolve against mapper settings. Initializing the interface also runs
 * begin().
 */
package app.introspect;

import config.MapperSettings;

import model.PropertyMember;

import util.NamedElement;

import values.FormatSettings;
import values.TypeSettings;

public interface PropertyDescriptor extends NamedElement {
    /**
     * Created once when the interface initializes, before begin() runs.
     */
    TypeSettings emptyResult = new TypeSettings();
    boolean initialized = begin();

    // reading the constant initializes FormatSettings together with this interface
    static boolean begin() {
        FormatSettings format = FormatSettings.EMPTY;
        return true;
    }

    PropertyKey getPropertyInfo();

    PropertyDetails getAnnotations();

    PropertyMember getMember();

    ValueType getType();

    TypeSettings resolveType(MapperSettings ctx, Class<?> typeForDefaultImpl);

    FormatSettings resolveFormat(MapperSettings ctx, Class<?> typeForDefaultImpl);

}
