// Stand-in for the request base of Kakao AdFit's network plumbing, which the SDK's image request
// (src/main/java/com/kakao/adfit/common/c/a/k.java) extends: it keeps the request's method, url,
// error listener, retry policy and priority; a subclass parses the response and delivers the result.
package com.kakao.adfit.common.c;

public abstract class m<T> {
    /** Priority of a request in the dispatcher's queue. */
    public enum b {
        LOW, NORMAL, HIGH
    }

    private final int method;
    private final String url;
    private final o.a errorListener;
    private e retryPolicy;

    public m(int method, String url, o.a errorListener) {
        this.method = method;
        this.url = url;
        this.errorListener = errorListener;
    }

    /** Sets the retry policy. */
    public m<T> a(e retryPolicy) {
        this.retryPolicy = retryPolicy;
        return this;
    }

    /** The url requested. */
    public String j() {
        return url;
    }

    /** The priority; a request that needs another overrides this. */
    public b v() {
        return b.NORMAL;
    }

    /** Parses the network response into a result or an error. */
    protected abstract o<T> a(j response);

    /** Hands a parsed result on. */
    protected abstract void a(T response);
}
