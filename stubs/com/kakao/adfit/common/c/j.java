// Stand-in for the network response of Kakao AdFit's network plumbing: the body in b.
package com.kakao.adfit.common.c;

public class j {
    public final byte[] b;

    public j(byte[] b) {
        this.b = b;
    }
}
