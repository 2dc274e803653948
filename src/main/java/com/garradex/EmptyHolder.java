/*
 * Declares an empty final class with no fields, methods or explicit constructor.
 */
package com.garradex;

public final class EmptyHolder {
}
