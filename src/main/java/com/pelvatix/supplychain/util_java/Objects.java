package com.pelvatix.supplychain.util_java;

import java.util.Arrays;

/**
 * The null-safe equals and hash of java.util.Objects, for code that must also run where that class
 * is missing.
 */
public final class Objects {
    private Objects() {
    }

    public static boolean equals(Object a, Object b) {
        return (a == b) || (a != null && a.equals(b));
    }

    public static int hash(Object... values) {
        return Arrays.hashCode(values);
    }
}
