/*
 * Request parameter map that keeps keys in insertion order. Its builder fills one String-keyed
 * instance, and create returns that same instance, unchecked-cast to the caller's value type.
 */
package com.belvinia.base.http;

import java.util.LinkedHashMap;

public class BaseReq<K, V> extends LinkedHashMap<K, V> {

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {

        private BaseReq<String, Object> baseReq = new BaseReq<>();

        public <V> BaseReq<String, V> create() {
            return (BaseReq<String, V>) baseReq;
        }

        public Builder put(String key, Object value) {
            baseReq.put(key, value);
            return this;
        }

    }

}
