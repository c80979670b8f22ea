package com.ixnozo.commercial;

/**
 * Empty holder class with no fields, methods or behavior.
 */
public final class WryActivityKt {
}
