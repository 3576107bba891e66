// Stand-in for Fresco's SimpleCacheKey: a cache key made of one string (for images, the source URI).
package com.facebook.cache.common;

public class SimpleCacheKey {
    private final String key;

    public SimpleCacheKey(String key) {
        this.key = key;
    }

    public String getUriString() {
        return key;
    }
}
