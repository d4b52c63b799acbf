package com.belvinia.loading;

public final class BuildConfig {
}
