// Stand-in for Kakao AdFit's banner listener: no ad SDK is served here; the callbacks that the app implements.
package com.kakao.adfit.ads;

public interface AdListener {
    void onAdLoaded();

    void onAdFailed(int errorCode);

    void onAdClicked();
}
