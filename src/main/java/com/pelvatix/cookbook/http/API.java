/*
 * Empty interface with no members.
 */
package com.pelvatix.cookbook.http;

public interface API {
}
