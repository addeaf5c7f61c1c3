// Stand-in for Google Mobile Ads' AdSize: the one size that the app asks for.
package com.google.android.gms.ads;

public final class AdSize {
    /** The screen's width, and a height that follows it. */
    public static final AdSize SMART_BANNER = new AdSize();

    private AdSize() {
    }
}
