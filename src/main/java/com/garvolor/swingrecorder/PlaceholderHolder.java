/*
 * Declares an empty final class with no fields or methods.
 */
package com.garvolor.swingrecorder;

public final class PlaceholderHolder {
}
