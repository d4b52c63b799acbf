package com.qq.mid;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
}
