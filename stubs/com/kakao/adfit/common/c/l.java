// Stand-in for the error of Kakao AdFit's network plumbing: what went wrong, with the response
// that it came with where there is one.
package com.kakao.adfit.common.c;

public class l extends Exception {
    public final j a;

    public l(j response) {
        this.a = response;
    }

    public l(Throwable cause) {
        super(cause);
        this.a = null;
    }
}
