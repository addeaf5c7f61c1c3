// Stand-in for the result of Kakao AdFit's network plumbing: a parsed value with its cache entry,
// or an error; with the listeners that receive either.
package com.kakao.adfit.common.c;

import com.kakao.adfit.common.c.a.g;

public class o<T> {
    /** Receives an error. */
    public interface a {
        void a(l error);
    }

    /** Receives a parsed value. */
    public interface b<T> {
        void a(T response);
    }

    public final T a;
    public final g b;
    public final l c;

    private o(T result, g cacheEntry, l error) {
        this.a = result;
        this.b = cacheEntry;
        this.c = error;
    }

    public static <T> o<T> a(T result, g cacheEntry) {
        return new o<T>(result, cacheEntry, null);
    }

    public static <T> o<T> a(l error) {
        return new o<T>(null, null, error);
    }
}
