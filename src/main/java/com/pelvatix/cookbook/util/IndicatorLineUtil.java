/*
 * Empty class with no members.
 */
package com.pelvatix.cookbook.util;

public class IndicatorLineUtil {
}
