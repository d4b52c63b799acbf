/*
 * Has no members except a private constructor that throws, so it cannot be instantiated.
 */
package com.pelvatix.supplychain.util_java;

public final class StringUtils {
	private StringUtils() {
		throw new UnsupportedOperationException("u can't instantiate me...");
	}
}
