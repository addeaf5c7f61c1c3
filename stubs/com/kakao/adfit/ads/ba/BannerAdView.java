// Stand-in for Kakao AdFit's banner view. No ad server is reached from here: a load is answered,
// after the request as a real SDK answers, with a failure posted to the main looper, which lets
// the app fall back to its other banner. Nothing refreshes, so pause and resume have nothing to
// stop or start; destroy drops an answer still pending.
package com.kakao.adfit.ads.ba;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.kakao.adfit.ads.AdListener;

public class BannerAdView extends View {
    /** Error code of an answer with no ad in it. */
    public static final int NO_AD = 302;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private AdListener adListener;
    private String clientId;
    private int requestInterval;
    private String adUnitSize;

    public BannerAdView(Context context) {
        super(context);
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public void setRequestInterval(int seconds) {
        this.requestInterval = seconds;
    }

    public void setAdUnitSize(String adUnitSize) {
        this.adUnitSize = adUnitSize;
    }

    public void loadAd() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (adListener != null) {
                    adListener.onAdFailed(NO_AD);
                }
            }
        });
    }

    public void pause() {
    }

    public void resume() {
    }

    public void destroy() {
        handler.removeCallbacksAndMessages(null);
    }
}
