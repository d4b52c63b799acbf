package com.belvinia.basic;

public final class BuildConfig {
}
