package com.pelvatix.supplychain.util_java;

/**
 * 类克隆工具
 */
public final class CloneUtils {
}
