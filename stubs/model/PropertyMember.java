/*
 * Reads annotations straight from the wrapped member.
 */
package model;

import java.lang.annotation.Annotation;
import java.lang.reflect.AnnotatedElement;

/** Stand-in for jackson-databind's annotated member: a member and its annotations. */
public class PropertyMember {
    public final AnnotatedElement member;

    public PropertyMember(AnnotatedElement member) {
        this.member = member;
    }

    public <A extends Annotation> A getAnnotation(Class<A> type) {
        return member.getAnnotation(type);
    }
}
