/*
 * Declares a class with no fields or methods.
 */
package com.pelvatix.supplychain.util_java;

public class NumberUtils {
}
