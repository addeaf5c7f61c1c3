// Stand-in for Google Mobile Ads' AdRequest: a request carries nothing here, as no ad server is reached.
package com.google.android.gms.ads;

public final class AdRequest {
    /** Error code of an answer with no ad in it. */
    public static final int ERROR_CODE_NO_FILL = 3;

    private AdRequest() {
    }

    public static final class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
