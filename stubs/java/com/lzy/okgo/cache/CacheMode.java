/*
 * Stand-in for cache.CacheMode of the okgo library (com.lzy.okgo), which no package registry serves.
 * Written from this app's callers, which only ask for DEFAULT: caching as the HTTP headers say, left
 * to OkHttp.
 */
package com.lzy.okgo.cache;

public enum CacheMode {
    /**
     * Only DEFAULT exists in this stub, unlike okgo, which also has NO_CACHE and the other
     * cache-first or request-first modes.
     */
    DEFAULT
}
