package com.pelvatix.cookbook;

public final class BuildConfig {
}
