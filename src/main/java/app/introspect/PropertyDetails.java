package app.introspect;

/** Further details of a property. */
public class PropertyDetails {
}
