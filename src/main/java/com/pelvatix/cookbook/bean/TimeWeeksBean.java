/*
 * Declares an empty class with no fields or methods.
 */
package com.pelvatix.cookbook.bean;

public class TimeWeeksBean {}
