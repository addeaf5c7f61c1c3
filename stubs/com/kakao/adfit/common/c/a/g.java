// Stand-in for the cache entry of Kakao AdFit's network plumbing, made from a network response:
// it keeps the body, which a cache would serve again.
package com.kakao.adfit.common.c.a;

import com.kakao.adfit.common.c.j;

public class g {
    public final byte[] a;

    private g(byte[] data) {
        this.a = data;
    }

    public static g a(j response) {
        return new g(response.b);
    }
}
