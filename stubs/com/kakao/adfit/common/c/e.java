// Stand-in for the retry policy of Kakao AdFit's network plumbing: the timeout, the number of
// retries and the factor by which the timeout grows at each retry.
package com.kakao.adfit.common.c;

public class e {
    private final int timeoutMs;
    private final int maxRetries;
    private final float backoffMultiplier;

    public e(int timeoutMs, int maxRetries, float backoffMultiplier) {
        this.timeoutMs = timeoutMs;
        this.maxRetries = maxRetries;
        this.backoffMultiplier = backoffMultiplier;
    }
}
