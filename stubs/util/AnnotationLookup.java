package util;

import java.lang.annotation.Annotation;

/** Stand-in for jackson-databind's annotation map. */
public interface AnnotationLookup {
    Annotation getAnnotation(Class<?> type);

    int size();
}
