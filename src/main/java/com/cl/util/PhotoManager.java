/*
 * Declares an empty class; it has no fields or methods.
 */
package com.cl.util;

public class PhotoManager {
}
