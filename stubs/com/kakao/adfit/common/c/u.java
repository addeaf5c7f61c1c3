// Stand-in for the log of Kakao AdFit's network plumbing: formats a message and logs it as an error.
package com.kakao.adfit.common.c;

import android.util.Log;

import java.util.Locale;

public class u {
    private static final String TAG = "AdFit";

    public static void c(String format, Object... args) {
        Log.e(TAG, String.format(Locale.US, format, args));
    }
}
